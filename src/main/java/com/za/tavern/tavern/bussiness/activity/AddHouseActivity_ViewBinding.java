/*
 * Connects AddHouseActivity's layout to the activity. The constructor stores the pager, the title
 * and both bottom bars in the activity, and sends clicks from bottom1, back, no_public and
 * now_public to onViewClicked. unbind clears those four fields, removes the four listeners, and
 * can succeed only once.
 */
package com.za.tavern.tavern.bussiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class AddHouseActivity_ViewBinding<T extends AddHouseActivity> implements Unbinder {
    protected T target;

    /**
     * Only views that carry listeners are kept here, so unbind can detach them. bottom1 is also a
     * field of the activity.
     */
    private View bottom1View;

    private View noPublicView;

    private View backView;

    private View nowPublicView;

    @UiThread
    public AddHouseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type, and the
        // quoted description appears in the message.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.work_viewpager, "field 'viewPager'", ViewPager.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // bottom1 is both a bound field and a click source. It is looked up once as a plain View
        // and cast to RelativeLayout for the field, and that same View gets the listener.
        view = Utils.findRequiredView(source, R.id.bottom1, "field 'bottom1' and method 'onViewClicked'");
        target.bottom1 = Utils.castView(view, R.id.bottom1, "field 'bottom1'", RelativeLayout.class);
        bottom1View = view;
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so a quick double tap does not start two uploads at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // bottom2 is bound only as a field and has no listener of its own.
        target.bottom2 = Utils.findRequiredViewAsType(source, R.id.bottom2, "field 'bottom2'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.no_public, "method 'onViewClicked'");
        noPublicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.now_public, "method 'onViewClicked'");
        nowPublicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewPager = null;
        target.title = null;
        target.bottom1 = null;
        target.bottom2 = null;

        // Detaching the listeners ends the views' references to the activity held through target.
        bottom1View.setOnClickListener(null);
        bottom1View = null;
        backView.setOnClickListener(null);
        backView = null;
        noPublicView.setOnClickListener(null);
        noPublicView = null;
        nowPublicView.setOnClickListener(null);
        nowPublicView = null;

        this.target = null;
    }
}
