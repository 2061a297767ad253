/*
 * Connects OpenVipActivity to its layout: it looks up the two payment radio buttons and the amount
 * text and stores them in the activity's fields. It also gives the agreement and pay views click
 * listeners that forward to onViewClicked. The constructor keeps both clickable views so unbind
 * can detach their listeners and clear every reference.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class OpenVipActivity_ViewBinding<T extends OpenVipActivity> implements Unbinder {
  protected T target;

  /**
   * The agreement view, kept only so unbind can remove its listener.
   */
  private View view2131296338;

  /**
   * The pay button view, kept for the same reason.
   */
  private View view2131296638;

  @UiThread
  public OpenVipActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup that fails with the quoted field description if the layout lacks this id.
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.rbWepay = Utils.findRequiredViewAsType(source, R.id.rb_wepay, "field 'rbWepay'", RadioButton.class);
    target.tvVipAmount = Utils.findRequiredViewAsType(source, R.id.tv_vip_amount, "field 'tvVipAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agreement, "method 'onViewClicked'");
    view2131296338 = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap cannot open the
    // protocol page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_pay, "method 'onViewClicked'");
    view2131296638 = view;
    // The same debouncing guards the pay button, so one burst of taps starts only one trade
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // target is nulled at the end, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the activity's views be released after unbinding.
    target.rbAlipay = null;
    target.rbWepay = null;
    target.tvVipAmount = null;

    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;

    this.target = null;
  }
}
