/*
 * Connects NVipCenterActivity's fields and click handler to the views of a layout. The constructor
 * finds head, tvName and tvVipAmount in source and routes clicks on head and open_vip to
 * onViewClicked through debouncing listeners. unbind reverses all of that: it nulls the fields,
 * removes both listeners and may run only once.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.widget.RoundImage;

public class NVipCenterActivity_ViewBinding<T extends NVipCenterActivity> implements Unbinder {
  protected T target;

  private View headClickView;

  private View openVipClickView;

  @UiThread
  public NVipCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onViewClicked'");
    target.head = Utils.castView(view, R.id.head, "field 'head'", RoundImage.class);
    // Kept so unbind can detach the listener later.
    headClickView = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVipAmount = Utils.findRequiredViewAsType(source, R.id.tv_vip_amount, "field 'tvVipAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_vip, "method 'onViewClicked'");
    openVipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.tvName = null;
    target.tvVipAmount = null;

    // Removing the listeners stops the views from keeping the activity reachable through target.
    headClickView.setOnClickListener(null);
    headClickView = null;
    openVipClickView.setOnClickListener(null);
    openVipClickView = null;
  }
}
