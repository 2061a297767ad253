/*
 * Connects the order screen's layout to an OrderYzActivity. The constructor finds seven TextViews,
 * two Switches and a RecyclerView inside source and stores them in the target's fields. It then
 * attaches click listeners to ten more views, and each listener forwards to target.onViewClicked.
 * unbind reverses all of this: it clears the target's fields, detaches every listener and drops
 * the target, so a second call throws.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

/**
 * The type parameter lets this binding serve OrderYzActivity or a subclass; because the target's
 * fields are written directly from here, they cannot be private.
 */
public class OrderYzActivity_ViewBinding<T extends OrderYzActivity> implements Unbinder {
    protected T target;

    /**
     * These references to the clickable views are kept only so unbind can remove their listeners,
     * since the target holds no field for them.
     */
    private View viewCity;
    private View viewMyYz;
    private View viewFriendsYz;
    private View viewFriendsYzGone;
    private View viewReduceNumber;
    private View viewAddNumber;
    private View viewChooseLocation;
    private View viewGo;
    private View viewChooseRange;
    private View viewRCustom;

    @UiThread
    public OrderYzActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // One local variable is reused for each clickable view before it is copied into that
        // view's own field.
        View view;
        // Each lookup throws an exception naming the quoted field when the id is missing from
        // source or the view is not of the requested class, so a layout mismatch shows up at bind
        // time rather than as a later null.
        target.currentLocation = Utils.findRequiredViewAsType(source, R.id.current_location, "field 'currentLocation'", TextView.class);
        target.startDate = Utils.findRequiredViewAsType(source, R.id.startDate, "field 'startDate'", TextView.class);
        target.endDate = Utils.findRequiredViewAsType(source, R.id.endDate, "field 'endDate'", TextView.class);
        target.customStatus = Utils.findRequiredViewAsType(source, R.id.customStatus, "field 'customStatus'", Switch.class);
        target.firstNightStatus = Utils.findRequiredViewAsType(source, R.id.firstNightStatus, "field 'firstNightStatus'", Switch.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
        target.tv_total_days = Utils.findRequiredViewAsType(source, R.id.tv_total_days, "field 'tv_total_days'", TextView.class);
        target.livePerson = Utils.findRequiredViewAsType(source, R.id.livePerson, "field 'livePerson'", TextView.class);
        target.custom = Utils.findRequiredViewAsType(source, R.id.custom, "field 'custom'", TextView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
        // All ten click handlers call the same target method, which must tell the views apart by
        // the View it receives; the debouncing base class ignores a click that comes right after
        // another, so a double tap does not run the handler twice.
        view = Utils.findRequiredView(source, R.id.city, "method 'onViewClicked'");
        viewCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_yz, "method 'onViewClicked'");
        viewMyYz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.friends_yz, "method 'onViewClicked'");
        viewFriendsYz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.friends_yz_gone, "method 'onViewClicked'");
        viewFriendsYzGone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reducenumber, "method 'onViewClicked'");
        viewReduceNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.addnumber, "method 'onViewClicked'");
        viewAddNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_location, "method 'onViewClicked'");
        viewChooseLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.go, "method 'onViewClicked'");
        viewGo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_range, "method 'onViewClicked'");
        viewChooseRange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.r_custom, "method 'onViewClicked'");
        viewRCustom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target reference doubles as the bound flag: after one unbind it is null, so a second
        // call throws here instead of failing later on the already nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.currentLocation = null;
        target.startDate = null;
        target.endDate = null;
        target.customStatus = null;
        target.firstNightStatus = null;
        target.location = null;
        target.tv_total_days = null;
        target.livePerson = null;
        target.custom = null;
        target.mRecycleView = null;

        // Each listener is detached because the anonymous listener captures target, and a view
        // that outlived the screen would otherwise keep the activity reachable.
        viewCity.setOnClickListener(null);
        viewCity = null;
        viewMyYz.setOnClickListener(null);
        viewMyYz = null;
        viewFriendsYz.setOnClickListener(null);
        viewFriendsYz = null;
        viewFriendsYzGone.setOnClickListener(null);
        viewFriendsYzGone = null;
        viewReduceNumber.setOnClickListener(null);
        viewReduceNumber = null;
        viewAddNumber.setOnClickListener(null);
        viewAddNumber = null;
        viewChooseLocation.setOnClickListener(null);
        viewChooseLocation = null;
        viewGo.setOnClickListener(null);
        viewGo = null;
        viewChooseRange.setOnClickListener(null);
        viewChooseRange = null;
        viewRCustom.setOnClickListener(null);
        viewRCustom = null;

        // The target is cleared last, so the guard above trips on any later call.
        this.target = null;
    }
}
