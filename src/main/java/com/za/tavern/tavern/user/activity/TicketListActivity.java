/*
 * Shows the user's coupons in three tabs, each backed by a TicketFragment, with a top-bar button
 * that opens the coupon center. This screen fetches nothing itself; each fragment learns which tab
 * it serves from its "flag" argument.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.adapter.MyAdapter;
import com.za.tavern.tavern.user.otherfragment.TicketFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */
public class TicketListActivity extends BaseActivity {



    @BindView(R.id.work_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.work_viewpager)
    ViewPager viewPager;
    private List<String> tabs;
    private List<Fragment> fragments;
    private MyAdapter work_Adapter;

    @Override
    public void getNetData() {

    }

    @Override
    public void initData(Bundle bundle) {
        topBar.setTitle("优惠券");
        initView();
    }

    /**
     * Titles and fragments are kept in parallel lists, so tab i shows fragments.get(i). Flag 0
     * goes with the first title, 1 with the second and 2 with the third, in the order the titles
     * are added.
     */
    private void initView() {
        tabs = new ArrayList<>();
        tabs.add("待使用");
        tabs.add("已使用");
        tabs.add("已过期");
        fragments = new ArrayList<>();

        TicketFragment fragment1 = new TicketFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("flag",0);
        fragment1.setArguments(bundle1);

        TicketFragment fragment2 = new TicketFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("flag",1);
        fragment2.setArguments(bundle2);

        TicketFragment fragment3 = new TicketFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("flag",2);
        fragment3.setArguments(bundle3);

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);

        work_Adapter = new MyAdapter(getSupportFragmentManager(), tabs, fragments);
        viewPager.setAdapter(work_Adapter);
        // This runs after setAdapter, so the tab layout builds its tabs from the adapter already
        // in place.
        tabLayout.setupWithViewPager(viewPager);

        topBar.addRightTextButton("领券中心",R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right text button opens CenterCouponActivity with no extras.
                Router.newIntent(TicketListActivity.this).to(CenterCouponActivity.class).launch();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // This layout supplies the work_tabLayout and work_viewpager views bound above.
        return R.layout.my_friendslist_activity;
    }

    @Override
    public Object newP() {
        // No presenter is created for this screen.
        return null;
    }
}
