/*
 * Shows the user's collected life-circle posts as a paged list with pull-to-refresh, tap-to-open
 * and swipe-menu delete. refresh and loadMore set page and isRefresh, then call getNetData, which
 * asks the presenter for that page. The reply arrives in updateList, which replaces or appends
 * rows according to isRefresh. Delete sends the position and collection id to the presenter, and
 * removePos drops a row by position.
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
import com.za.tavern.tavern.user.activity.StarsDetailActivity;
import com.za.tavern.tavern.user.adapter.MyLifeCircleFragmentAdapter;
import com.za.tavern.tavern.user.model.LifeCircleCollectionBean;
import com.za.tavern.tavern.user.presenter.MyLifeCircleCollectionPresent;
import com.za.tavern.tavern.widget.SlideRecyclerView;

import java.util.List;

public class MyLifeCircleCollectionFragment extends BaseLazyFragment<MyLifeCircleCollectionPresent> {

    /**
     * Rows per page; a shorter reply ends paging.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.recycler_view)
    SlideRecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private MyLifeCircleFragmentAdapter mAdapter;
    private int page = 0;
    /**
     * Set before each request and read in updateList to choose between replacing and appending.
     */
    private boolean isRefresh = true;

    @Override
    public void initData(Bundle savedInstanceState) {

        initView();
        initRefreshLayout();
        refresh();
    }

    public void initView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MyLifeCircleFragmentAdapter(R.layout.my_collection_life_circle_item_layout, null);
        // Bound to the RecyclerView so reaching the end calls loadMore while paging is enabled.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        },recyclerView);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row through the listener's adapter argument and sends its travels id
                // under "travelId".
                LifeCircleCollectionBean.DataBean item =
                        (LifeCircleCollectionBean.DataBean) adapter.getItem(position);
                Router.newIntent(getActivity()).to(StarsDetailActivity.class)
                        .putString("travelId",item.getTravelsId()+"")
                        .launch();
            }
        });

        mAdapter.setOnDeleteClickListener(new MyLifeCircleFragmentAdapter.OnDeleteClickLister() {
            @Override public void onDeleteClick(View caller, int position) {
                // The item is read at click time, so the collection id belongs to the row whose
                // menu was tapped.
                LifeCircleCollectionBean.DataBean item =
                        (LifeCircleCollectionBean.DataBean) mAdapter.getItem(position);
                getP().uncollect(position, item.getCollectionId() + "");
                // Closes the swipe menu right away, without waiting for the uncollect result.
                recyclerView.closeMenu();
            }
        });
    }

    @Override
    public MyLifeCircleCollectionPresent newP() {
        return new MyLifeCircleCollectionPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mycollection_fragment;
    }

    @Override
    public void getNetData() {
        // Only the page index is sent; this list has no filter.
        getP().getLifeCircleList(page);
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

    public void updateList(List<LifeCircleCollectionBean.DataBean> data){
        setData(isRefresh,data);
        // Re-enables paging after every reply; setData has already marked whether more pages
        // remain.
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void refresh() {
        page = 0;
        isRefresh = true;
        getNetData();
    }

    private void loadMore() {
        page++;
        isRefresh = false;
        getNetData();
    }

    private void setData(boolean isRefresh, List<LifeCircleCollectionBean.DataBean> data) {
        // A null reply is handled as an empty page.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // Replaces all rows; the no-data view set next shows when the list is empty.
            mAdapter.setNewData(data);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_no_data, recyclerView, false);
            mAdapter.setEmptyView(view);
        } else {
            // An empty load-more page adds nothing and only ends paging below.
            if (size > 0) {
                mAdapter.addData(data);
            }
        }

        // For example, 6 rows call loadMoreEnd, while 10 rows call loadMoreComplete so the next
        // scroll asks for page+1.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }


    public void removePos(int pos){
        // pos must match the current rows; a refresh between the delete tap and this call can
        // shift them.
        mAdapter.remove(pos);
    }
}
