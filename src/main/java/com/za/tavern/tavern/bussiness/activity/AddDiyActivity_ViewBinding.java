/*
 * Connects AddDiyActivity's layout to the activity. The constructor looks up the image and the two
 * text fields, stores them into the activity, and sends clicks from back, add_pic and bottom to
 * the activity's onViewClicked. unbind reverses all of this by clearing those fields and
 * listeners, and it can succeed only once per binding.
 */
package com.za.tavern.tavern.bussiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class AddDiyActivity_ViewBinding<T extends AddDiyActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    protected T target;

    private View backView;

    private View addPicView;

    private View bottomView;

    @UiThread
    public AddDiyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, and the
        // quoted description appears in the message.
        target.projectImg = Utils.findRequiredViewAsType(source, R.id.project_img, "field 'projectImg'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        // All three buttons share one onViewClicked, which tells them apart by view id. The
        // debouncing listener drops a repeat click that arrives before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_pic, "method 'onViewClicked'");
        addPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom, "method 'onViewClicked'");
        bottomView = view;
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
        // A second call fails here instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.projectImg = null;
        target.title = null;
        target.price = null;

        // Removing the listeners means the views no longer reach the activity through target.
        backView.setOnClickListener(null);
        backView = null;
        addPicView.setOnClickListener(null);
        addPicView = null;
        bottomView.setOnClickListener(null);
        bottomView = null;

        this.target = null;
    }
}
