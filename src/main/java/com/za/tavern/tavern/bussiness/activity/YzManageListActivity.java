/*
 * Shows three tabs, 在售, 停售 and 待完善, each with empty counts and each backed by its own
 * YzManageFragment, in a ViewPager linked to a TabLayout. initData sets the title and builds the
 * pager, and getNetData requests nothing. An RxBus subscription for String events is opened in
 * initView, and onDestroy makes the matching unsubscribe call.
 */
package com.za.tavern.tavern.bussiness.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.bussiness.otherfragment.YzManageFragment;
import com.za.tavern.tavern.event.RxBus;
import com.za.tavern.tavern.user.adapter.MyAdapter;
import com.za.tavern.tavern.user.presenter.MyFriendsListPresent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class YzManageListActivity extends BaseActivity<MyFriendsListPresent>{

    @BindView(R.id.work_viewpager)
    ViewPager viewPager;
    @BindView(R.id.work_tabLayout)
    TabLayout tabLayout;
    /**
     * tabs and fragments are parallel lists: the title at index i labels the fragment at index i.
     */
    private List<String> tabs;
    private List<Fragment> fragments;
    private MyAdapter work_Adapter;

    @Override
    public void initData(Bundle savedInstanceState) {

            topBar.setTitle("房屋管理");
            initView();

    }

    private void initView() {

        tabs = new ArrayList<>();
        tabs.add("在售()");
        tabs.add("停售()");
        tabs.add("待完善()");
        fragments = new ArrayList<>();
        fragments.add(new YzManageFragment());
        fragments.add(new YzManageFragment());
        fragments.add(new YzManageFragment());

        // Uses the support fragment manager because the pages are support fragments.
        work_Adapter = new MyAdapter(getSupportFragmentManager(), tabs, fragments);
        viewPager.setAdapter(work_Adapter);

        // Builds the tabs from the pager, so the adapter must be set first.
        tabLayout.setupWithViewPager(viewPager);

        RxBus.getInstance().subscribe(String.class, new Consumer<String>() {
            @Override
            public void accept(String o) throws Exception {
                if (o.equals("go_shop")) {

                }
            }
        });

    }

    @Override
    public void getNetData() {

    }

    @Override
    public MyFriendsListPresent newP() {
        return new MyFriendsListPresent();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the subscribe call in initView and runs once the activity is being destroyed.
        RxBus.getInstance().unSubcribe();

    }

    @Override
    public int getLayoutId() {
        return R.layout.b_house_manage_activity;
    }
}
