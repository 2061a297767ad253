/*
 * Shows the user's homestay orders in a paged list with pull-to-refresh and load-more, and sends
 * row taps to order detail, refund, evaluation, travel notes or payment based on the status code.
 * initData builds the adapter and calls refresh. refresh and loadMore set page and isRefresh
 * before getNetData asks the presenter for that page. The presenter's response comes back through
 * updateList, which replaces or appends rows in setData. onResume reloads from page 0 once the
 * fragment has been shown.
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
import com.za.tavern.tavern.user.activity.EvaluationActivity;
import com.za.tavern.tavern.user.activity.OrderDetailActivity;
import com.za.tavern.tavern.user.activity.PayOrderActivity;
import com.za.tavern.tavern.user.activity.TravelNoteActivity;
import com.za.tavern.tavern.user.adapter.GoodsListActivityAdapter;
import com.za.tavern.tavern.user.model.OrderShopBean;
import com.za.tavern.tavern.user.presenter.MyOrderYzListPresent;
import com.za.tavern.tavern.utils.DateUtil;

import java.util.List;

/**
 * 我的-我的订单-民宿Fragment
 */
@SuppressWarnings("all")
public class MyOrderYzFragment extends BaseLazyFragment<MyOrderYzListPresent> {
    /**
     * setData treats any page with fewer rows than this as the last one.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private GoodsListActivityAdapter mAdapter;
    /**
     * Zero-based page index: refresh sets it to 0 and loadMore raises it.
     */
    private int page = 0;
    /**
     * Read when the response arrives, so refresh or loadMore sets it before each request.
     */
    private boolean isRefresh = true;//是否是刷新,而非加载更多
    /**
     * Becomes true on first visibility and stays true, which makes each later onResume reload.
     */
    private boolean mInit = false;

    @Override
    public void initData(Bundle bundle) {
        // initView creates mAdapter, which the response from refresh needs in setData.
        initView();
        initRefreshLayout();
        refresh();
    }

    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new GoodsListActivityAdapter(R.layout.my_orderyz_item_layout, null);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrderShopBean.DataBean dataBean = (OrderShopBean.DataBean) adapter.getItem(position);
            // Opens order detail with the key "order_id", unlike the "orderId" key used by the
            // other screens here.
            Router.newIntent(getActivity()).
                    putString("order_id", dataBean.getOrderId() + "").to(OrderDetailActivity.class).launch();
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderShopBean.DataBean dataBean = (OrderShopBean.DataBean) adapter.getItem(position);
            // For tv_cancel: status 0 cancels through the presenter with no row position, so
            // nothing here changes the row afterwards. Status 1 or 7 opens a refund with type "0",
            // and 6 opens evaluation.
            switch (view.getId()) {
                case R.id.tv_cancel: //取消订单
                    if (dataBean.getStatus() == 0) {//待付款
                        getP().cancelOrder(dataBean.getOrderId() + "");
                    } else if (dataBean.getStatus() == 1 || dataBean.getStatus() == 7) {
                        Router.newIntent(context).putString("orderId", dataBean.getOrderId() + "")
                                .putString("price", dataBean.getPrice() + "")
                                .putString("type", "0").to(ApplyRefundActivity.class).launch();

                    } else if (dataBean.getStatus() == 6) {
                        Router.newIntent(context).putSerializable("data", dataBean).to(EvaluationActivity.class).launch();
                    }
                    break;
                case R.id.tv_pay://付款
                    // For tv_pay, status 6 or 9 opens travel notes, and every other status opens
                    // payment.
                    if (dataBean.getStatus() == 6 || dataBean.getStatus() == 9) {
                        Router.newIntent(context).to(TravelNoteActivity.class).launch();
                    } else {
                        // The desc reads start date, "-", end date, then " 共N晚". N is the value
                        // from DateUtil.startToEnd cast to int, so a fractional result such as 2.5
                        // becomes 2.
                        Router.newIntent(context).putString("title", dataBean.getPostName()).putString("orderId", dataBean.getOrderId() + "")
                                .putDouble("totalAmount", dataBean.getPrice()).putInt("type", 0)
                                .putString("desc", DateUtil.covertDate(DateUtil.timestamp2Date(dataBean.getLiveStartDate())) + "-" +
                                        DateUtil.covertDate(DateUtil.timestamp2Date(dataBean.getLiveEndDate())) + " 共" + (int) DateUtil.startToEnd(DateUtil.timestamp2Date(dataBean.getLiveStartDate()), DateUtil.timestamp2Date(dataBean.getLiveEndDate())) + "晚")
                                .to(PayOrderActivity.class).launch();
                    }

                    break;
            }
        });
        // Bound to recyclerView so reaching the end of the list calls loadMore.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);

    }


    private void initRefreshLayout() {
        // The spinner shows until updateList turns it off.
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
    public MyOrderYzListPresent newP() {
        return new MyOrderYzListPresent();
    }

    @Override
    public void getNetData() {
        // Only the page is sent; the presenter supplies everything else about the request.
        getP().getOrderList(page);
    }

    /**
     * Turns load-more back on and stops the spinner after either a refresh or an appended page.
     */
    public void updateList(List<OrderShopBean.DataBean> list) {
        setData(isRefresh, list);
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }


    private void refresh() {
        // For example, after three load-mores page is 3, and a refresh returns it to 0.
        page = 0;
        isRefresh = true;
        getNetData();
    }

    private void loadMore() {
        page++;
        isRefresh = false;
        getNetData();
    }

    private void setData(boolean isRefresh, List<OrderShopBean.DataBean> data) {
        // A null list counts as zero rows, so it ends paging.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // Replaces all rows and sets a fresh empty view, which shows if the data is empty.
            mAdapter.setNewData(data);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_no_data, recyclerView, false);
            mAdapter.setEmptyView(view);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // For example, 10 rows keep load-more active with loadMoreComplete, while 4 rows call
        // loadMoreEnd.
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
        // Reloads on return from payment, refund or evaluation so new statuses appear.
        if (mInit) {// 页面对用户可见，可以加载数据
            refresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_orderyz_activity;
    }
}
