/*
 * Shows and manages the one house named by TApplication.HouseId. initView inflates a header
 * holding a banner, text views, a calendar and five four-column facility grids, attaches it to the
 * list and requests the house details. setYzDetailInfo fills each header part from the response
 * and ends by calling setStatus, which stores the sale status and labels the up button. Clicking
 * up sends the opposite of the stored status, and clicking modify opens AddHouseActivity. The
 * calendar listener methods live here, and onCalendarIntercept always returns false.
 */
package com.za.tavern.tavern.bussiness.otherfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.router.Router;

import com.youth.banner.Banner;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.TApplication;
import com.za.tavern.tavern.adapter.BannerAdapter;
import com.za.tavern.tavern.base.BaseLazyFragment;
import com.za.tavern.tavern.bussiness.activity.AddHouseActivity;
import com.za.tavern.tavern.bussiness.adapter.AddHouseFFragmentAdapter;
import com.za.tavern.tavern.bussiness.adapter.YzDetailRoomSettingAdapter;
import com.za.tavern.tavern.bussiness.model.YzDetailFragmentItem;
import com.za.tavern.tavern.bussiness.presenter.YzDetailFragmentPresent;
import com.za.tavern.tavern.calendar.calendarLib.Calendar;
import com.za.tavern.tavern.calendar.calendarLib.CalendarView;
import com.za.tavern.tavern.user.activity.CustomProjectActivity;
import com.za.tavern.tavern.utils.L;

import java.util.ArrayList;
import java.util.List;

