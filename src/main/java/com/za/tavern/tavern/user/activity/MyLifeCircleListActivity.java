/*
 * Shows the user's life-circle posts in two tabs, published and drafts, each backed by its own
 * fragment. Tab titles and fragments are added in the same order and handed together to MyAdapter.
 * The TabLayout is then linked to the NoScrollViewPager. The activity sends no request itself:
 * getNetData is empty and nothing here calls the presenter.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.adapter.MyAdapter;
import com.za.tavern.tavern.user.otherfragment.LifeCirclePublicFragment;
import com.za.tavern.tavern.user.otherfragment.LifeCircleTrashFragment;
import com.za.tavern.tavern.user.presenter.MyFriendsListPresent;
import com.za.tavern.tavern.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的生活圈
 */
public class MyLifeCircleListActivity extends BaseActivity<MyFriendsListPresent> {

    @BindView(R.id.work_viewpager)
    NoScrollViewPager viewPager;
    @BindView(R.id.work_tabLayout)
    TabLayout tabLayout;

    private List<String> tabs;
    private List<Fragment> fragments;
    private MyAdapter work_Adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_life_circle;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("我的生活圈");
        initView();
    }

    private void initView() {
        tabs = new ArrayList<>();
        // The order of titles must match the order of fragments below: index 0 is published, index
        // 1 is drafts.
        tabs.add("已发表");
        tabs.add("草稿箱");

        fragments = new ArrayList<>();

        LifeCirclePublicFragment publicFragment = new LifeCirclePublicFragment();

        LifeCircleTrashFragment trashFragment = new LifeCircleTrashFragment();


        fragments.add(publicFragment);
        fragments.add(trashFragment);
        // The adapter pairs titles and fragments by index, so adding or removing a tab means
        // changing both lists.
        work_Adapter = new MyAdapter(getSupportFragmentManager(), tabs, fragments);
        viewPager.setAdapter(work_Adapter);
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public MyFriendsListPresent newP() {
        return new MyFriendsListPresent();
    }


    @Override
    public void getNetData() {


    }

}
