/*
 * Shows a paged, filterable list of lodgings for the booking criteria passed in the "orderYzInfo"
 * intent extra. initData reads that criteria object, wires the adapter, filter menus and share
 * dialog, and requests the first page. It also asks the presenter for the city and feature lists,
 * which come back through setHotCityList and getYzCharacterList. Every filter change (date result,
 * search box or an EventBus selection event) edits the shared upYzListInfoItem and calls refresh,
 * which resets the page and re-sends the whole object.
 */
package com.za.tavern.tavern.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.event.CharacterEvent;
import com.za.tavern.tavern.event.CityEvent;
import com.za.tavern.tavern.event.OrderEvent;
import com.za.tavern.tavern.http.JsonToRequestBodyFactory;
import com.za.tavern.tavern.http.ToJsonFactory;
import com.za.tavern.tavern.user.model.HotCityItem;
import com.za.tavern.tavern.user.model.UpYzListInfoItem;
import com.za.tavern.tavern.user.model.YzCharacterItem;
import com.za.tavern.tavern.user.model.YzInfoListItem;
import com.za.tavern.tavern.user.presenter.OrderYzListPresent;
import com.za.tavern.tavern.wdialog.dialog.ShareDialog;
import com.za.tavern.tavern.widget.ExpandableView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 预约-酒店列表
 */
public class OrderYzListActivity extends BaseActivity<OrderYzListPresent> {

