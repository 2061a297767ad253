/*
 * Pages through a product list whose source is chosen by the "type" intent extra, with
 * pull-to-refresh and loading on scroll. refresh and loadMore set page and isRefresh, then
 * getNetData reads the type and calls the matching presenter query. Results come back through
 * getQueryResult, which replaces or appends rows and decides whether more pages remain. Because
 * page and isRefresh are shared between the request side and the result side, each result is
 * merged according to the flag as it stands when the result arrives. Tapping a row opens the order
 * detail screen with an id whose source also depends on type.
 */
package com.za.tavern.tavern.user.activity;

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
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.adapter.ShopListPresent;
import com.za.tavern.tavern.user.adapter.ShopMoreAdapter;
import com.za.tavern.tavern.user.model.FriendQueryBean;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.SpUtils;

import java.util.List;

/**
 * <p>
 * 商品列表
 */
public class ShopListActivity extends BaseActivity<ShopListPresent> {


    /**
     * Rows per page; a response shorter than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Zero-based page index sent with each query.
     */
    private int page = 0;
    /**
     * True when the next result should replace the list, false when it should be appended.
     */
    private boolean isRefresh = true;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ShopMoreAdapter mAdapter;
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.shoplist_activity;
    }

    @Override
    public ShopListPresent newP() {
        return new ShopListPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter and the refresh layout must exist before refresh sends the first query,
        // because its result goes straight into mAdapter and mSwipeRefreshLayout.
        initView();
        initRefreshLayout();
        refresh();
    }

    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ShopMoreAdapter(R.layout.shop_list_item_layout, null);
        recyclerView.setAdapter(mAdapter);
        // The adapter calls loadMore as the list nears its end while load-more is enabled.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // type is set in getNetData, which has run by the time any row can be tapped.
                // "class" and "up" pass the row's getId, while "recommend" and "fans" pass its
                // getGoodsId; any other type opens nothing.
                switch (type) {
                    case "class":
                        Router.newIntent(context)
                                .to(OrderShopDetailActivity.class)
                                .putString("goodsId", ""+ mAdapter.getData().get(position).getId())
                                .launch();
                        break;
                    case "recommend":
                        Router.newIntent(context)
                                .to(OrderShopDetailActivity.class)
                                .putString("goodsId", "" + mAdapter.getData().get(position).getGoodsId())
                                .launch();
                        break;
                    case "up":
                        Router.newIntent(context)
                                .to(OrderShopDetailActivity.class)
                                .putString("goodsId", "" + mAdapter.getData().get(position).getId())
                                .launch();
                        break;
                    case "fans":
                        Router.newIntent(context)
                                .to(OrderShopDetailActivity.class)
                                .putString("goodsId", "" + mAdapter.getData().get(position).getGoodsId())
                                .launch();
                        break;

                }

            }
        });
    }

    /**
     * 初始化刷新布局
     */
    private void initRefreshLayout() {
        // The spinner shows at once for the first load and is hidden in getQueryResult.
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
    public void getNetData() {
        // Read again on every call, so the title is also set again on each page load.
        type = getIntent().getStringExtra("type");
        switch (type) {
            case "class":
                topBar.setTitle(getIntent().getStringExtra("name"));
                getP().getShopClassQueryBean(getIntent().getStringExtra("id"), page);
                break;
            case "recommend":
                topBar.setTitle("为你推荐");
                // Saved coordinates are used, with a fixed fallback string when none has been
                // stored.
                String lng= (String) SpUtils.get(context, Constants.Lon,"114.305392");
                String lat=(String) SpUtils.get(context,Constants.Lat,"30.593098");
                getP().getRecommendQueryBean(lng,lat,page);
                break;
            case "up":
                topBar.setTitle("新品上架");
                getP().getNewQueryBean(page);
                break;
            case "fans":
                topBar.setTitle("好友和粉丝也购买过的商品");
                getP().getFriendQueryBean(page);
                break;
        }

    }


    public void getQueryResult(FriendQueryBean bean) {
        // Uses isRefresh as left by whichever of refresh or loadMore ran last.
        setData(isRefresh, bean.getData());
        // Load-more is switched back on after each result, so paging resumes after a refresh.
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

    private void setData(boolean isRefresh, List<FriendQueryBean.DataEntity> data) {
        // A null list counts as zero rows.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
            // The empty view is set only on refresh, and the adapter shows it when the replaced
            // data is empty.
            View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_no_data, recyclerView, false);
            mAdapter.setEmptyView(emptyView);
        } else {
            // An empty later page adds nothing but still reaches loadMoreEnd below.
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // A page of 7 rows calls loadMoreEnd and stops further paging. A page of exactly 10 calls
        // loadMoreComplete, so the next scroll to the end runs loadMore with the next page, which
        // may return zero rows and end there.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }

    }
}
