/*
 * Lists a shop's goods page by page, with pull-to-refresh and load-more. refresh resets to page 1
 * and disables load-more, loadMore keeps the page counter, and both go through getNetData.
 * setShopManageList takes each response, merges it through setData, re-enables load-more and stops
 * the spinner. The refresh flag and mNextRequestPage are shared by these paths and decide whether
 * a page replaces or extends the list. Tapping a row opens ShopDetailActivity with the row's id as
 * "goodId".
 */
package com.za.tavern.tavern.bussiness.otherfragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseLazyFragment;
import com.za.tavern.tavern.bussiness.activity.ShopDetailActivity;
import com.za.tavern.tavern.bussiness.adapter.ShopManageUpFragmentAdapter;
import com.za.tavern.tavern.bussiness.model.ShopListItem;
import com.za.tavern.tavern.bussiness.presenter.ShopManageUpFragmentPresent;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.widget.SlideRecyclerView;

import java.util.List;

public class ShopManageUpFragment extends BaseLazyFragment<ShopManageUpFragmentPresent> {
    private ShopManageUpFragmentAdapter adapter;
    @BindView(R.id.recycler_view)
    SlideRecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * 下一页页码
     */
    private int mNextRequestPage = 1;
    /**
     * 每页条数
     */
    private static final int PAGE_SIZE = 6;
    /**
     * True while the pending request is a page-1 reload, so setData replaces the rows instead of
     * appending.
     */
    private boolean refresh = true;

    @Override
    public void initData(Bundle bundle) {
        initView();
        initRefreshLayout();
        // Shows the spinner for the first load, which refresh then starts.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);
        refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_manage_up_fragment;
    }


    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ShopManageUpFragmentAdapter(R.layout.shop_manage_up_item_layout, null);
        recyclerView.setAdapter(adapter);
        // Passing recyclerView lets the adapter call loadMore when the list is scrolled to its
        // end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                L.i("1");
                // The row id becomes a string by concatenation. Every adapter item must be a
                // GoodsListBean or the cast throws.
                Router.newIntent(getActivity()).putString("goodId", ((ShopListItem.DataBean.GoodsListBean) adapter.getItem(position)).getId() + "")
                        .to(ShopDetailActivity.class).launch();
            }
        });
    }

    @Override
    public ShopManageUpFragmentPresent newP() {
        return new ShopManageUpFragmentPresent();
    }

    @Override
    public void getNetData() {
        // Only the page number changes between calls; the first two arguments and the page size of
        // 6 are fixed.
        getP().getShopManageList("100008", "1", String.valueOf(mNextRequestPage), String.valueOf(PAGE_SIZE));

    }

    public void setShopManageList(ShopListItem shopManageList) {
        setData(refresh, shopManageList.getData().getGoodsList());
        // Re-enabled because refresh turned it off, so paging resumes once a page is in.
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void refresh() {
        refresh = true;
        mNextRequestPage = 1;
        // Load-more stays off while page 1 loads, so a scroll cannot start a second request with a
        // stale page number.
        adapter.setEnableLoadMore(false);
        getNetData();
    }

    private void loadMore() {
        refresh = false;
        getNetData();
    }

    private void setData(boolean refresh, List<ShopListItem.DataBean.GoodsListBean> data) {
        // Advances even when the page is empty. For example, refresh sends page 1, this makes it
        // 2, and the next loadMore asks for page 2.
        mNextRequestPage++;
        // A null list counts as zero items.
        final int size = data == null ? 0 : data.size();
        if (refresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        // Fewer than PAGE_SIZE items marks the last page. A refresh returning 4 items calls
        // loadMoreEnd(true) and hides the end footer. A later page of 3 calls loadMoreEnd(false)
        // and shows it. A full page of 6 calls loadMoreComplete so more can load.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(refresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

}
