/*
 * Lists the user's frequent travellers and serves two uses, chosen by the "flag" extra. With flag
 * 1, tapping a traveller posts a TravellerEvent carrying it and closes the screen. Otherwise the
 * tap opens the edit screen for that traveller. The list is reloaded by swipe and in onResume, and
 * the result comes back through setTravellerList into setData. The add button opens the add
 * screen, and the onResume reload picks up its changes on return.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.event.TravellerEvent;
import com.za.tavern.tavern.user.adapter.ConservationCustomeActivityAdapter;
import com.za.tavern.tavern.user.model.TravellerBean;
import com.za.tavern.tavern.user.presenter.ConservationCustomePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConservationCustomeActivity extends BaseActivity<ConservationCustomePresenter> {

    /**
     * A result shorter than this ends paging at once.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Set by refresh and read by setTravellerList; loadMore never clears it, so every result
     * replaces the list.
     */
    private boolean isRefresh = true;
    private ConservationCustomeActivityAdapter mAdapter;
    /**
     * Defaults to -1 when the extra is absent; only the value 1 selects picking mode.
     */
    private int flag;


    @Override
    public void initData(Bundle bundle) {
        initView();
        initRefreshLayout();
        refresh();
    }

    public void initView() {
        flag = getIntent().getIntExtra("flag", -1);
        topBar.setTitle("常用旅客");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ConservationCustomeActivityAdapter(R.layout.conservation_custome_item_layout, null);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TravellerBean.DataBean item = (TravellerBean.DataBean) adapter.getItem(position);
                // In picking mode the choice goes out as an event instead of an activity result,
                // so the screen that wants it must be registered on the default EventBus.
                if (flag == 1){
                    EventBus.getDefault().post(new TravellerEvent(item));
                    finish();
                }else {
                    Router.newIntent(context).
                            to(EditConservationCustomeActivity.class)
                            .putSerializable("data", item)
                            .launch();
                }

            }
        });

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

    @Override
    public int getLayoutId() {
        return R.layout.conservation_custome_activity;
    }

    @Override
    public ConservationCustomePresenter newP() {
        return new ConservationCustomePresenter();
    }

    @Override
    public void getNetData() {
        getP().getTravellerList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here shows traveller changes made in the add or edit screens after returning.
        // It also runs on first start, after initData has already called refresh.
        refresh();
    }

    @OnClick(R.id.add_conservation_custome)
    public void onViewClicked() {
        Router.newIntent(context).to(AddConservationCustomeActivity.class).launch();
    }

    public void setTravellerList(List<TravellerBean.DataBean> travellerList) {
        setData(isRefresh, travellerList);
        // Load-more is switched back on after every result.
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void refresh() {
        isRefresh = true;
        getNetData();
    }

    /**
     * The request carries no page, so refresh already returns the whole list and this only ends
     * paging.
     */
    private void loadMore() {
        mAdapter.loadMoreEnd();
    }

    private void setData(boolean isRefresh, List<TravellerBean.DataBean> travellers) {
        // A null list counts as 0 and ends paging.
        int size = travellers == null ? 0 : travellers.size();
        if (isRefresh) {
            // Replaces all rows; the empty view set next is shown when the list is empty.
            mAdapter.setNewData(travellers);
            //TODO 数据为空的图片和底部的提示语，可以放在BaseQuickAdapter里面
            View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_no_data, recyclerView, false);
            mAdapter.setEmptyView(emptyView);
        } else {
            if (size > 0) {
                mAdapter.addData(travellers);
            }
        }
        // For example, 12 travellers call loadMoreComplete; the next load-more request then lands
        // in loadMore, which ends paging without a request.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }
}