public class YzDetailFragment extends BaseLazyFragment<YzDetailFragmentPresent> implements CalendarView.OnCalendarInterceptListener, CalendarView.OnCalendarRangeSelectListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    TextView unsubscribeComment;
    TextView mattersInfo;
    Unbinder unbinder;
    private AddHouseFFragmentAdapter adapter;
    /**
     * Each adapter feeds one facility grid and is filled from the facilities group at the same
     * index, 0 to 4.
     */
    private YzDetailRoomSettingAdapter roomSettingListAdapter1, roomSettingListAdapter2, roomSettingListAdapter3, roomSettingListAdapter4, roomSettingListAdapter5;
    TextView title, workPrice, f, s, t, fo, text;
    RelativeLayout goBussiness;
    Banner bannerHome;
    private int requestCode = 10;
    CalendarView mCalendarView;
    private List<String> imgList = new ArrayList<>();
    /**
     * Latest value given to setStatus, read by onViewClicked to pick the request.
     */
    private int status;
    Unbinder unbinder1;
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    @Override
    public void initData(Bundle bundle) {
        initView();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AddHouseFFragmentAdapter(R.layout.yz_detail_fragment_item_layout, null);
        recyclerView.setAdapter(adapter);
        // The header has no parent and is attached through addHeaderView, so its views are found
        // by id here instead of by the binding class.
        View view = View.inflate(context, R.layout.yz_detail_fragment_header, null);
        adapter.addHeaderView(view);
        bannerHome = (Banner) view.findViewById(R.id.banner_home);
        bannerHome.setImageLoader(new BannerAdapter());
        unsubscribeComment = (TextView) view.findViewById(R.id.unsubscribeComment);
        mattersInfo = (TextView) view.findViewById(R.id.mattersInfo);
        text = (TextView) view.findViewById(R.id.text);
        title = (TextView) view.findViewById(R.id.title);
        workPrice = (TextView) view.findViewById(R.id.workPrice);
        f = (TextView) view.findViewById(R.id.f);
        s = (TextView) view.findViewById(R.id.s);
        t = (TextView) view.findViewById(R.id.t);
        fo = (TextView) view.findViewById(R.id.fo);
        goBussiness = (RelativeLayout) view.findViewById(R.id.go_bussiness);
        goBussiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(getActivity())
                        .to(CustomProjectActivity.class)
                        .launch();
            }
        });
        // Below, the range starts at today and ends on 31 December of the current year plus two:
        // if the current year is Y, the last day is 31 December of Y+2.
        mCalendarView = (CalendarView) view.findViewById(R.id.calendarView);
        mCalendarView.setOnCalendarRangeSelectListener(this);
        //自定义拦截逻辑
        mCalendarView.setOnCalendarInterceptListener(this);
        //设置日期范围
        mCalendarView.setRange(mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay(),
                mCalendarView.getCurYear() + 2, 12, 31);
        // The five grids repeat one pattern and differ only in view id: find the view, give it a
        // four-column grid, attach an empty adapter.
        RecyclerView roomSetting1 = (RecyclerView) view.findViewById(R.id.ss);
        roomSetting1.setLayoutManager(new GridLayoutManager(context, 4));
        roomSettingListAdapter1 = new YzDetailRoomSettingAdapter(R.layout.yz_detail_setting_item, null);
        roomSetting1.setAdapter(roomSettingListAdapter1);
        RecyclerView roomSetting2 = (RecyclerView) view.findViewById(R.id.dq);
        roomSetting2.setLayoutManager(new GridLayoutManager(context, 4));
        roomSettingListAdapter2 = new YzDetailRoomSettingAdapter(R.layout.yz_detail_setting_item, null);
        roomSetting2.setAdapter(roomSettingListAdapter2);
        RecyclerView roomSetting3 = (RecyclerView) view.findViewById(R.id.wy);
        roomSetting3.setLayoutManager(new GridLayoutManager(context, 4));
        roomSettingListAdapter3 = new YzDetailRoomSettingAdapter(R.layout.yz_detail_setting_item, null);
        roomSetting3.setAdapter(roomSettingListAdapter3);
        RecyclerView roomSetting4 = (RecyclerView) view.findViewById(R.id.cf);
        roomSetting4.setLayoutManager(new GridLayoutManager(context, 4));
        roomSettingListAdapter4 = new YzDetailRoomSettingAdapter(R.layout.yz_detail_setting_item, null);
        roomSetting4.setAdapter(roomSettingListAdapter4);
        RecyclerView roomSetting5 = (RecyclerView) view.findViewById(R.id.kffw);
        roomSetting5.setLayoutManager(new GridLayoutManager(context, 4));
        roomSettingListAdapter5 = new YzDetailRoomSettingAdapter(R.layout.yz_detail_setting_item, null);
        roomSetting5.setAdapter(roomSettingListAdapter5);
        // Requested last so that every view the response fills already exists.
        getNetData();
    }

    @Override
    public YzDetailFragmentPresent newP() {
        return new YzDetailFragmentPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.yz_detail_fragment;
    }

    @Override
    public void getNetData() {
        // TApplication.HouseId must be set before this fragment loads.
        getP().getYzDetailInfo(TApplication.HouseId);
    }

    public void setYzDetailInfo(YzDetailFragmentItem yzDetailInfo) {

        // The response needs at least five facility groups. Fewer throw IndexOutOfBoundsException
        // here, before any text is set.
        roomSettingListAdapter1.setNewData(yzDetailInfo.getData().getFacilitiesInfo().get(0).getFacilities());
        roomSettingListAdapter2.setNewData(yzDetailInfo.getData().getFacilitiesInfo().get(1).getFacilities());
        roomSettingListAdapter3.setNewData(yzDetailInfo.getData().getFacilitiesInfo().get(2).getFacilities());
        roomSettingListAdapter4.setNewData(yzDetailInfo.getData().getFacilitiesInfo().get(3).getFacilities());
        roomSettingListAdapter5.setNewData(yzDetailInfo.getData().getFacilitiesInfo().get(4).getFacilities());
        // Text is built from the apartment info: 2 rooms, 1 kitchen and 1 toilet give "整套2居室" and
        // "1厨1卫".
        f.setText("整套"+yzDetailInfo.getData().getApartmentInfo().getRoomQuantity()+"居室");
        s.setText("可住"+yzDetailInfo.getData().getHousePersonNumber()+"人");
        t.setText(yzDetailInfo.getData().getApartmentInfo().getKitchenQuantity()+"厨"+yzDetailInfo.getData().getApartmentInfo().getToiletQuantity()+"卫");
        fo.setText(yzDetailInfo.getData().getBedModelName());
        title.setText(yzDetailInfo.getData().getTitle());
        workPrice.setText("¥" + yzDetailInfo.getData().getWorkPrice());
        text.setText(yzDetailInfo.getData().getText());
        // Prefixed with "." like each notice line below.
        unsubscribeComment.setText("." + yzDetailInfo.getData().getUnsubscribeComment());
        StringBuffer stringBuffer = new StringBuffer("");
        // Only notices with checked_status 2 are listed, one per line. Statuses 2, 1, 2 give two
        // lines, each made of ".", the text and a newline.
        for (int i = 0; i < yzDetailInfo.getData().getMattersInfo().size(); i++) {
            if (yzDetailInfo.getData().getMattersInfo().get(i).getChecked_status() == 2) {
                stringBuffer.append("." + yzDetailInfo.getData().getMattersInfo().get(i).getText() + "\n");
            }
        }
        mattersInfo.setText(stringBuffer.toString());
        // The same URL list serves as both the banner images and the banner titles.
        for (int i = 0; i < yzDetailInfo.getData().getImageInfo().size(); i++) {
            imgList.add(yzDetailInfo.getData().getImageInfo().get(i).getUrl());
        }
        bannerHome.setBannerStyle(1);
        bannerHome.setImages(imgList);
        bannerHome.setBannerTitles(imgList);
        //banner设置方法全部调用完毕时最后调用
        bannerHome.start();
        // Returns the list to its top, where the header sits.
        recyclerView.scrollToPosition(0);
        setStatus(yzDetailInfo.getData().getStatus());
    }

    /**
     * Presenter callback too. A house on sale (status 1) offers 下架, any other 上架.
     */
    public void setStatus(int status) {
        // Kept so onViewClicked can ask for the opposite state. The getView() lookup needs the
        // fragment's view, so a call before it is created or after it is destroyed throws.
        this.status = status;
        ((TextView) getView().findViewById(R.id.up)).setText(status == 1 ? "下架" : "上架");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == 11) {
            L.i("ok");
            String result = data.getStringExtra("result");
        }
    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        int day = calendar.getDay();
        return false;
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }



    @Override
    @SuppressLint("SetTextI18n")
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {

    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {

    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {

    }

    @OnClick({R.id.up, R.id.modify})
    public void onViewClicked(View view) {
        // Both ids reach this method through the click listeners set in
        // YzDetailFragment_ViewBinding.
        switch (view.getId()) {
            // The request uses the stored status, for example status 1 sends "0". Neither status
            // nor the label changes here; they change only when setStatus runs again.
            case R.id.up:
                // operate 1 puts the house on sale, 0 takes it off.
                getP().up(TApplication.HouseId, status == 1 ? "0" : "1");
                break;
            case R.id.modify:
                // Opens the editor with no extras.
                Router.newIntent(getActivity())
                        .to(AddHouseActivity.class)
                        .launch();
                break;
            default:
                break;
        }
    }
}
