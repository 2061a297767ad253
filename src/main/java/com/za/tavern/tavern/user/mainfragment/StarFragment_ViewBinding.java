/*
 * Binds StarFragment's three view fields and routes clicks on add_travel_notes and tv_search to
 * onViewClicked. The two clickable views are kept in fields so unbind can detach their listeners.
 */
package com.za.tavern.tavern.user.mainfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class StarFragment_ViewBinding<T extends StarFragment> implements Unbinder {
    protected T target;
    private View addTravelNotesView;
    private View searchView;

    @UiThread
    public StarFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.work_tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.work_viewpager, "field 'viewPager'", ViewPager.class);
        target.rlStarTitle = Utils.findRequiredViewAsType(source, R.id.rl_star_title, "field 'rlStarTitle'", RelativeLayout.class);
        View add = Utils.findRequiredView(source, R.id.add_travel_notes, "method 'onViewClicked'");
        addTravelNotesView = add;
        // ButterKnife's DebouncingOnClickListener drops a rapid repeat click, so a double tap does
        // not launch a screen twice.
        add.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View search = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        searchView = search;
        search.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because target is nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tabLayout = null;
        target.viewPager = null;
        target.rlStarTitle = null;


        // Listeners are cleared so the views no longer hold the anonymous listeners, which
        // reference target.
        addTravelNotesView.setOnClickListener(null);
        addTravelNotesView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        this.target = null;
    }
}
