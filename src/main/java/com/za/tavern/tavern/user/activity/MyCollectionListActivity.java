/*
 * Shows three collection lists as tabs over one pager. initData sets the title, then builds a list
 * of tab titles and a list of fragments in matching order, hands both to MyAdapter, and links the
 * tab bar to the pager. getNetData is empty, so the activity sends no request of its own.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.adapter.MyAdapter;
import com.za.tavern.tavern.user.otherfragment.MyGoodsCollectionFragment;
import com.za.tavern.tavern.user.otherfragment.MyHouseCollectionFragment;
import com.za.tavern.tavern.user.otherfragment.MyLifeCircleCollectionFragment;
import com.za.tavern.tavern.user.presenter.MyCollectionListPresent;
import com.za.tavern.tavern.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionListActivity extends BaseActivity<MyCollectionListPresent> {
    private List<Fragment> fragments;
    private List<String> tabs;
    @BindView(R.id.work_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.work_viewpager)
    NoScrollViewPager viewPager;
    private MyAdapter work_Adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
       topBar.setTitle("我的收藏");
        initView();
    }

    private void initView() {
        // Titles are added in the same order as the fragments below, so index 0 to 2 pairs each
        // title with its fragment. Keep the two lists the same length when adding a tab.
        tabs = new ArrayList<>();
        tabs.add("房源");
        tabs.add("商品");
        tabs.add("生活圈");


        fragments = new ArrayList<>();
        fragments.add(new MyHouseCollectionFragment());
        fragments.add(new MyGoodsCollectionFragment());
        fragments.add(new MyLifeCircleCollectionFragment());

        work_Adapter = new MyAdapter(getSupportFragmentManager(),tabs, fragments);
        viewPager.setAdapter(work_Adapter);
        // This must come after setAdapter, because setupWithViewPager builds the tabs from the
        // adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public MyCollectionListPresent newP() {
        return new MyCollectionListPresent();
    }

    /**
     * Intentionally empty. The activity requests nothing here.
     */
    @Override
    public void getNetData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_collectionlist_activity;
    }
}
