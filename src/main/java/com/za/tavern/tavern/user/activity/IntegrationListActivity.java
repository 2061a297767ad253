/*
 * Shows a scrolling list of coupon items with pull-to-refresh and paged load-more through a quick
 * adapter bound to the recycler view. initData builds the adapter and the refresh listener, shows
 * the spinner and calls refresh. refresh resets the page counter and turns load-more off, and a
 * delayed runnable turns it back on after two seconds. setData replaces or appends adapter rows,
 * advances mNextRequestPage and uses the page size to decide whether more pages exist.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.model.TicketCouponListBean;
import com.za.tavern.tavern.user.adapter.TicketFragmentAdapter;
import com.za.tavern.tavern.user.presenter.TicketPresent;
import com.za.tavern.tavern.utils.L;

import java.util.List;

public class IntegrationListActivity extends BaseActivity<TicketPresent> {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Page number for the next request: refresh sets it to 1 and each setData call adds one, so
     * after a refresh and one delivered page it reads 2.
     */
    private int mNextRequestPage = 1;
    private TicketFragmentAdapter ticketFragmentAdapter;
    /**
     * Threshold for the end of the list: a batch with fewer than six items is treated as the last
     * page.
     */
    private static final int PAGE_SIZE = 6;

    @Override
    public int getLayoutId() {
        return R.layout.integration_list_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("积分兑换");
        // initView must run before refresh, because refresh and setData use ticketFragmentAdapter,
        // which is created there.
        initView();

        initRefreshLayout();

        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Created with null data, so the list is empty until setNewData or addData fills it.
        ticketFragmentAdapter = new TicketFragmentAdapter(R.layout.integration_item_layout, null);
        // Passing recyclerView lets the adapter watch scrolling and call loadMore when the last
        // row comes into view.
        ticketFragmentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        recyclerView.setAdapter(ticketFragmentAdapter);
        ticketFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                L.i("1");
            }
        });
    }

    @Override
    public void getNetData() {

    }

    @Override
    public TicketPresent newP() {
        return new TicketPresent();
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refresh();
                    }
                }
        );
    }
    private void refresh() {
        mNextRequestPage = 1;
        // Load-more is off while the refresh runs, so scrolling to the bottom cannot start a page
        // request while page 1 is being reset.
        ticketFragmentAdapter.setEnableLoadMore(false);
        // The Handler is created on the UI thread, so the runnable runs there after 2000 ms and
        // may touch the views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ticketFragmentAdapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 2000);

    }

    private void loadMore() {
        L.i("loadMore");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int page = mNextRequestPage;
            }
        }, 2000);

    }

    private void setData(boolean refresh, List<TicketCouponListBean.DataEntity.DataBean> TicketSales) {
        mNextRequestPage++;
        // A null list counts as size 0, so it adds no rows and the size check below cannot
        // dereference null.
        final int size = TicketSales == null ? 0 : TicketSales.size();

        // A refresh replaces the whole list, null included, while a load-more only appends and
        // skips empty batches.
        if (refresh) {
            ticketFragmentAdapter.setNewData(TicketSales);
        } else {
            if (size > 0) {
                ticketFragmentAdapter.addData(TicketSales);
            }
        }
        // Example: with PAGE_SIZE 6, a batch of 4 calls loadMoreEnd and ends paging, while a batch
        // of 6 calls loadMoreComplete so another page can be requested.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            ticketFragmentAdapter.loadMoreEnd(refresh);
            L.TShort(context, "no more data");
        } else {
            ticketFragmentAdapter.loadMoreComplete();
        }
    }
}
