/*
 * Shows the user's comments in a paged list with pull-to-refresh and load-more. refresh and
 * loadMore set page and isRefresh, then call getNetData, which asks the presenter for that page.
 * updateList receives a fetched page and hands it to setData, which either replaces or appends the
 * rows and decides whether more pages remain. Taps on an item's child views branch on the item's
 * type, from 0 to 3, to open a detail or ordering screen keyed by the item's sourceId.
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

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.adapter.MyCommentListActivityAdapter;
import com.za.tavern.tavern.user.model.CommentBean;
import com.za.tavern.tavern.user.model.UpYzListInfoItem;
import com.za.tavern.tavern.user.presenter.MyCommentListPresent;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.SpUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class MyCommentListActivity extends BaseActivity<MyCommentListPresent> {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private MyCommentListActivityAdapter mAdapter;

    /**
     * Zero-based page index. refresh resets it to 0, and loadMore increments it before fetching,
     * so the first load-more asks for page 1.
     */
    private int page=0;
    /**
     * Records whether the pending request is a refresh. updateList reads it to choose between
     * replacing and appending.
     */
    private boolean isRefresh=true;
    /**
     * A page with fewer than this many items is taken as the last page.
     */
    private static final int PAGE_SIZE = 10;

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("我的评价");
        // initView must run first so the adapter exists before refresh triggers the first request.
        initView();
        initRefreshLayout();
        refresh();

    }

    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with null data. The first refresh fills it.
        mAdapter = new MyCommentListActivityAdapter(R.layout.my_comment_item_layout, null);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    // Each type opens its own screen. Types outside 0 to 3 do nothing.
                    case R.id.ll_yz:
                        switch (mAdapter.getData().get(position).getType()){
                            case 0:
                                // When no location is stored, fixed default coordinates are used.
                                // SpUtils.get returns an Object, so the result is cast.
                                String longitude = (String) SpUtils.get(context, Constants.Lon, "114.305392");
                                String latitude = (String) SpUtils.get(context, Constants.Lat, "30.593098");
                                UpYzListInfoItem orderYzInfo = new UpYzListInfoItem();
                                orderYzInfo.setCurrentLongitude(longitude);
                                orderYzInfo.setCurrentLatitude(latitude);
                                // Builds the detail screen's default query: one guest, room type
                                // 0, both flags off, page "0" with size "10".
                                orderYzInfo.setLivePerson(1);
                                orderYzInfo.setRoomTypeId(0L);
                                orderYzInfo.setCustomStatus(0);//1我有定制
                                orderYzInfo.setFirstNightStatus(0);//1第一晚入住
                                Calendar calendar = Calendar.getInstance();
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                orderYzInfo.setStartDate(format.format(calendar.getTime()));
                                // Calendar.add rolls over month and year ends, so the end date is
                                // always the day after today, for example from the last day of a
                                // month to the first of the next.
                                calendar.add(Calendar.DAY_OF_MONTH, 1);
                                orderYzInfo.setEndDate(format.format(calendar.getTime()));
                                // The user id stays null when none is stored.
                                orderYzInfo.setUserId(SpUtils.get(context, Constants.UserId,null)!=null?((String) SpUtils.get(context, Constants.UserId,null)):null);
                                orderYzInfo.setPage("0");
                                orderYzInfo.setNum("10");
                                Router.newIntent(context).to(YzDetailActivity.class).putString("id", "" + mAdapter.getData().get(position).getSourceId()).putSerializable("orderYzInfo", orderYzInfo).launch();
                                break;
                            case 1:
                                Router.newIntent(MyCommentListActivity.this).to(YzManageDetailActivity.class).putString("id",mAdapter.getData().get(position).getSourceId()+"").launch();
                                break;
                            case 2://商城
                                Router.newIntent(context).to(OrderShopDetailActivity.class).putString("goodsId",mAdapter.getData().get(position).getSourceId()+"").launch();//商品
                                break;
                            case 3://游记
                                Router.newIntent(context).to(TravelNoteActivity.class).launch();
                                break;
                        }
                        break;
                    // Type 0 opens the ordering screen with no extras. Type 1 behaves the same as
                    // in the branch above.
                    case R.id.tv_go_star:
                        switch (mAdapter.getData().get(position).getType()){
                            case 0:
                                Router.newIntent(context).to(OrderYzActivity.class).launch();
                                break;
                            case 1:
                                Router.newIntent(MyCommentListActivity.this).to(YzManageDetailActivity.class).putString("id",mAdapter.getData().get(position).getSourceId()+"").launch();
                                break;
                            case 2://商城
                                Intent intent=new Intent(MyCommentListActivity.this,MainActivity.class);
                                intent.putExtra("pos",2);
                                // NEW_TASK with CLEAR_TASK finishes every activity in the task,
                                // this one included, so MainActivity starts alone with pos set to
                                // 2.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                break;
                            case 3://游记
                                Router.newIntent(context).to(TravelNoteActivity.class).launch();
                                break;
                        }
                        break;
                }
            }
        });

        // Fires when the list scrolls to its end while load-more is enabled. updateList and
        // setData control that state.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
    }

    private void initRefreshLayout() {
        // The spinner is shown immediately because initData calls refresh right after this.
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
    public MyCommentListPresent newP() {
        return new MyCommentListPresent();
    }

    @Override
    public void getNetData() {
        getP().getCommentList(page);
    }

    /**
     * Entry point for a fetched page. After setData, it re-enables load-more and hides the refresh
     * spinner whether or not the page had data.
     */
    public void updateList(List<CommentBean.DataBean> dataBeans){
        setData(isRefresh, dataBeans);
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yzcomment_list_activity;
    }
    private void refresh() {
        page = 0;
        isRefresh = true;
        getNetData();
    }

    /**
     * load more data when pulling up
     */
    private void loadMore() {
        page++;
        isRefresh = false;
        getNetData();
    }

    /**
     * Worked cases: a refresh with 10 items replaces the list and calls loadMoreComplete. A
     * load-more that returns 3 items appends them and calls loadMoreEnd, which stops further
     * requests. A refresh with null clears the list, shows the empty view, and ends paging because
     * 0 < 10.
     */
    private void setData(boolean isRefresh, List<CommentBean.DataBean> data) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
            // The view is inflated against recyclerView for layout params but not attached. The
            // adapter shows it only while its data is empty.
            View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_no_data,recyclerView, false);
            mAdapter.setEmptyView(emptyView);
        } else {
            // An empty load-more page adds nothing, and the size check below still ends paging.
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
}
