/*
 * Shows the user's balance, the amount currently being withdrawn and a paged list of balance
 * records, with buttons leading to MoneyInActivity and MoneyOutActivity. refresh and loadMore set
 * page and isRefresh, then getNetData asks the presenter for that page. getMyBalanceList updates
 * the stored balance and the header texts and passes the rows to setData, which replaces or
 * appends them and decides whether more pages may follow. onResume reloads from page 0, so
 * returning from a deposit or withdrawal shows fresh figures.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.user.adapter.MyUserBalanceListActivityAdapter;
import com.za.tavern.tavern.user.model.BalanceBean;
import com.za.tavern.tavern.user.presenter.MyBalanceListPresent;
import com.za.tavern.tavern.utils.MathUtils;

import java.util.List;

public class MyBalancetListActivity extends BaseActivity<MyBalanceListPresent> {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.withDrawCash)
    TextView tvCaseIn;
    /**
     * Zero-based page index sent to the presenter; refresh resets it and loadMore advances it.
     */
    private int page = 0;
    private MyUserBalanceListActivityAdapter mAdapter;
    private boolean isRefresh = true;
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.balance)
    TextView tvBalance;

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("我的余额");
        initView();
        initRefreshLayout();
        refresh();
    }

    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MyUserBalanceListActivityAdapter(R.layout.my_balance_item_layout, null);
        recyclerView.setAdapter(mAdapter);
        // Shows the stored balance until the first reply replaces it.
        tvBalance.setText(UserManager.getInstance().getUserInfo().getBalance());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_user_balance_list_activity;
    }


    @Override
    public MyBalanceListPresent newP() {
        return new MyBalanceListPresent();
    }

    @Override
    public void getNetData() {
        getP().getMyBalanceList(page);
    }

    public void getMyBalanceList(BalanceBean balanceBean) {
        // Stores the moneySet-formatted balance in UserManager and shows the same value; caseIn is
        // shown after a text prefix.
        UserManager.getInstance().setBalance(MathUtils.moneySet(balanceBean.getData().getBalance()));
        tvBalance.setText(""+ MathUtils.moneySet(balanceBean.getData().getBalance()));
        tvCaseIn.setText("提现中："+MathUtils.moneySet(balanceBean.getData().getCaseIn()));
        setData(isRefresh, balanceBean.getData().getList());
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void refresh() {
        page = 0;
        isRefresh = true;
        getNetData();
    }

    /**
     * Advances the page before requesting, and marks the reply as an append so setData adds rows
     * rather than replacing them.
     */
    private void loadMore() {
        page++;
        isRefresh = false;
        getNetData();
    }

    private void setData(boolean isRefresh, List<BalanceBean.DataBean.ListBean> data) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
            // The empty view attached on refresh is shown when the first page is empty or null.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_no_data, recyclerView, false);
            mAdapter.setEmptyView(view);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }

        // A short page ends paging. E.g. a first page of 10 rows calls loadMoreComplete, and a
        // second page of 3 rows is appended and then calls loadMoreEnd.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }

    }

    @Override
    protected void onResume() {
        // Reloads from page 0 every time the screen resumes.
        super.onResume();
        refresh();
    }
    @OnClick({R.id.moneyIn, R.id.moneyOut})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.moneyIn:
                Router.newIntent(context).to(MoneyInActivity.class).launch();
                break;
            case R.id.moneyOut:
                Router.newIntent(context).to(MoneyOutActivity.class).launch();
                break;
        }
    }
}
