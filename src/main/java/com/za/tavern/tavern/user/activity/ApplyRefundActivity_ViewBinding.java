/*
 * Wires the refund screen's layout to ApplyRefundActivity. The price label and reason field are
 * looked up and cast into the activity, and clicks on the confirm button call refund(). unbind
 * clears those fields and the listener, and throws if it runs twice.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class ApplyRefundActivity_ViewBinding<T extends ApplyRefundActivity> implements Unbinder {
  protected T target;

  private View btnSureView;

  @UiThread
  public ApplyRefundActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    // The button is bound only for its click. It is kept here rather than in the activity so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'refund'");
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refund();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.etReason = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
