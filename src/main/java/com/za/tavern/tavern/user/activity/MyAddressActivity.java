/*
 * Shows the user's delivery addresses in a pull-to-refresh list and lets them add, edit, delete or
 * pick a default one. initData builds the adapter, the refresh layout and the row-child click
 * handling, then calls refresh, which asks the presenter for the list. setAddressList feeds the
 * reply into setData. Add and edit open other activities for a result, and onActivityResult
 * reloads the list; delete is confirmed through a dialog, and deleteAddress reloads once the
 * presenter reports back.
 */
package com.za.tavern.tavern.user.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.user.adapter.MyAddressActivityAdapter;
import com.za.tavern.tavern.user.model.MyAddressListItem;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.presenter.MyAddressListPresent;

import java.io.Serializable;
import java.util.List;

public class MyAddressActivity extends BaseActivity<MyAddressListPresent> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The adapter starts with null data and is filled only through setData.
     */
    private MyAddressActivityAdapter mAdapter;
    /**
     * page and isRefresh follow the same paging pattern as the balance list, but only refresh
     * assigns them here, always to 0 and true.
     */
    private int page = 0;
    private boolean isRefresh = true;
    private static final int PAGE_SIZE = 10;
    private MyAddressListItem myAddressListItem;
    /**
     * One request code is shared by both add and edit.
     */
    private static final int REQUESTCODE=1;

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        initRefreshLayout();
        refresh();
    }
    public void initView() {
        topBar.setTitle("我的收货地址");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MyAddressActivityAdapter(R.layout.my_address_item_layout, null);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The id of the tapped child view picks the action: edit, delete or default
                // toggle.
                final MyAddressListItem.DataBean dataBean = (MyAddressListItem.DataBean) adapter.getItem(position);
                switch (view.getId()){
                    case  R.id.edit:
                        Intent intent=new Intent(MyAddressActivity.this,EditAddressActivity.class);
                        // The row is taken from the adapter, which holds every appended page.
                        intent.putExtra("data",(Serializable) dataBean);
                        startActivityForResult(intent,REQUESTCODE);
                        break;
                    case R.id.delete:
                        // Deletion waits for the positive button; the negative button only
                        // dismisses the dialog.
                        AlertDialog alertDialog = new AlertDialog.Builder(MyAddressActivity.this)
                                .setTitle("提示")
                                .setMessage("是否删除该收货地址")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getP().deleteAddress("" + dataBean.getId());
                                    }
                                })
                                .create();
                        alertDialog.show();
                        break;
                    case R.id.check_l:
                        // Tapping the default marker on a row whose defaultStatus is already 1
                        // does nothing; any other row asks the presenter to make it the default.
                        if (dataBean.getDefaultStatus() == 1) {
                            break;
                        }else {
                            getP().setDefault(""+dataBean.getId());
                        }
                       break;
                }
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
    }
    private void initRefreshLayout() {
        // The spinner is shown at once, before the first request, and is stopped in
        // setAddressList.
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
        return R.layout.my_address_activity;
    }
    @Override
    public MyAddressListPresent newP() {
        return new MyAddressListPresent();
    }
    @Override
    public void getNetData() {
        getP().getAddressList(UserManager.getInstance().getUserId());
    }
    /**
     * isRefresh is always true here, so each reply replaces the whole list rather than appending
     * to it. Load-more is re-enabled and the spinner stopped afterwards.
     */
    public void setAddressList(MyAddressListItem myAddressListItem) {
        this.myAddressListItem=myAddressListItem;
        setData(isRefresh, myAddressListItem.getData());
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);

    }
    /**
     * Reloads the list so the removed row disappears.
     */
    public void deleteAddress(SuccessModel success) {
        refresh();
    }

    @OnClick(R.id.add_emergency_contact)
    public void onViewClicked() {
        startActivityForResult(new Intent(this,AddAddressActivity.class),REQUESTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refresh();
    }

    private void refresh() {
        page = 0;
        isRefresh = true;
        getNetData();
    }

    private void loadMore() {
        // The address request has no paging, so the first reply already holds the whole list.
        mAdapter.loadMoreEnd();
    }
    /**
     * Replaces or appends rows, then decides on paging: fewer than PAGE_SIZE rows ends loading.
     * E.g. 4 addresses call loadMoreEnd at once; 10 call loadMoreComplete, and the next scroll
     * reaches loadMore, which ends it.
     */
    private void setData(boolean isRefresh, List<MyAddressListItem.DataBean> data) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
            // The no-data layout is reattached on every refresh and is shown when the data is
            // empty or null.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_no_data, recyclerView, false);
            mAdapter.setEmptyView(view);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }
}
