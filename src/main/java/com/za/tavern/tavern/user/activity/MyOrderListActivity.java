/*
 * Shows the user's orders in two tabs titled 驿栈 and 商品 (goods), each with its own fragment paired
 * to its title by index and handed to MyAdapter. After the TabLayout is linked to the ViewPager,
 * the "type" string extra of the launching intent picks the starting tab. The activity sends no
 * request itself, since getNetData is empty.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.adapter.MyAdapter;
import com.za.tavern.tavern.user.otherfragment.MyOrderShopFragment;
import com.za.tavern.tavern.user.otherfragment.MyOrderYzFragment;
import com.za.tavern.tavern.user.presenter.MyFriendsListPresent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单列表
 */

public class MyOrderListActivity extends BaseActivity<MyFriendsListPresent> {

    @BindView(R.id.work_viewpager)
    ViewPager viewPager;
    @BindView(R.id.work_tabLayout)
    TabLayout tabLayout;

    private List<String> tabs;
    private List<Fragment> fragments;
    private MyAdapter work_Adapter;

    @Override
    public int getLayoutId() {
        return R.layout.my_order_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("我的订单");
        initView();
    }

    private void initView() {
        tabs = new ArrayList<>();
        tabs.add("驿栈");
        tabs.add("商品");

        fragments = new ArrayList<>();

        MyOrderYzFragment orderYzFragment = new MyOrderYzFragment();

        MyOrderShopFragment orderShopFragment = new MyOrderShopFragment();



        // Adding order fixes page indexes: 0 for the 驿栈 fragment and 1 for goods, the index used
        // by the "type" check below.
        fragments.add(orderYzFragment);

        fragments.add(orderShopFragment);

        work_Adapter = new MyAdapter(getSupportFragmentManager(), tabs, fragments);
        viewPager.setAdapter(work_Adapter);
        tabLayout.setupWithViewPager(viewPager);

        // Only the exact string "1" opens the goods tab at index 1; any other value, or no extra
        // at all, leaves the first tab showing, since "1".equals(null) is false.
        String type = getIntent().getStringExtra("type");
        if ("1".equals(type)){
            viewPager.setCurrentItem(1);

        }


    }


    @Override
    public MyFriendsListPresent newP() {
        return new MyFriendsListPresent();
    }


    @Override
    public void getNetData() {


    }

}
