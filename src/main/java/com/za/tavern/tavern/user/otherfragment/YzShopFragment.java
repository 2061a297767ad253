/*
 * Loads one merchant's goods in pages and shows them in a list with pull-to-refresh and
 * load-on-scroll. refresh() and loadMore() set the page and the isRefresh flag, then getNetData
 * asks the presenter for that page. updateList takes the result and hands it to setData, which
 * replaces or appends rows according to isRefresh and decides from the page size whether more
 * pages exist. Tapping a row opens the goods detail screen with that row's goods and merchant ids.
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
import com.za.tavern.tavern.user.activity.OrderShopDetailActivity;
import com.za.tavern.tavern.user.adapter.YzShopAdapter;
import com.za.tavern.tavern.user.model.YzShopModel;
import com.za.tavern.tavern.user.presenter.YzShopPresent;

import java.util.List;

public class YzShopFragment extends BaseLazyFragment<YzShopPresent>{
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView ;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout ;
    /**
     * Page index sent with each request: 0 after refresh(), raised by one for each loadMore().
     */
    private int page = 0;
    /**
     * Set by refresh() and loadMore() before each request, and read when updateList receives the
     * result, so it must match the request in flight.
     */
    private boolean isRefresh = true;
    private YzShopAdapter mAdapter;
    /**
     * A page with fewer rows than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;

    @Override
    public YzShopPresent newP() {
        return new YzShopPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView must run first, because refresh() leads to setData, which uses mAdapter.
        initView();
        initRefreshLayout();
        refresh();
    }
    public void initView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data; the first updateList call fills it.
        mAdapter = new YzShopAdapter(R.layout.my_collection_item_layout,null);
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

                // Ids come from the adapter's current data at the tapped position and are sent as
                // strings.
                Router.newIntent(context)
                        .to(OrderShopDetailActivity.class)
                        .putString("goodsId",mAdapter.getData().get(position).getId()+"")
                        .putString("merchantId",mAdapter.getData().get(position).getMerchantId()+"")
                        .launch();
            }
        });
    }

    @Override
    public void getNetData() {
        // Needs the fragment's arguments to hold a "merchantId" string; it is sent with the
        // current page on every request.
        String merchantId = getArguments().getString("merchantId");
        getP().getGoodsMechart(merchantId,page);
    }



    private void  initRefreshLayout(){
        //设置刷新时动画的颜色
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    public void updateList(List<YzShopModel.DataBean> allGoodsList){
        setData(isRefresh, allGoodsList);

        // Runs after every result, whether from a refresh or a page load.
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void refresh(){
        page = 0;
        isRefresh = true;
        getNetData();
    }
    private void loadMore(){
        // Advances the page before fetching. For example, after the first refresh (page 0), the
        // first scroll to the end requests page 1.
        page++;
        isRefresh =false;
        getNetData();
    }

    private void setData(boolean isRefresh, List<YzShopModel.DataBean> data) {
        // A null list counts as zero rows.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
            // On refresh the layout_no_data view becomes the empty view, shown when the new data
            // is empty.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_no_data, recyclerView, false);
            mAdapter.setEmptyView(view);
        } else {
            // An empty later page adds nothing.
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // Example: a page of 7 rows is under 10, so load-more ends and scrolling stops asking. A
        // full page of 10 marks the load complete, so the next scroll to the end calls loadMore
        // again.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Removes the item from the adapter's data; the adapter animates that row out.
     */
    public void removePos(int pos){
        mAdapter.remove(pos);
    }
}
