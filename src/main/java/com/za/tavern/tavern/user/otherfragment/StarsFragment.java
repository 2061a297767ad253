/*
 * Shows a paged list of travel posts for the current user, filtered by a type passed in through
 * the fragment's arguments. initData reads the type, builds the adapter, shows the spinner and
 * calls refresh. Each request sends the stored user id, the type, the page and a page size of
 * "10". The presenter's result comes back through setLifeCircleList, which hands its rows to
 * setData. Unlike the order lists, this fragment reloads only on first load and on a swipe, not on
 * resume.
 */
package com.za.tavern.tavern.user.otherfragment;

import android.annotation.SuppressLint;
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
import com.za.tavern.tavern.user.activity.StarsDetailActivity;
import com.za.tavern.tavern.user.adapter.StarsAdapter;
import com.za.tavern.tavern.user.model.LifeCircleListItem;
import com.za.tavern.tavern.user.presenter.StarsPresent;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.SpUtils;

import java.util.List;

/**
 * 我的-活动
 */
@SuppressWarnings("all")
@SuppressLint("ValidFragment")
public class StarsFragment extends BaseLazyFragment<StarsPresent> {
    /**
     * Matches the "10" page size sent in getNetData, so a short page means no more data.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private StarsAdapter mAdapter;
    /**
     * Set from the "type" argument and sent as the second value of every list request.
     */
    private int type = 0;

    /**
     * The system uses this no-argument form when it recreates the fragment; the type then comes
     * from the saved arguments.
     */
    public StarsFragment() {
    }

    /**
     * The source goes in the arguments, so a fragment the system rebuilds keeps it.
     */
    @SuppressLint("ValidFragment")
    public StarsFragment(int source) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", source);
        setArguments(bundle);
    }

    /**
     * Zero-based page index, sent as a string in each request.
     */
    private int page = 0;
    private boolean isRefresh = true;//是否是刷新,而非加载更多

    @Override
    public void initData(Bundle bundle) {
        // Read before the first request so getNetData already sends the right type.
        type = getArguments().getInt("type");
        initView();
        initRefreshLayout();
        refresh();

    }

    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new StarsAdapter(R.layout.stars_item_layout, null);
        // Bound to recyclerView so scrolling to the end calls loadMore.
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
                // Opens the post's detail screen using its travelsId as a string.
                LifeCircleListItem.DataBean dataBean = (LifeCircleListItem.DataBean) adapter.getData().get(position);
                    Router.newIntent(getActivity()).to(StarsDetailActivity.class).putString("travelId", dataBean.getTravelsId() + "").launch();
            }
        });

    }

    private void initRefreshLayout() {
        // The spinner shows until setLifeCircleList turns it off.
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
    public StarsPresent newP() {
        return new StarsPresent();
    }

    @Override
    public void getNetData() {
        // The user id is read from shared preferences with "" as the default. All four arguments
        // are sent as strings.
        getP().getLifeCircleList(String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")), type + "", page + "", "10");
    }

    public void setLifeCircleList(LifeCircleListItem lifeCircleListItem) {
        // The rows come from the wrapper's getData, which may be null; setData treats null as zero
        // rows.
        setData(isRefresh, lifeCircleListItem.getData());
        // Turns back on the load-more that refresh switched off.
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void refresh() {
        page = 0;
        isRefresh = true;
        // Load-more is off while a refresh is pending, so scrolling cannot start loadMore at the
        // same time and flip isRefresh.
        mAdapter.setEnableLoadMore(false);

        getNetData();
    }

    private void loadMore() {
        page++;
        isRefresh = false;
        getNetData();
    }

    private void setData(boolean isRefresh, List<LifeCircleListItem.DataBean> data) {
        // For example, 10 rows allow another page through loadMoreComplete, while 3 rows or null
        // call loadMoreEnd.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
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

    @Override
    public int getLayoutId() {
        return R.layout.stars_fragment;
    }
}
