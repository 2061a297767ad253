package com.za.tavern.tavern.bussiness.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.za.tavern.tavern.base.BaseViewPagerFragmentAdapter;

import java.util.List;

/**
 * Pages of a step-by-step form, one fragment per step, in list order.
 */
public class TabFragmentPagerAdapter extends BaseViewPagerFragmentAdapter {

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
