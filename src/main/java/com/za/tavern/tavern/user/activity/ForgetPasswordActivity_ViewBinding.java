/*
 * Connects ForgetPasswordActivity's account, code and password fields, its eye icon and its
 * countdown label to the activity's fields. Taps on the eye icon, the confirm button and the
 * get-code button go to onViewClicked through debouncing listeners. Each lookup fails at
 * construction if the id is missing or the view has another type. The three clickable views are
 * kept so unbind can detach their listeners. unbind then nulls the target's five fields and may
 * run only once.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a repeated unbind throw.
   */
  protected T target;

  private View viewPasswordSH;

  private View viewConfirm;

  private View viewGetVercode;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
    target.vercode = Utils.findRequiredViewAsType(source, R.id.vercode, "field 'vercode'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    // The eye icon is both a field and a click target, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.PasswordSH, "field 'PasswordSH' and method 'onViewClicked'");
    target.PasswordSH = Utils.castView(view, R.id.PasswordSH, "field 'PasswordSH'", ImageView.class);
    viewPasswordSH = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The countdown label is bound as a field only; no listener is set on it.
    target.tvSendVerifycode = Utils.findRequiredViewAsType(source, R.id.tv_send_verifycode, "field 'tvSendVerifycode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // getVercode gets a listener but no field in the activity.
    view = Utils.findRequiredView(source, R.id.getVercode, "method 'onViewClicked'");
    viewGetVercode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.account = null;
    target.vercode = null;
    target.password = null;
    target.PasswordSH = null;
    target.tvSendVerifycode = null;

    // Removing the listeners drops the views' references to the handlers that capture target.
    viewPasswordSH.setOnClickListener(null);
    viewPasswordSH = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewGetVercode.setOnClickListener(null);
    viewGetVercode = null;

    this.target = null;
  }
}
