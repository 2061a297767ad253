/*
 * Connects five share views in MyFansEmptyActivity's layout to its share method. The constructor
 * finds each required view and attaches a debounced listener that passes the clicked view to
 * share. It keeps each view in a field, since the activity has no fields for them. unbind removes
 * all five listeners, nulls the fields, and clears target, so a second call throws.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class MyFansEmptyActivity_ViewBinding<T extends MyFansEmptyActivity> implements Unbinder {
    protected T target;

    /**
     * These fields exist only so unbind can detach the listeners. No field on the target is
     * assigned.
     */
    private View viewWechat;

    private View viewWechatZone;

    private View viewWeibo;

    private View viewQq;

    private View viewQzen;

    @UiThread
    public MyFansEmptyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted method description if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.layout_wechat, "method 'share'");
        viewWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.share(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_wechat_zone, "method 'share'");
        viewWechatZone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.share(v);
            }
        });
        // Views are bound in a different order from the annotation's ids. This has no effect,
        // because share switches on the clicked view's id.
        view = Utils.findRequiredView(source, R.id.layout_qq, "method 'share'");
        viewQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.share(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_weibo, "method 'share'");
        viewWeibo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.share(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_qzen, "method 'share'");
        viewQzen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.share(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already released, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        viewWechat.setOnClickListener(null);
        viewWechat = null;
        viewWechatZone.setOnClickListener(null);
        viewWechatZone = null;
        viewQq.setOnClickListener(null);
        viewQq = null;
        viewWeibo.setOnClickListener(null);
        viewWeibo = null;
        viewQzen.setOnClickListener(null);
        viewQzen = null;

        // Cleared last, so the null check above catches any later unbind.
        this.target = null;
    }
}
