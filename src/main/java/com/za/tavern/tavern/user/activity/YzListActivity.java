/*
 * Shows a paged, pull-to-refresh list whose query depends on the "type" extra. Each of "1", "2"
 * and "3" maps to its own title and its own presenter request. refresh resets to page 0 and
 * loadMore advances the page; both then call getNetData. getNetData builds an UpYzListInfoItem
 * from the stored location, the current user and a today-to-tomorrow date range, serializes it
 * with Gson and sends it through the presenter. The presenter answers with setYzInfoList, which
 * replaces or appends rows according to isRefresh and ends load-more when a page comes back short.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.JsonToRequestBodyFactory;
import com.za.tavern.tavern.user.adapter.YzListFastAdapter;
import com.za.tavern.tavern.user.model.UpYzListInfoItem;
import com.za.tavern.tavern.user.model.YzInfoListItem;
import com.za.tavern.tavern.user.presenter.YzListPresent;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.SpUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class YzListActivity extends BaseActivity<YzListPresent> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.yz_et_location)
    EditText yzEtLocation;
    private YzListFastAdapter mAdapter;
    /**
     * Zero-based page index sent with each request; refresh resets it and loadMore increments it.
     */
    private int page = 0;
    /**
     * Set by the call that started a load and read when the response arrives, to choose between
     * replacing and appending rows.
     */
    private boolean isRefresh = true;
    private String type;
    /**
     * Rebuilt on every request; the latest one is also passed to the detail screen when a row is
     * tapped.
     */
    private UpYzListInfoItem upYzListInfoItem;
    private static final int PAGE_SIZE = 10;

    @Override
    public int getLayoutId() {
        return R.layout.yzlist_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        initRefreshLayout();
        refresh();
    }

    public void initView() {
        type = getIntent().getStringExtra("type");
        // Any type other than "1", "2" or "3" leaves i at -1, so no title is set.
        int i = -1;
        switch (type) {
            case "1":
                i = 0;
                break;
            case "2":
                i = 1;
                break;
            case "3":
                i = 2;
                break;
        }
        switch (i) {
            case 0:
                topBar.setTitle("我去过的驿栈");
                break;
            case 1:
                topBar.setTitle("好友/粉丝所在的驿栈");
                break;
            case 2:
                topBar.setTitle("好友/粉丝所去过的驿栈");
                break;
        }
        // The location field in this layout is hidden on this screen.
        yzEtLocation.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts empty; refresh, which initData calls right after, fills it.
        mAdapter = new YzListFastAdapter(R.layout.yz_item_layout, null, type);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }

        }, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are the DataBean objects handed to the adapter in setData, so this cast
                // matches what was added.
                YzInfoListItem.DataBean yzInfoItem = (YzInfoListItem.DataBean) adapter.getData().get(position);
                // The ids become strings by concatenation. The current request object goes along
                // so the detail screen can reuse its location, dates and guest count.
                Router.newIntent(YzListActivity.this).to(YzDetailActivity.class)
                        .putString("feeScaleId", yzInfoItem.getFeeScaleId()+"")
                        .putString("id", yzInfoItem.getId()+"")
                        .putSerializable("orderYzInfo", upYzListInfoItem)
                        .launch();
            }
        });
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    public YzListPresent newP() {
        return new YzListPresent();
    }

    @Override
    public void getNetData() {
        // Stored coordinates are used when present; these literal strings apply only when nothing
        // is saved under the keys.
        String Lon = (String) SpUtils.get(context, Constants.Lon, "114.305392");
        String Lat = (String) SpUtils.get(context, Constants.Lat, "30.593098");
        upYzListInfoItem = new UpYzListInfoItem();
        upYzListInfoItem.setCurrentLongitude(Lon);
        upYzListInfoItem.setCurrentLatitude(Lat);
        // Fixed query values: one guest, room type 0, and custom and first-night status 0.
        upYzListInfoItem.setLivePerson(1);
        upYzListInfoItem.setRoomTypeId(0L);
        upYzListInfoItem.setCustomStatus(0);
        upYzListInfoItem.setFirstNightStatus(0);
        upYzListInfoItem.setCityName((String) SpUtils.get(context, Constants.Location, "武汉"));
        // The collection user id is set only when a user id exists, while setUserId below is
        // called either way.
        if (!TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            upYzListInfoItem.setCollectionUserId(UserManager.getInstance().getUserId());
        }

        // Example: a request on the 5th asks for the 5th to the 6th; Calendar.add rolls over month
        // and year, so 31 December gives 1 January.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        upYzListInfoItem.setStartDate(format.format(c.getTime()));
        c.add(Calendar.DATE, 1);
        upYzListInfoItem.setEndDate(format.format(c.getTime()));
        upYzListInfoItem.setUserId(UserManager.getInstance().getUserId());
        upYzListInfoItem.setPage(page + "");
        upYzListInfoItem.setNum(PAGE_SIZE + "");
        // Same mapping as in initView; an unknown type sends no request.
        int i = -1;
        switch (type) {
            case "1":
                i = 0;
                break;
            case "2":
                i = 1;
                break;
            case "3":
                i = 2;
                break;
        }
        switch (i) {
            case 0:
                getP().getMyYzListInfo(JsonToRequestBodyFactory.toJson(new Gson().toJson(upYzListInfoItem)));
                break;
            case 1:
                getP().getFNYzListInfo(JsonToRequestBodyFactory.toJson(new Gson().toJson(upYzListInfoItem)));
                break;
            case 2:
                getP().getFGYzListInfo(JsonToRequestBodyFactory.toJson(new Gson().toJson(upYzListInfoItem)));
                break;
        }

    }

    public void setYzInfoList(YzInfoListItem yzInfoListItem) {
        setData(isRefresh, yzInfoListItem.getData());
        mAdapter.setEnableLoadMore(true);
        // Stops the spinner started by initRefreshLayout or by the user's pull.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void initRefreshLayout() {
        // The spinner is shown up front because initData calls refresh right after; setYzInfoList
        // turns it off.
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
        // With the page back at 0 and isRefresh true, the next response replaces the list rather
        // than extending it.
        page = 0;
        isRefresh = true;
        getNetData();
    }

    private void loadMore() {
        isRefresh = false;
        // Example: after page 0 has loaded, this requests page 1, and that response is appended.
        page++;
        getNetData();
    }

    private void setData(boolean isRefresh, List<YzInfoListItem.DataBean> data) {
        // A null list counts as zero rows.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
            // The empty view is set again on each refresh, and the adapter shows it when the new
            // data is empty.
            View notDataView = LayoutInflater.from(context).inflate(R.layout.layout_no_data, recyclerView,
                    false);
            mAdapter.setEmptyView(notDataView);
        } else {
            // An empty or null later page adds nothing to the list.
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            // fewer than a full page means there is nothing more to load
            mAdapter.loadMoreComplete();
            // Example: with PAGE_SIZE 10, a page of 7 rows ends paging, and the adapter stops
            // asking for more.
            mAdapter.loadMoreEnd();
        } else {
            // A full page of 10 only completes the current load, so the next scroll to the bottom
            // requests the following page.
            mAdapter.loadMoreComplete();
        }
    }

}