    /**
     * A page with fewer rows than this is taken as the last one, and load-more ends.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Zero-based page index sent with each request; refresh resets it to 0 and loadMore advances
     * it by one.
     */
    private int page = 0;
    /**
     * Tells setYzInfoList whether a response answers a refresh or a load-more; it is set just
     * before each request.
     */
    private boolean isRefresh = true;
    /**
     * City menu labels, appended by setHotCityList in the same order as hotCityData, so one menu
     * position indexes both lists.
     */
    private List<String> mColleages = new ArrayList<>();
    private List<String> mTimes = new ArrayList<>();
    /**
     * Feature menu labels, kept in the same order as characterItems.
     */
    private List<String> listChatr = new ArrayList<>();
    /**
     * Sort labels; the selected index is also sent to the server as sortType.
     */
    private String[] mProfessions = {"推荐排序", "好评优先", "低价优先", "高价优先", "距离优先"};
    private ShareDialog shareDialog;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.expandview)
    ExpandableView expandview;
    @BindView(R.id.yz_et_location)
    EditText yzEtLocation;

    private YzListSearchAdapter mAdapter;
    private String type;
    private YzInfoListItem yzInfoListItem;
    private UpYzListInfoItem upYzListInfoItem;
    private List<HotCityItem.DataBean> hotCityData;
    private List<YzCharacterItem.DataBean> characterItems;

    @Override
    public int getLayoutId() {
        return R.layout.yzlist_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView must run first, because refresh reads upYzListInfoItem and mAdapter, and
        // initView is where both are set.
        initView();
        initRefreshLayout();
        refresh();
        getP().getHotCityList();
        getP().getYzCharacterList();

    }

    public void initView() {
        // The criteria object is required: every request serializes it and every filter writes
        // into it.
        upYzListInfoItem = (UpYzListInfoItem) getIntent().getSerializableExtra("orderYzInfo");
        yzEtLocation.setText(upYzListInfoItem.getKeyword());
        topBar.addRightImageButton(R.mipmap.map, R.id.topbar_right_image_button).setOnClickListener(v -> {
            // With no rows the map button does nothing; otherwise it passes the accumulated
            // response, which includes the load-more pages.
            if (mAdapter.getData().size() == 0) {
                return;
            }
        Router.newIntent(this)
                .to(MapActivity.class)
                .putSerializable("data", yzInfoListItem)
                .launch();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new YzListSearchAdapter(R.layout.yz_item_layout, null);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                YzInfoListItem.DataBean item = (YzInfoListItem.DataBean) adapter.getData().get(i);
                //1、判断  2、跳转
                if (item.getRoomNumber() > 0) {
                    Router.newIntent(OrderYzListActivity.this).to(YzDetailActivity.class)
                            .putString("id", "" + item.getId())
                            .putString("feeScaleId",""+item.getFeeScaleId())
                            .putSerializable("orderYzInfo", upYzListInfoItem).launch();
                } else {
                    showToast("房间已被预订完，换一家试试！");
                }
            }
        });

        mAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            YzInfoListItem.DataBean item = (YzInfoListItem.DataBean) adapter1.getItem(position);
            switch (view.getId()) {
                case R.id.iv_collect:
                    if (!checkLogin()) {
                        return;
                    }
                    // A positive collection id means the item is already saved, so the click
                    // removes it by that id; otherwise it saves the item by its lodging id, and
                    // setCollectioned later stores the new state at this position.
                    if (item.getUserCollectionId() > 0) {//取消收藏
                        getP().uncollect(position, item.getUserCollectionId() + "");
                    } else {
                        getP().collect(position, item.getId() + "");
                    }
                    break;
                case R.id.iv_share:
                    shareDialog.show(item.getTitle(), "", item.getImagePath(), item.getShareUrl(), item.getId() + "", UserManager.getInstance().getUserId());
                    break;
                default:
                    break;
            }
        });
        recyclerView.setAdapter(mAdapter);
        shareDialog = new ShareDialog(context);
        //创建数据源
        String time = upYzListInfoItem.getStartDate().substring(5).replaceAll("-", "/") + "-" + upYzListInfoItem.getEndDate().substring(5).replaceAll("-", "/");
        // The city and feature menus start with empty lists and are initialized again once the
        // presenter delivers their data.
        expandview.initData(time, 1, mTimes, this, 0, false);
        expandview.initData(upYzListInfoItem.getCityName(), 2, mColleages, this, 1, false);
        expandview.initData("驿栈特色", 3, listChatr, this, 2, false);
        expandview.initData("推荐排序", 4, Arrays.asList(mProfessions), this, 3, false);
        shareDialog.setShareSuccessListener(url -> {
            // A successful share is recorded with the user id, type 1 and the shared URL.
            HashMap map = new HashMap<>();
            map.put("userId", UserManager.getInstance().getUserId());
            map.put("type", "1");
            map.put("shareUrl", url);
            getP().getShareRecord(ToJsonFactory.toJson(map));
        });
        yzEtLocation.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                  // The trimmed text replaces the keyword and the list reloads from page zero;
                  // returning false leaves the action unconsumed.
                  String  keyWords = yzEtLocation.getText().toString().trim();
                    upYzListInfoItem.setKeyword(keyWords);
                    refresh();
                    hideSoftKeyboard(OrderYzListActivity.this);
                }
                return false;
            }
        });
    }


    /**
     * The keyboard is hidden through the focused view's window token; when no view has focus,
     * nothing happens.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public OrderYzListPresent newP() {
        return new OrderYzListPresent();
    }

    @Override
    public void getNetData() {
        // The whole criteria object, including page, keyword, sort, city and feature, is sent as a
        // JSON request body.
        getP().getYzListInfo(JsonToRequestBodyFactory.toJson(new Gson().toJson(upYzListInfoItem)));
    }

    /**
     * A refreshed (or re-filtered) response is kept. Data from each load-more page is appended to
     * it, and this combined item is what the map button sends. Arrival of any response also
     * re-enables load-more and stops the refresh spinner.
     */
    public void setYzInfoList(YzInfoListItem yzInfoListItem) {
        if (this.yzInfoListItem != null && !isRefresh) {
            this.yzInfoListItem.getData().addAll(yzInfoListItem.getData());
        } else {
            this.yzInfoListItem = yzInfoListItem;
        }
        // The adapter gets its own copy of this page's rows, so rows it later appends do not also
        // land in the stored response's list, which addAll extends separately.
        setData(isRefresh, new ArrayList<>(yzInfoListItem.getData()));
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void initRefreshLayout() {
        // The spinner is shown up front for the first load started in initData, and it stops when
        // a response arrives.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            refresh();
        });
    }

    private void refresh() {
        page = 0;
        isRefresh = true;
        upYzListInfoItem.setPage(page + "");
        // Load-more stays off until the response arrives, so scrolling cannot request the next
        // page while page zero is still pending.
        mAdapter.setEnableLoadMore(false);
        getNetData();
    }

    private void loadMore() {
        page++;
        isRefresh = false;
        upYzListInfoItem.setPage(page + "");
        getNetData();
    }

    /**
     * With PAGE_SIZE 10, a refresh returning 7 rows replaces the list and ends load-more, while a
     * load-more returning 10 rows appends them and keeps load-more open. A load-more returning 0
     * rows leaves the list unchanged and ends load-more.
     */
    private void setData(boolean isRefresh, List<YzInfoListItem.DataBean> data) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
            // The empty view is set on every refresh, so an empty result shows the no-data layout.
            View noDataView = LayoutInflater.from(context).inflate(R.layout.layout_no_data, recyclerView, false);
            mAdapter.setEmptyView(noDataView);
        } else {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 12 is handled; its start and end dates update the criteria and the menu
        // title before the list reloads.
        if (resultCode == 12) {
            upYzListInfoItem.setStartDate(data.getStringExtra("startDate"));
            upYzListInfoItem.setEndDate(data.getStringExtra("endDate"));
            String time = upYzListInfoItem.getStartDate().substring(5).replaceAll("-", "/") + "-" + upYzListInfoItem.getEndDate().substring(5).replaceAll("-", "/");
            expandview.changeTitle(time);
            refresh();
        }
    }

    public void setHotCityList(HotCityItem item) {
        boolean b = false;
        // An "all" entry holding only a search name is put at index 0, so the positions in
        // CityEvent, which index hotCityData, count this entry too.
        HotCityItem.DataBean itemCity = new HotCityItem.DataBean();
        itemCity.setSearchName("全部");
        item.getData().add(0, itemCity);
        hotCityData = item.getData();
        String contentTitle = "位置区域";
        for (int i = 0; i < item.getData().size(); i++) {
            mColleages.add(item.getData().get(i).getSearchName());
            // When the current city name matches an entry, that name becomes the menu title and
            // the menu is initialized with the selected flag.
            if (upYzListInfoItem != null && upYzListInfoItem.getCityName().equals(item.getData().get(i).getSearchName())) {
                contentTitle = upYzListInfoItem.getCityName();
                b = true;
            }
        }

        expandview.initData(contentTitle, 2, mColleages, this, 1, b);

    }

    public void setCollectioned(int position, Long userCollectionId) {
        // This check keeps a position past the end of the current list from being used.
        if (position < mAdapter.getData().size()) {
            mAdapter.getItem(position).setUserCollectionId(userCollectionId);
            mAdapter.notifyItemChanged(position);
        }
    }

    @Subscribe
    public void getListByorder(OrderEvent event) {
        // The event position indexes the sort labels and is sent as sortType; for example,
        // position 2 shows 低价优先 and sends "2".
        expandview.changeTitle(mProfessions[event.getPosition()]);
        upYzListInfoItem.setSortType(event.getPosition() + "");
        refresh();
    }

    @Subscribe
    public void getListByCharacter(CharacterEvent event) {
        // The selected feature's id becomes roomTypeId; the inserted "all" entry has id 0.
        expandview.changeTitle(characterItems.get(event.getPosition()).getName());
        upYzListInfoItem.setRoomTypeId(characterItems.get(event.getPosition()).getId());
        refresh();
    }

    @Subscribe
    public void getListByCity(CityEvent event) {
        // Choosing a city also replaces the search coordinates with that city's latitude and
        // longitude.
        expandview.changeTitle(hotCityData.get(event.getPosition()).getSearchName());
        upYzListInfoItem.setCityName(hotCityData.get(event.getPosition()).getSearchName());
        upYzListInfoItem.setCurrentLatitude(hotCityData.get(event.getPosition()).getLatitude());
        upYzListInfoItem.setCurrentLongitude(hotCityData.get(event.getPosition()).getLongitude());
        refresh();
    }

    public void getYzCharacterList(YzCharacterItem item) {
        characterItems = item.getData();
        // An "all" entry with id 0 is put first; because the loop matches only a positive
        // roomTypeId, this entry never becomes the selected title.
        YzCharacterItem.DataBean all = new YzCharacterItem.DataBean();
        all.setId(0L);
        all.setName("全部");
        all.setImagePath("");
        characterItems.add(0, all);
        String contentTitle = "驿栈特色";
        boolean b = false;
        for (YzCharacterItem.DataBean i : item.getData()) {
            listChatr.add(i.getName());
            if (upYzListInfoItem != null && upYzListInfoItem.getRoomTypeId() > 0 && i.getId() == upYzListInfoItem.getRoomTypeId()) {
                contentTitle = i.getName();
                b = true;
            }
        }
        expandview.initData(contentTitle, 3, listChatr, this, 2, b);
        expandview.initData("推荐排序", 4, Arrays.asList(mProfessions), this, 3, false);
    }
}
