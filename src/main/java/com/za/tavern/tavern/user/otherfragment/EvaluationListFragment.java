/*
 * Shows a pageable list of comments for one merchant, whose id comes from the fragment arguments
 * under "merchantId". Pull-to-refresh resets to page 0 and load-more advances the page; both set
 * isRefresh and call getNetData, which asks EvaluationListPresent for that page. Results come back
 * through updateList, which replaces or appends rows according to isRefresh and decides whether
 * more pages can load. Tapping a row's add-friend control checks login, then asks the presenter to
 * add that comment's author, and addFriendResult updates that row.
 */
package com.za.tavern.tavern.user.otherfragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseLazyFragment;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.adapter.EvaluationYzAdapter;
import com.za.tavern.tavern.user.model.CommentMoreBean;
import com.za.tavern.tavern.user.presenter.EvaluationListPresent;
import com.za.tavern.tavern.widget.SlideRecyclerView;

import java.util.List;

public class EvaluationListFragment extends BaseLazyFragment<EvaluationListPresent> {

    /**
     * A returned page shorter than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;

    /*
     * 当前查询的页码
     */
    private int page = 0;
    /**
     * Read only when results arrive, so it reflects whichever of refresh or loadMore ran last.
     */
    private boolean isRefresh = true;

    private EvaluationYzAdapter mAdapter;

    @BindView(R.id.recycler_view)
    SlideRecyclerView recyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private String merchantId;

    @Override
    public void initData(Bundle bundle) {
        // initView must run first because it reads merchantId, which the first request needs.
        initView();
        initRefreshLayout();
        refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mycollection_fragment;
    }

    public void initView() {
        // The fragment must be created with arguments that contain this key; without any
        // arguments, getArguments returns null and this line throws.
        merchantId = getArguments().getString("merchantId");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new EvaluationYzAdapter(R.layout.item_evaluation_yz, null);
        mAdapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_add_friend) {
                    if (checkLogin()) {
                        CommentMoreBean.DataEntity.CommentEntity item = (CommentMoreBean.DataEntity.CommentEntity) mAdapter.getItem(position);
                        getP().addFriend(item.getFriendId() + "", position);
                    }
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 初始化SwipeRefreshLayout
     */
    private void initRefreshLayout() {
        // The spinner shows before the first request, and updateList hides it again.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    protected boolean checkLogin() {

        if (!UserManager.getInstance().isLogin()) {
            Router.newIntent(context).to(LoginActivity.class).launch();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public EvaluationListPresent newP() {
        return new EvaluationListPresent();
    }

    @Override
    public void getNetData() {
        getP().getEvaluationList(merchantId, page);
    }

    /**
     * Load-more is re-enabled and the spinner stopped on every result, whether it came from a
     * refresh or from an append.
     */
    public void updateList(List<CommentMoreBean.DataEntity.CommentEntity> list) {
        setData(isRefresh, list);
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 刷新
     */
    private void refresh() {
        page = 0;
        isRefresh = true;
        getNetData();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        page++;
        isRefresh = false;
        getNetData();
    }

    /**
     * 根据查询结果进行数据处理
     *
     * @param isRefresh 是刷新还是加载更多？加载更多时注意列表数据整合
     * @param list      每页的详细数据
     */
    private void setData(boolean isRefresh, List<CommentMoreBean.DataEntity.CommentEntity> list) {
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            // The empty view is attached only on refresh, so it appears when the first page has no
            // rows.
            mAdapter.setNewData(list);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_no_data, recyclerView, false);
            mAdapter.setEmptyView(view);
        } else {
            if (size > 0) {
                mAdapter.addData(list);
            }
        }

        // Ten rows means more may exist, and the adapter waits for the next scroll to load them.
        // Seven rows on a refresh ends loading with the end view hidden. Seven rows on a later
        // page ends loading with the end view shown.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Sets the row's friend status to 4 and redraws only that row. The non-null payload lets the
     * adapter do a partial bind instead of a full rebind.
     */
    public void addFriendResult(int position) {
        ((CommentMoreBean.DataEntity.CommentEntity) mAdapter.getData().get(position)).setFriendStatus(4);
        mAdapter.notifyItemChanged(position, 0);
    }

}
