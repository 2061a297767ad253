/*
 * Attaches a debouncing click listener to the VIP detail view that calls goVipDetail. It keeps
 * that view so unbind can remove the listener and drop the target.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class OpenVipSuccessActivity_ViewBinding<T extends OpenVipSuccessActivity> implements Unbinder {
  protected T target;

  private View view2131297554;

  @UiThread
  public OpenVipSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_vip_detail, "method 'goVipDetail'");
    view2131297554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goVipDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131297554.setOnClickListener(null);
    view2131297554 = null;

    this.target = null;
  }
}
