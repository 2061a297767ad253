package com.za.tavern.tavern.user.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.za.tavern.tavern.base.BaseViewPagerFragmentAdapter;

import java.util.List;

/**
 * Pages of a tabbed screen: fragment i under tab title i (for TabLayout.setupWithViewPager).
 */
public class MyAdapter extends BaseViewPagerFragmentAdapter {
    private List<String> tabs;

    public MyAdapter(FragmentManager fm, List<String> tabs, List<Fragment> fragments) {
        super(fm, fragments);
        this.tabs = tabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position);
    }
}
