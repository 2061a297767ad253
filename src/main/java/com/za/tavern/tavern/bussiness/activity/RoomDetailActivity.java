/*
 * Room detail screen with two swipeable tabs, details and reviews, each backed by its own
 * fragment. initData sets the title and builds the tab pages; getNetData is empty, so this
 * activity makes no network call.
 */
package com.za.tavern.tavern.bussiness.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.bussiness.otherfragment.HouseCommentListFragment;
import com.za.tavern.tavern.bussiness.otherfragment.YzDetailFragment;
import com.za.tavern.tavern.user.adapter.MyAdapter;
import com.za.tavern.tavern.user.presenter.SettingPresent;

import java.util.ArrayList;
import java.util.List;

//房源详情
public class RoomDetailActivity extends BaseActivity<SettingPresent> {
    @BindView(R.id.work_viewpager)
    ViewPager viewPager;
    @BindView(R.id.work_tabLayout)
    TabLayout tabLayout;
    private MyAdapter work_Adapter;
    private List<String> tabs;
    private List<Fragment> fragments;   //数据源

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("房源详情");
      initView();
    }

    /**
     * tabs and fragments are matched by index, so the first title labels YzDetailFragment and the
     * second labels HouseCommentListFragment; adding a tab needs an entry in both lists.
     */
    private void initView() {
        tabs = new ArrayList<>();
        tabs.add("详情");
        tabs.add("评价");
        fragments = new ArrayList<>();
        fragments.add(new YzDetailFragment());
        fragments.add(new HouseCommentListFragment());
        work_Adapter=new MyAdapter(getSupportFragmentManager(),tabs,fragments);
        viewPager.setAdapter(work_Adapter);
        // Must follow setAdapter, because setupWithViewPager reads the pager's adapter to create
        // one tab per page.
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public SettingPresent newP() {
        return new SettingPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.b_my_order_activity;
    }

    @Override
    public void getNetData() {


    }
}
