/*
 * Wires the phone-binding layout to BoundPhoneActivity. The top bar, number and code fields,
 * countdown label and code-request row are looked up and cast into the activity. The request row
 * and the confirm button both send their clicks to onViewClicked. unbind clears the fields and
 * both listeners, and throws if called a second time.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.za.tavern.tavern.R;

public class BoundPhoneActivity_ViewBinding<T extends BoundPhoneActivity> implements Unbinder {
  protected T target;

  private View getVercodeView;

  private View goSureView;

  @UiThread
  public BoundPhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.qmuiTopBar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmuiTopBar'", QMUITopBar.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
    target.vercode = Utils.findRequiredViewAsType(source, R.id.vercode, "field 'vercode'", EditText.class);
    target.tvSendVerifycode = Utils.findRequiredViewAsType(source, R.id.tv_send_verifycode, "field 'tvSendVerifycode'", TextView.class);
    // The request row is both a field, which the countdown enables and disables, and a click
    // source. It is found once and reused for both.
    view = Utils.findRequiredView(source, R.id.getVercode, "field 'getVerCode' and method 'onViewClicked'");
    target.getVerCode = Utils.castView(view, R.id.getVercode, "field 'getVerCode'", RelativeLayout.class);
    getVercodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The confirm button has no activity field. Only its view is kept here, so unbind can remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.go_sure, "method 'onViewClicked'");
    goSureView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qmuiTopBar = null;
    target.account = null;
    target.vercode = null;
    target.tvSendVerifycode = null;
    target.getVerCode = null;

    getVercodeView.setOnClickListener(null);
    getVercodeView = null;
    goSureView.setOnClickListener(null);
    goSureView = null;
  }
}
