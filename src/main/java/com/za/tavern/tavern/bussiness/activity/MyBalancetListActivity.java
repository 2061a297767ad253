/*
 * Shows the merchant's balance entries with paging. refresh reloads page 1 and replaces the rows,
 * while load-more asks for the next page and appends it. The presenter returns each page to
 * getMyBalanceList or, on failure, calls setRetryView. isRefresh tells either handler which kind
 * of request was made.
 */
package com.za.tavern.tavern.bussiness.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.bussiness.adapter.MyBalanceListActivityAdapter;
import com.za.tavern.tavern.bussiness.model.MyBalanceListItem;
import com.za.tavern.tavern.bussiness.presenter.MyBalanceListPresent;

import java.util.List;

/**
 * The merchant's balance history, paged with pull-to-refresh and load-more.
 */
public class MyBalancetListActivity extends BaseActivity<MyBalanceListPresent> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private MyBalanceListActivityAdapter mAdapter;
    /**
     * 1-based and advanced before each load-more request.
     */
    private int page = 1;
    /**
     * True while page 1 is being reloaded, so the reply replaces the rows instead of adding to
     * them.
     */
    private boolean isRefresh = true;
    private static final int PAGE_SIZE = 10;

    @Override
    public int getLayoutId() {
        return R.layout.b_mybalance_list_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("余额明细");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MyBalanceListActivityAdapter(R.layout.my_balance_item_layout, null);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                isRefresh = false;
                getNetData();
            }
        }, recyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // The first load goes through the same path as pull-to-refresh.
        refresh();
    }

    @Override
    public MyBalanceListPresent newP() {
        return new MyBalanceListPresent();
    }

    @Override
    public void getNetData() {
        // Arguments in presenter order: merchant, start date, end date, page, page size. No date
        // filter is sent.
        getP().getMyBalanceList("100008", null, null, String.valueOf(page), String.valueOf(PAGE_SIZE));
    }

    private void refresh() {
        page = 1;
        isRefresh = true;
        getNetData();
    }

    @Override
    public void setRetryView(NetError error) {
        super.setRetryView(error);
        mSwipeRefreshLayout.setRefreshing(false);
        // A failed load-more rolls page back, so the next attempt asks for the same page again. A
        // failed refresh keeps page at 1.
        if (!isRefresh) {
            page--;
            mAdapter.loadMoreFail();
        }
    }

    public void getMyBalanceList(MyBalanceListItem myBalanceListItem) {
        mSwipeRefreshLayout.setRefreshing(false);
        List<MyBalanceListItem.DataBean.ItemsBean> data = myBalanceListItem.getData().getItems();
        // A missing item list counts as an empty page.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
            // The no-data view is set on each refresh and is shown only while the list is empty.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_no_data, recyclerView, false);
            mAdapter.setEmptyView(view);
        } else if (size > 0) {
            mAdapter.addData(data);
        }
        // A short page ends paging. With PAGE_SIZE 10, a reply of 7 items calls loadMoreEnd, while
        // 10 items call loadMoreComplete and allow another load-more.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }
}
