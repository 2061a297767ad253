/*
 * Product management screen with two product tabs, shown through two separate ShopManageUpFragment
 * instances in a swipeable pager. It reuses the b_my_order_activity layout shared with the detail
 * screens, and getNetData is empty, so it fetches nothing itself.
 */
package com.za.tavern.tavern.bussiness.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.bussiness.otherfragment.ShopManageUpFragment;
import com.za.tavern.tavern.user.adapter.MyAdapter;
import com.za.tavern.tavern.user.presenter.MyFriendsListPresent;

import java.util.ArrayList;
import java.util.List;

//商品管理页面
public class ShopManageListActivity extends BaseActivity<MyFriendsListPresent> {
    @BindView(R.id.work_viewpager)
    ViewPager viewPager;
    @BindView(R.id.work_tabLayout)
    TabLayout tabLayout;
    private MyAdapter work_Adapter;
    private List<String> tabs;    //表头数据源
    private List<Fragment> fragments;   //数据源

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("商品管理");
      initView();
    }

    private void initView() {
        tabs = new ArrayList<>();
        // The counts in these titles are part of the literal strings, so changing the numbers
        // shown means editing them here.
        tabs.add("已上架(4)");
        tabs.add("未上架(6)");
        fragments = new ArrayList<>();
        fragments.add(new ShopManageUpFragment());
        // Both tabs get a fresh ShopManageUpFragment with no arguments set, so the two pages are
        // built identically.
        fragments.add(new ShopManageUpFragment());
        work_Adapter=new MyAdapter(getSupportFragmentManager(),tabs,fragments);
        viewPager.setAdapter(work_Adapter);
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public MyFriendsListPresent newP() {
        return new MyFriendsListPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.b_my_order_activity;
    }

    @Override
    public void getNetData() {


    }
}
