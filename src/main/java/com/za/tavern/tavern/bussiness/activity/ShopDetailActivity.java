/*
 * Product detail screen with a details tab and a reviews tab in a swipeable pager. It passes the
 * "goodId" it was opened with on to the details fragment, and the reviews tab uses
 * HouseCommentListFragment. It reuses the b_my_order_activity layout, with its work_viewpager and
 * work_tabLayout, which RoomDetailActivity also uses. getNetData is empty, so this activity
 * fetches nothing itself.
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
import com.za.tavern.tavern.bussiness.otherfragment.ShopDetailFragment;
import com.za.tavern.tavern.user.adapter.MyAdapter;
import com.za.tavern.tavern.user.presenter.SettingPresent;

import java.util.ArrayList;
import java.util.List;

//商铺详情页面
public class ShopDetailActivity extends BaseActivity<SettingPresent> {
    @BindView(R.id.work_viewpager)
    ViewPager viewPager;
    @BindView(R.id.work_tabLayout)
    TabLayout tabLayout;
    private MyAdapter work_Adapter;
    private List<String> tabs;    //表头数据源
    private List<Fragment> fragments;   //数据源

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("商品详情");
      initView();
    }

    private void initView() {
        tabs = new ArrayList<>();
        tabs.add("详情");
        tabs.add("评价");
        fragments = new ArrayList<>();
        ShopDetailFragment shopDetailFragment = new ShopDetailFragment();
        Bundle bundle = new Bundle();
        // The arguments must be set before the fragment is handed to the pager; a missing extra is
        // stored as null under "goodId".
        bundle.putString("goodId", getIntent().getStringExtra("goodId"));
        shopDetailFragment.setArguments(bundle);
        fragments.add(shopDetailFragment);
        fragments.add(new HouseCommentListFragment());
        work_Adapter=new MyAdapter(getSupportFragmentManager(),tabs,fragments);
        viewPager.setAdapter(work_Adapter);
        // Runs after setAdapter, so the tab bar gets one tab per page, labelled in order from
        // tabs.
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
