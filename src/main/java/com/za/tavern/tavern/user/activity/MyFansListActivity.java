/*
 * Shows the current user's fans as a paged, searchable list with pull-to-refresh and
 * scroll-to-load-more. A refresh (on start, on a pull, or on Enter in the search box) resets the
 * page to 0, while a load-more moves it forward by one. Both kinds of request send the trimmed
 * search text and the page to the presenter. Results come back through updateList, which replaces
 * or appends according to the isRefresh flag set by the request that ran last, and then decides
 * whether further pages may be requested.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.model.FansBean;
import com.za.tavern.tavern.user.adapter.MyFansFragmentApapter;
import com.za.tavern.tavern.user.presenter.MyFansListPresent;

import java.util.List;

public class MyFansListActivity extends BaseActivity<MyFansListPresent> {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Zero-based page index sent with each request; refresh resets it and loadMore advances it.
     */
    private int page = 0;
    /**
     * A page shorter than this is taken as the last one; the value is only compared here and is
     * not sent with the request.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Records whether the pending request was a refresh, so that setData knows whether to replace
     * the list or append to it.
     */
    private boolean isRefresh = true;
    private MyFansFragmentApapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fans_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("我的粉丝");
        initView();
        initRefreshLayout();
        // The spinner is already on from initRefreshLayout, so the first load looks like a
        // pull-to-refresh.
        refresh();

    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts without data; setData fills it.
        mAdapter = new MyFansFragmentApapter(R.layout.my_friends_item_layout, null);
        mRecyclerView.setAdapter(mAdapter);

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_ENTER == keyCode) {
                    refresh();
                }
                // Returning false leaves the key for the EditText to handle as usual.
                return false;
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
    }

    @Override
    public MyFansListPresent newP() {
        return new MyFansListPresent();
    }

    @Override
    public void getNetData() {
        getP().getFansList(etSearch.getText().toString().trim(), page);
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

    public void updateList(List<FansBean.DataBean> data) {
        setData(isRefresh, data);
        // Load-more is enabled again and the spinner stopped each time any page arrives, whether
        // it came from a refresh or a load-more.
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void setData(boolean isRefresh, List<FansBean.DataBean> data) {
        // A null result counts as an empty page.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
            // The no-data layout is attached after the data is replaced, so a refresh that returns
            // nothing shows it instead of a blank list.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_no_data, mRecyclerView, false);
            mAdapter.setEmptyView(view);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // Example: a refresh returns 10 rows, which calls loadMoreComplete, so scrolling down
        // calls loadMore with page 1; if that returns 4 rows, they are appended and loadMoreEnd
        // stops further requests.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }
}
