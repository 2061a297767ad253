/*
 * Binds the success screen's order-detail text view to its activity field and sends taps on it to
 * goOrder through a debouncing click listener. unbind reverses both steps and works only once per
 * binding.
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

public class EvalautionSuccessActivity_ViewBinding<T extends EvalautionSuccessActivity> implements Unbinder {
  protected T target;

  private View tvOrderDetailView;

  @UiThread
  public EvalautionSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_order_detail, "field 'tvOrderDetail' and method 'goOrder'");
    target.tvOrderDetail = Utils.castView(view, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
    // The view is kept here so that unbind can still detach the listener after the target's field
    // has been set to null.
    tvOrderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a second call fails here instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvOrderDetail = null;

    tvOrderDetailView.setOnClickListener(null);
    tvOrderDetailView = null;

    this.target = null;
  }
}
