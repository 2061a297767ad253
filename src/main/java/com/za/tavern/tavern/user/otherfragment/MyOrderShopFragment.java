/*
 * Shows the signed-in user's shop orders in a paged list with pull-to-refresh and load-more, and
 * turns taps on a row's buttons into actions chosen by the order's status code. initData builds
 * the adapter, shows the spinner and calls refresh. refresh and loadMore set page and isRefresh,
 * then getNetData asks the presenter for that page. The presenter answers through updateList,
 * which replaces or appends rows in setData. getCancelOrder and confirmReceiptResult let the
 * presenter change one row's status in place, and onResume reloads from page 0 once the fragment
 * has been shown.
 */
package com.za.tavern.tavern.user.otherfragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseLazyFragment;
import com.za.tavern.tavern.user.activity.ApplyRefundActivity;
import com.za.tavern.tavern.user.activity.EvaluationShopActivity;
import com.za.tavern.tavern.user.activity.PayOrderActivity;
import com.za.tavern.tavern.user.activity.ShopOrderActivity;
import com.za.tavern.tavern.user.adapter.ShopListActivityAdapter;
import com.za.tavern.tavern.user.model.OrderShopBean;
import com.za.tavern.tavern.user.presenter.MyOrderShopListPresent;
import com.za.tavern.tavern.utils.Utils;

import java.util.List;

/**
 * 我的-我的订单-商城Fragment
 */
@SuppressWarnings("all")
public class MyOrderShopFragment extends BaseLazyFragment<MyOrderShopListPresent> {
    /**
     * setData compares each returned page's size with this to decide whether more pages may exist.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ShopListActivityAdapter mAdapter;
    /**
     * Zero-based page index: refresh sets it to 0 and loadMore raises it before each request.
     */
    private int page = 0;
    /**
     * Read by updateList when a response arrives, so it must already be set by refresh or loadMore
     * before getNetData runs.
     */
    private boolean isRefresh = true;//是否是刷新,而非加载更多
    /**
     * Set the first time the fragment becomes visible and never cleared, so every later onResume
     * reloads the list.
     */
    private boolean mInit = false;

    @Override
    public void initData(Bundle bundle) {
        // initView must run first, because refresh starts a request whose response reaches
        // setData, which uses mAdapter.
        initView();
        initRefreshLayout();
        refresh();

    }

    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ShopListActivityAdapter(R.layout.my_ordershop_item_layout, null);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the order screen with the tapped row's id, status, price and goods name;
                // the id is made a string by appending "".
                Router.newIntent(getActivity()).putString("orderId", mAdapter.getData().get(position).getOrderId() + "").putInt("status", mAdapter.getData().get(position).getStatus()).putFloat("price", mAdapter.getData().get(position).getPrice()).putString("title", mAdapter.getData().get(position).getGoodsName()).to(ShopOrderActivity.class).launch();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The same button means different things by status. For tv_cancel: 0 cancels
                // through the presenter, 1 or 7 opens a refund with type "1", and 6 opens
                // evaluation. Any other status does nothing.
                OrderShopBean.DataBean dataBean = (OrderShopBean.DataBean) mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_contact://联系商家
                        // Asks the presenter for the merchant's phone, keyed by the row's merchant
                        // id as a string.
                        getP().getPhone(dataBean.getMerchantId() + "");
                        break;
                    case R.id.tv_cancel: //取消订单
                        if (dataBean.getStatus() == 0) {//待付款
                            // The position goes to the presenter so the result can come back to
                            // getCancelOrder for this same row.
                            getP().cancelOrder(dataBean.getOrderId() + "", position);
                        } else if (dataBean.getStatus() == 1 || dataBean.getStatus() == 7) {
                            Router.newIntent(context).putString("orderId", dataBean.getOrderId() + "").putString("price", dataBean.getPrice() + "").putString("type", "1").to(ApplyRefundActivity.class).launch();

                        } else if (dataBean.getStatus() == 6) {
                            Router.newIntent(context).putSerializable("data", dataBean).to(EvaluationShopActivity.class).launch();
                        }
                        break;
                    // For tv_pay, status 0 opens payment with type 1 and status 8 confirms
                    // receipt. Any other status does nothing.
                    case R.id.tv_pay://付款
                        if (dataBean.getStatus() == 0) {
                            Router.newIntent(context).putString("title", dataBean.getGoodsName()).putString("orderId", dataBean.getOrderId() + "").putDouble("totalAmount", dataBean.getPrice()).putInt("type", 1).to(PayOrderActivity.class).launch();
                        } else if (dataBean.getStatus() == 8) {
                            getP().confirmReceipt(dataBean.getOrderId() + "", 1, position);
                        }

                        break;
                }

            }
        });
        // Bound to recyclerView so the adapter calls loadMore when the list is scrolled to its
        // end.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
    }


    private void initRefreshLayout() {
        // The spinner shows before the first request and stays until updateList turns it off.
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
    public MyOrderShopListPresent newP() {
        return new MyOrderShopListPresent();
    }

    @Override
    public void getNetData() {
        // Sends the current page with the fixed arguments "100" and "2".
        getP().getOrderList("100", "2", page);
    }

    public void contact(String phone) {
        Utils.callPhone(getContext(), phone);
    }

    /**
     * Changes the row locally to status 5 instead of reloading the list; payload 0 asks the
     * adapter to rebind only that item.
     */
    public void getCancelOrder(int poistion) {
        mAdapter.getData().get(poistion).setStatus(5);
        mAdapter.notifyItemChanged(poistion, 0);
    }

    /**
     * Sets the row to status 6 locally, so its tv_cancel button now leads to evaluation.
     */
    public void confirmReceiptResult(int position) {
        mAdapter.getData().get(position).setStatus(6);
        mAdapter.notifyItemChanged(position, 0);
    }

    /**
     * Runs for refresh and load-more pages alike, then turns load-more back on and stops the
     * spinner in both cases.
     */
    public void updateList(List<OrderShopBean.DataBean> list) {
        setData(isRefresh, list);
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void refresh() {
        // For example, after two load-mores page is 2, and a refresh starts again from 0.
        page = 0;
        isRefresh = true;
        getNetData();
    }

    private void loadMore() {
        // Raised before the request, so page 0 is followed by page 1.
        page++;
        isRefresh = false;
        getNetData();
    }

    private void setData(boolean isRefresh, List<OrderShopBean.DataBean> data) {

        // A null list counts as zero rows, so it ends paging like an empty page.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // Replaces all rows. The empty view is inflated again on each refresh and shows when
            // the new data is empty.
            mAdapter.setNewData(data);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_no_data, recyclerView, false);
            mAdapter.setEmptyView(view);
        } else {
            // When appending, an empty page leaves the list as it is.
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // For example, 10 rows call loadMoreComplete so scrolling can ask for the next page, while
        // 7 or 0 rows call loadMoreEnd and stop further requests.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mInit = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on return from the refund, payment or evaluation screens, so changed statuses
        // show.
        if (mInit) {// 页面对用户可见，可以加载数据
            refresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_ordershop_activity;
    }
}
