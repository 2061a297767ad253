/*
 * Shows the user's collected goods as a paged list with pull-to-refresh, tap-to-open and
 * swipe-menu delete. refresh and loadMore set page and isRefresh, then call getNetData, which asks
 * the presenter for that page. The reply comes back through updateList, which replaces or appends
 * rows according to isRefresh. Delete sends the row's position and collection id to the presenter,
 * and removePos drops a row by position.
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
import com.za.tavern.tavern.user.activity.OrderShopDetailActivity;
import com.za.tavern.tavern.user.adapter.MyGoodCollectionFragmentAdapter;
import com.za.tavern.tavern.user.model.GoodsCollectionBean;
import com.za.tavern.tavern.user.presenter.MyGoodsCollectionPresent;
import com.za.tavern.tavern.widget.SlideRecyclerView;

import java.util.List;

public class MyGoodsCollectionFragment extends BaseLazyFragment<MyGoodsCollectionPresent> {

    /**
     * Rows per page; a reply shorter than this marks the end of paging.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.recycler_view)
    SlideRecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private MyGoodCollectionFragmentAdapter mAdapter;
    private int page = 0;
    /**
     * Read in updateList to decide between replacing and appending; refresh and loadMore set it
     * before each request.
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
        mAdapter = new MyGoodCollectionFragmentAdapter(R.layout.my_collection_item_layout, null);
        // The listener is bound to the RecyclerView so scrolling to the end calls loadMore while
        // paging is enabled.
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
                // Passes the row's id as a string under "goodsId".
                Router.newIntent(context).to(OrderShopDetailActivity.class)
                        .putString("goodsId",mAdapter.getData().get(position).getId()+"").launch();
            }
        });

        mAdapter.setOnDeleteClickListener(new MyGoodCollectionFragmentAdapter.OnDeleteClickLister() {
            @Override public void onDeleteClick(View caller, int position) {
                // The item is read at click time, so the collection id belongs to the row whose
                // menu was tapped.
                GoodsCollectionBean.DataBean item =
                        (GoodsCollectionBean.DataBean) mAdapter.getItem(position);
                getP().uncollect(position, item.getCollectionId() + "");
                // Closes the open swipe menu right away, without waiting for the uncollect result.
                recyclerView.closeMenu();
            }
        });
    }

    @Override
    public MyGoodsCollectionPresent newP() {
        return new MyGoodsCollectionPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mycollection_fragment;
    }

    @Override
    public void getNetData() {
        // Only the page index is sent; this list has no filter.
        getP().getGoodsList(page);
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

    public void updateList(List<GoodsCollectionBean.DataBean> data){
        setData(isRefresh,data);
        // Re-enables paging after every reply; setData has already set whether more pages remain.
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

    private void setData(boolean isRefresh, List<GoodsCollectionBean.DataBean> data) {
        // A null reply is handled as an empty page.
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

        // For example, 4 rows end paging and 10 rows allow another request for page+1.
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
