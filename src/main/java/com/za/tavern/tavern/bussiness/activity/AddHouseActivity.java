/*
 * Four-step wizard for creating a house listing, with one fragment per ViewPager page. The page
 * listener keeps currentPosition, the step title and the visible bottom bar in line with the page
 * on screen. On the first three pages, bottom1 serialises the matching shared TApplication model
 * to JSON and sends it through the presenter. On the last page, the two publish buttons call the
 * image fragment's setModel, then send houseImgsInfo with operate set to 0 or 1. setAddHouse moves
 * one page forward and uploadSuccess closes the screen; both are public so code outside the class
 * can call them.
 */
package com.za.tavern.tavern.bussiness.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.TApplication;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.bussiness.adapter.TabFragmentPagerAdapter;
import com.za.tavern.tavern.bussiness.otherfragment.AddHouseFFragment;
import com.za.tavern.tavern.bussiness.otherfragment.AddHouseFoFragment;
import com.za.tavern.tavern.bussiness.otherfragment.AddHouseSFragment;
import com.za.tavern.tavern.bussiness.otherfragment.AddHouseTFragment;
import com.za.tavern.tavern.bussiness.presenter.AddHouseActivityPresent;
import com.za.tavern.tavern.http.JsonToRequestBodyFactory;
import com.za.tavern.tavern.utils.L;

import java.util.ArrayList;
import java.util.List;

public class AddHouseActivity extends BaseActivity<AddHouseActivityPresent> {


    @BindView(R.id.work_viewpager)
    ViewPager viewPager;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.bottom1)
    RelativeLayout bottom1;
    @BindView(R.id.bottom2)
    LinearLayout bottom2;
    /**
     * The fourth page's fragment has its own field because the publish buttons call its setModel.
     */
    private AddHouseFFragment addHouseFFragment;
    private AddHouseSFragment addHouseSFragment;
    private AddHouseFoFragment addHouseFoFragment;
    private AddHouseTFragment addHouseTFragment;


    private TabFragmentPagerAdapter work_Adapter;
    private List<Fragment> fragments;

    /**
     * Index of the current page, from 0 to 3. Every click branch and setAddHouse read it.
     */
    private int currentPosition = 0;
    private String HouseId;

    @Override
    public int getLayoutId() {
        return R.layout.add_house_activity;
    }

    @Override
    public AddHouseActivityPresent newP() {

        return new AddHouseActivityPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // Fragments are added in page order, so index 3 is addHouseFoFragment, the one the publish
        // buttons use.
        fragments = new ArrayList<>();
        addHouseFFragment = new AddHouseFFragment();
        addHouseSFragment = new AddHouseSFragment();
        addHouseTFragment = new AddHouseTFragment();
        addHouseFoFragment = new AddHouseFoFragment();


        fragments.add(addHouseFFragment);
        fragments.add(addHouseSFragment);
        fragments.add(addHouseTFragment);
        fragments.add(addHouseFoFragment);

        work_Adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(work_Adapter);
        //设置监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, position is the page at the left edge, so currentPosition can
                // briefly differ from the selected page. onPageSelected sets the value used once
                // the page settles.
                currentPosition = position;
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Bottom1 carries the per-step upload and bottom2 holds the two publish buttons, so
                // only the last page shows bottom2, however the page was reached.
                if (currentPosition == 3) {
                    bottom1.setVisibility(View.GONE);
                    bottom2.setVisibility(View.VISIBLE);
                } else {
                    bottom1.setVisibility(View.VISIBLE);
                    bottom2.setVisibility(View.GONE);
                }
                // Titles use the same 0 to 3 page index. Any other value leaves the title
                // unchanged.
                switch (currentPosition) {
                    case 0:
                        title.setText("第一步 基础信息");

                        break;
                    case 1:
                        title.setText("第二步: 房源介绍");

                        break;
                    case 2:
                        title.setText("第三步: 预定信息");

                        break;
                    case 3:
                        title.setText("第四步: 上传图片");

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void getNetData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.bottom1, R.id.now_public, R.id.no_public})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back moves one page left and leaves the screen only from the first page.
                if (currentPosition == 0) {
                    finish();
                } else {
                    viewPager.setCurrentItem(currentPosition - 1);
                }
                break;
            case R.id.bottom1:
                // Each of the first three pages sends its own model: page 0 sends
                // houseBaseInfoItem, page 1 sends houseIntroduceItem and page 2 sends
                // houseOrdertem. The log line uses fastjson, but the request body is built with
                // Gson. On page 3 nothing is sent, and bottom1 itself does not change the page.
                if (currentPosition == 0) {
                    L.i(JSON.toJSONString(TApplication.houseBaseInfoItem.getData()));
                    getP().uploadBaseInfo(JsonToRequestBodyFactory.toJson(new Gson().toJson(TApplication.houseBaseInfoItem.getData())));
                }
                if (currentPosition == 1) {
                    L.i(JSON.toJSONString(TApplication.houseIntroduceItem.getData()));
                    getP().uploadHouseIntroduce(JsonToRequestBodyFactory.toJson(new Gson().toJson(TApplication.houseIntroduceItem.getData())));
                }
                if (currentPosition == 2) {
                    L.i(JSON.toJSONString(TApplication.houseOrdertem.getData()));
                    getP().uploadOrderInfo(JsonToRequestBodyFactory.toJson(new Gson().toJson(TApplication.houseOrdertem.getData())));
                }
                break;
            case R.id.no_public:
                // setModel on the image fragment runs before houseImgsInfo is read and serialised.
                // This branch sets operate to 0 and now_public sets it to 1; otherwise the two
                // branches are the same.
                addHouseFoFragment.setModel();
                TApplication.houseImgsInfo.getData().setOperate(0);
                L.i(JSON.toJSONString(TApplication.houseImgsInfo.getData()));
                getP().uploadImgsInfo(JsonToRequestBodyFactory.toJson(new Gson().toJson(TApplication.houseImgsInfo.getData())));
                break;
            case R.id.now_public:
                addHouseFoFragment.setModel();
                TApplication.houseImgsInfo.getData().setOperate(1);
                L.i(JSON.toJSONString(TApplication.houseImgsInfo.getData()));
                getP().uploadImgsInfo(JsonToRequestBodyFactory.toJson(new Gson().toJson(TApplication.houseImgsInfo.getData())));
                break;
            default:
                break;
        }
    }

    /**
     * Ends the wizard and leaves the shared TApplication models as they are.
     */
    public void uploadSuccess() {
        finish();
    }

    /**
     * Moves one page forward. setCurrentItem fires onPageSelected when the page changes, which
     * updates currentPosition, the title and the bottom bars. From page 3, the index 4 is past the
     * four pages, and ViewPager stays on the last page.
     */
    public void setAddHouse() {
        viewPager.setCurrentItem(currentPosition + 1);
    }
}
