/*
 * Paged list of messages in one category, chosen by the intent's type extra, with pull-to-refresh
 * and load-more. refresh and loadMore set page and isRefresh and then call getNetData; the
 * presenter answers through getMessageDetailResult, which wraps each entry in a
 * NewsDetailMultiBean and lets setData replace or extend the list. Tapping a row opens
 * NewsDetailThreeActivity for a result, and a returned code of 100 marks that row read. The two
 * loading paths block each other: refresh disables load-more, and load-more disables the swipe
 * gesture until a response or the retry view comes back.
 */
package com.za.tavern.tavern.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.adapter.NewsDetailRvAdapter;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.model.MessageDetailBean;
import com.za.tavern.tavern.model.NewsDetailMultiBean;
import com.za.tavern.tavern.user.presenter.NewsDetailPresent;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 消息中心
 */


public class NewsDetailActivity extends BaseActivity<NewsDetailPresent> {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private NewsDetailRvAdapter newsDetailRvAdapter;
    /**
     * type is the message category from the intent, -1 when the extra is absent; position is the
     * last tapped row, used later in onActivityResult.
     */
    private int type, position;
    /**
     * A page with fewer entries than this means there are no more pages.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Zero-based page index sent with each request.
     */
    private int page = 0;
    /**
     * Tells setData whether the pending response replaces or extends the list; set by refresh and
     * loadMore just before each request.
     */
    private boolean isRefresh = true;

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        initRefreshLayout();
        refresh();
    }

    private void initView() {
        // type is also sent as the category in every request, not only used for the title; a value
        // outside 0 to 5 leaves the title unset.
        type = getIntent().getIntExtra("type", -1);
        switch (type) {
            case 0:
                topBar.setTitle("粉丝");
                break;
            case 1:
                topBar.setTitle("好友");
                break;
            case 2:
                topBar.setTitle("奖励");
                break;
            case 3:
                topBar.setTitle("订单");
                break;
            case 4:
                topBar.setTitle("评论");
                break;
            case 5:
                topBar.setTitle("赞");
                break;
        }



        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Starts with no data; rows arrive through setData.
        newsDetailRvAdapter = new NewsDetailRvAdapter(null);
        recyclerView.setAdapter(newsDetailRvAdapter);

        // Passing recyclerView lets the adapter call loadMore when the list is scrolled to its
        // end.
        newsDetailRvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);

        newsDetailRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                // Remembered so onActivityResult updates the same row that was opened.
                position = pos;
                // requestCode 1 makes the detail page's result come back through onActivityResult.
                Router.newIntent(NewsDetailActivity.this)
                        .to(NewsDetailThreeActivity.class)
                        .putString(
                                "messageId",
                                newsDetailRvAdapter.getData().get(pos).getDataEntity().getId() + "")
                        .requestCode(1)
                        .launch();
            }
        });

    }

    private void initRefreshLayout() {
        // The spinner is shown at once because initData starts a refresh right after this.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refresh();
                    }
                });

    }


    @Override
    public NewsDetailPresent newP() {
        return new NewsDetailPresent();
    }

    @Override
    public void getNetData() {
        getP().getMessageDetail(UserManager.getInstance().getUserId(),
                type, page, "10");
    }


    public void getMessageDetailResult(MessageDetailBean result) {

        ArrayList<NewsDetailMultiBean> list = new ArrayList();

        // Each entry gets this screen's type, so all rows of one response share the same category.
        for (int i = 0; i < result.getData().size(); i++) {
            NewsDetailMultiBean msg = new NewsDetailMultiBean(type);
            msg.setDataEntity(result.getData().get(i));

            list.add(msg);
        }
        setData(isRefresh,list);
        // Load-more and pull-to-refresh are enabled again after every response.
        newsDetailRvAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setRetryView(NetError error) {
        super.setRetryView(error);
        // A failed or refused load-more must not leave pull-to-refresh disabled.
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the result NewsDetailThreeActivity sets on back press; the tapped row is marked
        // read (status 1) and redrawn with payload 0 instead of a full rebind.
        if (resultCode == 100) {
            newsDetailRvAdapter.getData().get(position).getDataEntity().setReadStatus(1);
            newsDetailRvAdapter.notifyItemChanged(position, 0);
        }
    }

    private void refresh() {
        // Load-more is switched off during a refresh, so it cannot advance page while page is
        // being reset to 0.
        newsDetailRvAdapter.setEnableLoadMore(false);
        page = 0;
        isRefresh = true;
        getNetData();
    }

    private void loadMore() {
        // Swipe is switched off during load-more, so a refresh cannot reset page halfway through.
        mSwipeRefreshLayout.setEnabled(false);
        page++;
        isRefresh = false;
        getNetData();
    }

    private void setData(boolean isRefresh, List<NewsDetailMultiBean> data) {
        // A null list counts as an empty page.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            newsDetailRvAdapter.setNewData(data);

            View noDataView = LayoutInflater.from(context).inflate(R.layout.layout_no_data, recyclerView, false);
            // The empty view is set on every refresh, so a first page with no entries shows
            // layout_no_data.
            newsDetailRvAdapter.setEmptyView(noDataView);
        } else {
            // Empty load-more pages are not appended.
            if (size > 0) {
                newsDetailRvAdapter.addData(data);
            }
        }
        // E.g. a page of 7 entries is under 10, so loadMoreEnd stops further loading; a full page
        // of 10 calls loadMoreComplete and the next scroll to the end asks for page + 1.
        if (size < PAGE_SIZE) {
            newsDetailRvAdapter.loadMoreEnd();
        } else {
            newsDetailRvAdapter.loadMoreComplete();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail;
    }
}
