/*
 * Attaches FindPayPasswordActivity's annotated fields and click methods to the views of the
 * inflated layout. The constructor finds each required view by id, casts it and stores it on the
 * target. For four clickable ids it keeps the view and sets a listener that forwards taps.
 * btn_sure forwards to two methods, sure and then onViewClicked; the other three forward only to
 * onViewClicked. unbind clears the fields, removes each listener and drops every reference, and a
 * second call throws.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class FindPayPasswordActivity_ViewBinding<T extends FindPayPasswordActivity> implements Unbinder {
  /**
   * Nulled by unbind; a null here makes a later unbind throw.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the confirm button's listener.
   */
  private View sureView;

  private View getVercodeView;

  private View passwordShView;

  private View passwordShReView;

  @UiThread
  public FindPayPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes the lookup throw, with the quoted text naming the
    // field.
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etRePwd = Utils.findRequiredViewAsType(source, R.id.et_re_pwd, "field 'etRePwd'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", TextView.class);
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
    target.tvSendVerifycode = Utils.findRequiredViewAsType(source, R.id.tv_send_verifycode, "field 'tvSendVerifycode'", TextView.class);
    // One lookup serves both the rlGetVercode field and the click listener.
    view = Utils.findRequiredView(source, R.id.getVercode, "field 'rlGetVercode' and method 'onViewClicked'");
    target.rlGetVercode = Utils.castView(view, R.id.getVercode, "field 'rlGetVercode'", RelativeLayout.class);
    getVercodeView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the first is handled;
    // onViewClicked picks the action from v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.PasswordSH, "field 'PasswordSH' and method 'onViewClicked'");
    target.PasswordSH = Utils.castView(view, R.id.PasswordSH, "field 'PasswordSH'", ImageView.class);
    passwordShView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.PasswordSHRe, "field 'PasswordSHRe' and method 'onViewClicked'");
    target.PasswordSHRe = Utils.castView(view, R.id.PasswordSHRe, "field 'PasswordSHRe'", ImageView.class);
    passwordShReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_sure has no field, only listeners. Its description lists both methods because this
    // listener calls sure() first and onViewClicked second, on every tap.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'sure' and method 'onViewClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sure();
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNewPwd = null;
    target.etRePwd = null;
    target.etPhoneNumber = null;
    target.etPhoneCode = null;
    target.tvSendVerifycode = null;
    target.rlGetVercode = null;
    target.PasswordSH = null;
    target.PasswordSHRe = null;

    // Detaching the listeners drops the anonymous objects that reference target.
    getVercodeView.setOnClickListener(null);
    getVercodeView = null;
    passwordShView.setOnClickListener(null);
    passwordShView = null;
    passwordShReView.setOnClickListener(null);
    passwordShReView = null;
    sureView.setOnClickListener(null);
    sureView = null;

    this.target = null;
  }
}
