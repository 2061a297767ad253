/*
 * Shows life-circle posts as a paged list with pull-to-refresh and load-more; tapping a post opens
 * its detail and the swipe menu deletes it. initData builds the adapter, sets up the refresh
 * spinner and requests page 0, and loadMore requests each later page. updateList replaces or
 * appends rows according to the isRefresh flag left by the last request. A delete takes two steps:
 * onDeleteClick records the post id in pendingDeletes under its position and calls the presenter,
 * then deleteLifeCircleResult uses that record to find and remove the row.
 */
package com.za.tavern.tavern.user.otherfragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseLazyFragment;
import com.za.tavern.tavern.user.activity.StarsDetailActivity;
import com.za.tavern.tavern.user.adapter.LifeCirclePublicFragmentAdapter;
import com.za.tavern.tavern.user.model.QueryMineTravels;
import com.za.tavern.tavern.user.presenter.MyLifeCirclePublishPresent;
import com.za.tavern.tavern.widget.SlideRecyclerView;

import java.util.List;

public class LifeCirclePublicFragment extends BaseLazyFragment<MyLifeCirclePublishPresent> {
    @BindView(R.id.recycler_view)
    SlideRecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private LifeCirclePublicFragmentAdapter mAdapter;
    private static final int PAGE_SIZE = 10;
    private int page = 0;
    private boolean isRefresh = true;
    /**
     * Maps the row position a delete started from to that post's id, kept until the delete is
     * reported back.
     */
    private final SparseArray<String> pendingDeletes = new SparseArray<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        initRefreshLayout();
        refresh();
    }

    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new LifeCirclePublicFragmentAdapter(R.layout.my_lifecircle_public_item_layout, null);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the tapped post's id as a string.
                Router.newIntent(context)
                        .to(StarsDetailActivity.class)
                        .putString("travelId",""+((QueryMineTravels.DataBeanX.DataBean)adapter.getData().get(position)).getTravelsId())
                        .launch();
            }
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning true marks the long press as handled, so no other handling runs for
                // it.
                return true;
            }
        });
        // The travelsId is recorded under the position so deleteLifeCircleResult can remove the
        // same entry once deletion is reported. The swipe menu closes immediately.
        mAdapter.setOnDeleteClickListener(new LifeCirclePublicFragmentAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                String travelsId = ""+mAdapter.getData().get(position).getTravelsId();
                pendingDeletes.put(position, travelsId);
                getP().deleteLifeCircleItem(travelsId,position);
                recyclerView.closeMenu();
            }
        });


    }

    // 重写要创建的 P 层
    @Override
    public MyLifeCirclePublishPresent newP() {
        return new MyLifeCirclePublishPresent();
    }

    //请求网络
    @Override
    public void getNetData() {

        // The page index goes to the presenter as a string.
        getP().getLifeCircleList(page+"");
    }

    // 初始化刷新控件
    private void initRefreshLayout() {
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void refresh() {
        page = 0;
        isRefresh = true;
        // Load-more stays off while a refresh runs, so a scroll cannot ask for a later page at the
        // same time; updateList turns it back on.
        mAdapter.setEnableLoadMore(false);
        getNetData();
    }

    private void loadMore() {
        page++;
        isRefresh = false;
        getNetData();
    }

    private void setData(boolean isRefresh, List<QueryMineTravels.DataBeanX.DataBean> data) {
        // A null page counts as empty. A refresh replaces the rows and sets the no-data view, and
        // a later page is appended only if it has rows.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
            View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_no_data, recyclerView, false);
            mAdapter.setEmptyView(emptyView);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // Example: a page of 10 rows keeps paging open, while a page of 3 ends it.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    public void updateList(List<QueryMineTravels.DataBeanX.DataBean> lists){
        setData(isRefresh, lists);
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    };

    /**
     * Finds the row by post id rather than by position, so the right row is removed even if others
     * have moved. If no id was recorded for this position the lookup gives null, no row matches
     * and nothing is removed.
     */
    public void deleteLifeCircleResult(int position){
        String travelsId = pendingDeletes.get(position);
        // The record is dropped whether or not a row matches.
        pendingDeletes.remove(position);
        List<QueryMineTravels.DataBeanX.DataBean> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if ((""+data.get(i).getTravelsId()).equals(travelsId)) {
                // Removes the item straight from the adapter's list and notifies only that slot;
                // only the first matching row is removed.
                data.remove(i);
                mAdapter.notifyItemRemoved(i);
                return;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.life_circle_public_fragment;
    }
}
