/*
 * Shows a coupon list for the current user, filtered by a flag argument, with pull-to-refresh and
 * load-more, and opens a merchant's page from a coupon's use button. initData builds the adapter
 * from the flag, requests page 0 and then shows the spinner. getNetData sends the user id, flag
 * and page to the presenter, which returns data through getTicketList into setData. A refreshed
 * first page hides the spinner, and onResume reloads once the fragment has been shown.
 */
package com.za.tavern.tavern.user.otherfragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseLazyFragment;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.model.TicketCouponListBean;
import com.za.tavern.tavern.user.activity.YzManageDetailActivity;
import com.za.tavern.tavern.user.adapter.TicketFragmentAdapter;
import com.za.tavern.tavern.user.presenter.TicketPresent;

import java.util.List;

@SuppressWarnings("all")
public class TicketFragment extends BaseLazyFragment<TicketPresent> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private TicketFragmentAdapter ticketFragmentAdapter;
    /**
     * Any page with fewer than 1000 rows ends paging, so in practice one page usually holds the
     * whole list.
     */
    private static final int PAGE_SIZE = 1000;
    private int page = 0;
    private boolean isRefresh = true;//是否是刷新,而非加载更多
    /**
     * Chosen from the arguments in initView, passed to the adapter and sent with every request; it
     * is 0 when no value was supplied.
     */
    private int flag;
    /**
     * Set on first visibility and never cleared, so every later onResume reloads.
     */
    private boolean mInit = false;

    @Override
    public void initData(Bundle bundle) {
        initView();
        refresh();
        // This runs after refresh, which turned the spinner off, so the spinner stays on until
        // setData handles the first page.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    public void initView() {
        if (getArguments() != null) {
            flag = getArguments().getInt("flag", 0);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The flag is read just above, because the adapter takes it when it is built.
        ticketFragmentAdapter = new TicketFragmentAdapter(R.layout.ticket_item_layout, null, flag);
        ticketFragmentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        recyclerView.setAdapter(ticketFragmentAdapter);
        ticketFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        ticketFragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.go_use:
                        // The go_use button opens the coupon's merchant detail, passing the
                        // merchant id as a string.
                        Router.newIntent(getActivity()).to(YzManageDetailActivity.class).putString("id", ticketFragmentAdapter.getData().get(position).getMerchantId() + "").launch();
                        break;
                }
            }
        });
    }

    @Override
    public TicketPresent newP() {
        return new TicketPresent();
    }

    @Override
    public void getNetData() {
        // Sends the user id from UserManager together with the flag and the current page.
        getP().getCouponList(UserManager.getInstance().getUserId(), flag, page);
    }

    private void refresh() {
        isRefresh = true;
        page = 0;
        getNetData();
        // During a swipe this stops the spinner as soon as the request starts, not when the data
        // arrives.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void loadMore() {
        isRefresh = false;
        page++;
        getNetData();
    }

    public void getTicketList(TicketCouponListBean data) {
        // The rows sit two levels down in the response.
        setData(isRefresh, data.getData().getData());
    }

    private void setData(boolean isRefresh, List<TicketCouponListBean.DataEntity.DataBean> data) {
        // A null list counts as zero rows.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // A refresh replaces all rows, sets the coupon empty view and stops the spinner.
            ticketFragmentAdapter.setNewData(data);
            ticketFragmentAdapter.setEmptyView(R.layout.empty_ticket_view);
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            if (size > 0) {
                ticketFragmentAdapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            ticketFragmentAdapter.loadMoreEnd(isRefresh);
        } else {
            // Reached only when a page holds 1000 or more rows.
            ticketFragmentAdapter.loadMoreComplete();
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
        // Reloads each time the fragment resumes after first being shown, for example on return
        // from the merchant screen.
        if (mInit) {// 页面对用户可见，可以加载数据
            refresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ticket_fragment;
    }
}
