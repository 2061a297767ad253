/*
 * Lets the user pick search criteria for lodgings and shows a recommended list underneath. The
 * criteria are dates, city with coordinates, a keyword, a characteristic, guest count and two
 * on/off flags. initData seeds defaults from SpUtils and today's date, builds the list adapter,
 * then calls getNetData, which leads to getHotRoom and then updateRecommend. Picker screens are
 * started with startActivityForResult and report back through onActivityResult, which tells them
 * apart by result code (11 to 15) rather than request code. Tapping go, or an available
 * recommended item, copies the current fields into an UpYzListInfoItem and opens the list or
 * detail screen with it.
 */
package com.za.tavern.tavern.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.calendarRange.CalendarRangeActivity;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.adapter.DetailRecommendListAdapter;
import com.za.tavern.tavern.user.model.RecommendWrapper;
import com.za.tavern.tavern.user.model.UpYzListInfoItem;
import com.za.tavern.tavern.user.model.YzDetailItem;
import com.za.tavern.tavern.user.presenter.SettingPresent;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.DateUtil;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.SpUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class OrderYzActivity extends BaseActivity<SettingPresent> {

    @BindView(R.id.startDate)
    TextView startDate;
    @BindView(R.id.endDate)
    TextView endDate;
    @BindView(R.id.custom)
    TextView custom;
    @BindView(R.id.livePerson)
    TextView livePerson;
    @BindView(R.id.current_location)
    TextView currentLocation;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.customStatus)
    Switch customStatus;
    @BindView(R.id.firstNightStatus)
    Switch firstNightStatus;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;

    @BindView(R.id.tv_total_days)
    TextView tv_total_days;
    /**
     * Reused for every picker launch; only the latest one is kept.
     */
    private Intent intent;
    /**
     * Both flags are 0 or 1, mirrored from the two switches by the listeners set in initView and
     * sent unchanged in the search item.
     */
    private int customStatusFlag = 0;
    private int firstNightStatusFlag = 0;
    /**
     * Shared by every picker, so onActivityResult cannot use it to tell them apart and relies on
     * resultCode instead.
     */
    private int requestCode = 10;
    /**
     * Guest count: starts at 1, the reducenumber case never lets it drop below 1, and addnumber
     * has no upper bound.
     */
    private int livePersonInt = 1;
    /**
     * Fallback coordinates, used until SpUtils or a result with code 11 replaces them.
     */
    private String currentLongitude = "114.305392";
    private String currentLatitude = "30.593098";
    /**
     * 0 means no characteristic chosen; result 14 sets it from the "id" extra, and result 15
     * resets it to 0.
     */
    private long CharacterId = 0;
    /**
     * Page index for the recommendation request; updateRecommend replaces the list when it is 0
     * and appends otherwise.
     */
    private int page = 0;
    private DetailRecommendListAdapter mAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("订驿栈");
        // Runs before the adapter is built, so the date texts and switch flags are in place before
        // any item click can read them.
        initView();
        // Stored values win over the field initialisers; the same fallback strings are passed in
        // case nothing is stored.
        currentLongitude = (String) SpUtils.get(this, Constants.Lon, "114.305392");
        currentLatitude = (String) SpUtils.get(this, Constants.Lat, "30.593098");

        currentLocation.setText((String) SpUtils.get(this, Constants.Location, "武汉"));

        // Starts with no data; the header is inflated without a parent and added to the adapter,
        // so it scrolls with the items.
        mAdapter = new DetailRecommendListAdapter(R.layout.yz_detail_activity_item_layout, null);
        View headerView = LayoutInflater.from(this).inflate(R.layout.do_order_header_layout_2, null);
        mAdapter.addHeaderView(headerView);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            YzDetailItem.DataBean.RecommendBean item = (YzDetailItem.DataBean.RecommendBean) adapter.getItem(position);

            // Only items with at least one room open the detail screen; otherwise a toast is shown
            // and nothing is launched.
            if (item.getRoomNumber() > 0) {

                // Built from the same fields as the go button's search item, but with num "5"
                // instead of "20".
                UpYzListInfoItem orderYzInfo = new UpYzListInfoItem();
                orderYzInfo.setCurrentLongitude(currentLongitude);
                orderYzInfo.setCurrentLatitude(currentLatitude);
                orderYzInfo.setLivePerson(livePersonInt);
                orderYzInfo.setRoomTypeId(CharacterId);
                orderYzInfo.setCustomStatus(customStatusFlag);
                orderYzInfo.setFirstNightStatus(firstNightStatusFlag);
                orderYzInfo.setCityName(currentLocation.getText().toString());
                orderYzInfo.setStartDate(startDate.getText().toString());
                orderYzInfo.setEndDate(endDate.getText().toString());
                // Reads the stored user id twice; the result is that id, or null when none is
                // stored.
                orderYzInfo.setUserId((String) SpUtils.get(this, Constants.UserId, null) != null ? (String) SpUtils.get(this, Constants.UserId, null) : null);
                orderYzInfo.setPage("0");
                orderYzInfo.setNum("5");
                // The collection user id is set only when UserManager reports a non-empty id;
                // otherwise it keeps the item's default.
                if (!TextUtils.isEmpty(com.za.tavern.tavern.common.UserManager.getInstance().getUserId()))
                    orderYzInfo.setCollectionUserId(com.za.tavern.tavern.common.UserManager.getInstance().getUserId());
                if (!TextUtils.isEmpty(location.getText())) {
                    orderYzInfo.setKeyword(location.getText().toString());
                }
                // Numeric ids become strings by concatenation, e.g. an id of 42 is sent as "42".
                Router.newIntent(this).to(YzDetailActivity.class).putString("id", "" + item.getId()).putString("feeScaleId", "" + item.getFeeScaleId()).putSerializable("orderYzInfo", orderYzInfo).launch();
            } else {
                showToast("房间已被预订完，换一家试试！");
            }
        });

        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setAdapter(mAdapter);

        getNetData();
    }

    private void initView() {

        // Defaults to a one-night stay: startDate is today and endDate tomorrow, both formatted
        // yyyy-MM-dd.
        Calendar ca = Calendar.getInstance();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        System.out.println(sf.format(ca.getTime()));
        startDate.setText(sf.format(ca.getTime()));

        // Calendar.add rolls over month and year, so the last day of a month yields the first day
        // of the next.
        ca.add(Calendar.DATE, 1);
        endDate.setText(sf.format(ca.getTime()));

        // These listeners fire only on a change, so each flag stays at 0 until its switch is
        // toggled.
        customStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    customStatusFlag = 1;
                } else {
                    customStatusFlag = 0;
                }
            }
        });
        firstNightStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    firstNightStatusFlag = 1;
                } else {
                    firstNightStatusFlag = 0;
                }
            }
        });
    }

    @Override
    public SettingPresent newP() {
        return new SettingPresent();
    }

    @Override
    public void getNetData() {
        // Resetting page to 0 makes updateRecommend replace the list instead of appending to it.
        page = 0;
        getHotRoom();
    }

    /**
     * Advances the page so the next response is appended to what is already shown.
     */
    public void getMoreData() {
        page++;
        getHotRoom();
    }

    /**
     * One handler for ten ids; ids not covered by a case fall through the switch and do nothing.
     */
    @OnClick({R.id.go, R.id.city, R.id.choose_location, R.id.choose_range, R.id.addnumber, R.id.reducenumber, R.id.r_custom, R.id.friends_yz, R.id.friends_yz_gone, R.id.my_yz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go:
                UpYzListInfoItem orderYzInfo = new UpYzListInfoItem();
                // Empty coordinates are skipped, leaving whatever UpYzListInfoItem holds by
                // default.
                if (!TextUtils.isEmpty(currentLongitude))
                    orderYzInfo.setCurrentLongitude(currentLongitude);
                if (!TextUtils.isEmpty(currentLatitude))
                    orderYzInfo.setCurrentLatitude(currentLatitude);
                orderYzInfo.setLivePerson(livePersonInt);
                orderYzInfo.setRoomTypeId(CharacterId);
                orderYzInfo.setCustomStatus(customStatusFlag);
                orderYzInfo.setFirstNightStatus(firstNightStatusFlag);
                orderYzInfo.setCityName(currentLocation.getText().toString());
                orderYzInfo.setStartDate(startDate.getText().toString());
                orderYzInfo.setEndDate(endDate.getText().toString());
                orderYzInfo.setUserId((String) SpUtils.get(this, Constants.UserId, null) != null ? (String) SpUtils.get(this, Constants.UserId, null) : null);
                orderYzInfo.setPage("0");
                // Asks the list screen for twenty results per page.
                orderYzInfo.setNum("20");
                if (!TextUtils.isEmpty(com.za.tavern.tavern.common.UserManager.getInstance().getUserId()))
                    orderYzInfo.setCollectionUserId(com.za.tavern.tavern.common.UserManager.getInstance().getUserId());
                if (!TextUtils.isEmpty(location.getText())) {
                    orderYzInfo.setKeyword(location.getText().toString());
                }
                Router.newIntent(context).to(OrderYzListActivity.class).putSerializable("orderYzInfo", orderYzInfo).launch();
                break;
            // All four pickers use the same requestCode; their results are sorted out by
            // resultCode in onActivityResult.
            case R.id.choose_range:
                intent = new Intent(OrderYzActivity.this, CalendarRangeActivity.class);
                startActivityForResult(intent, requestCode);
                break;
            case R.id.choose_location:
                intent = new Intent(OrderYzActivity.this, SearchHistoryListActivity.class);
                // Passes the city currently shown, so the search screen can use it.
                intent.putExtra("city", currentLocation.getText().toString());
                startActivityForResult(intent, requestCode);
                break;
            case R.id.city:
                intent = new Intent(OrderYzActivity.this, CityPickerActivity.class);
                startActivityForResult(intent, requestCode);
                break;
            case R.id.r_custom:
                intent = new Intent(OrderYzActivity.this, YzCharacteristicActivity.class);
                startActivityForResult(intent, requestCode);
                break;
            case R.id.addnumber:
                livePersonInt++;
                livePerson.setText(livePersonInt + "人");
                break;
            case R.id.reducenumber:
                // Keeps at least one guest: at 1 the test 1 - 1 > 0 fails, so the count and its
                // label stay unchanged.
                if (livePersonInt - 1 > 0) {
                    livePersonInt--;
                    livePerson.setText(livePersonInt + "人");
                }
                break;
            // Each list opens only if checkLogin returns true. The "type" extra is "2" here, "3"
            // for friends_yz_gone and "1" for my_yz.
            case R.id.friends_yz:
                if (checkLogin()) {
                    Router.newIntent(context).to(YzListActivity.class).putString("type", "2").launch();
                }

                break;
            case R.id.friends_yz_gone:
                if (checkLogin()) {
                    Router.newIntent(context).to(YzListActivity.class).putString("type", "3").launch();
                }

                break;
            case R.id.my_yz:
                if (checkLogin()) {
                    Router.newIntent(context).to(YzListActivity.class).putString("type", "1").launch();
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes: 11 carries longitude, latitude and city; 12 a start and end date; 13 a
        // keyword name; 14 a characteristic name and id; 15 clears the characteristic.
        if (resultCode == 11) {
            L.i("ok");
            currentLongitude = data.getStringExtra("longitude");
            currentLatitude = data.getStringExtra("latitude");
            String city = data.getStringExtra("city");
            L.i(currentLongitude + "");
            L.i(city);
            currentLocation.setText(city);

        } else if (resultCode == 12) {
            startDate.setText(data.getStringExtra("startDate"));
            endDate.setText(data.getStringExtra("endDate"));
            // The day count comes from DateUtil.startToEnd on the two returned strings and is
            // shown as 共N天.
            tv_total_days.setText("共" + DateUtil.startToEnd(data.getStringExtra("startDate"), data.getStringExtra("endDate")) + "天");
        } else if (resultCode == 13) {
            location.setText(data.getStringExtra("name"));
        } else if (resultCode == 14) {
            custom.setText(data.getStringExtra("name"));
            // getLongExtra falls back to 0 when "id" is absent, which reads the same as no
            // characteristic chosen.
            CharacterId = data.getLongExtra("id", 0);
        } else if (resultCode == 15) {
            custom.setText("请选择");
            CharacterId = 0;
        }
    }

    public void updateRecommend(List<YzDetailItem.DataBean.RecommendBean> recommendList) {
        // The first page replaces the adapter's data and later pages append to it.
        if (page == 0) {
            mAdapter.setNewData(recommendList);
        } else {
            mAdapter.addData(recommendList);
        }
        // Fewer than 10 items marks the end, so loadMoreEnd stops further loading. A null list, or
        // 10 or more items, only completes the current load.
        if (recommendList != null && recommendList.size() < 10) {
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    public void getHotRoom() {
        showDialog();
        String url = "http://api.hotel.example";
        // Sends the page and a size of 20 as strings. The composed transformers set the threads,
        // turn API errors into NetError, and tie the subscription to the activity's lifecycle.
        RetrofitManager.getInstance().getApiService(url)
                .getHotRoom(page + "", 20 + "")
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<RecommendWrapper>() {
                    @Override
                    protected void onFail(NetError error) {
                        hideDialog();
                        // On failure the loading dialog is closed and a retry view built from the
                        // error is shown.
                        setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(RecommendWrapper recommendWrapper) {
                        hideDialog();
                        // Only code 200 updates the list; any other code just closes the dialog.
                        if (recommendWrapper.getCode() == 200) {
                            updateRecommend(recommendWrapper.getData());
                        }
                    }
                });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_yz;
    }
}
