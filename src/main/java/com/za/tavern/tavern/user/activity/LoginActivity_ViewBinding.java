/*
 * Binds LoginActivity's views and routes its clicks. The constructor finds each required view in
 * source, sets the three fields and attaches a debouncing click listener to seven views, all of
 * which forward to target.onViewClicked. unbind undoes this: it clears the fields, detaches every
 * listener and drops the target, and it throws if called a second time. The private view fields
 * exist so that unbind can detach the listeners.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * PasswordSH is both a bound field and a click source, so its view is looked up once and used
   * for both.
   */
  private View passwordShClick;

  private View goLoginClick;

  private View registerClick;

  private View forgetPasswordClick;

  private View wxLoginClick;

  private View qqLoginClick;

  private View xlLoginClick;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout without any of these ids fails at bind time rather than later.
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.PasswordSH, "field 'PasswordSH' and method 'onViewClicked'");
    target.PasswordSH = Utils.castView(view, R.id.PasswordSH, "field 'PasswordSH'", ImageView.class);
    passwordShClick = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has already handled,
    // so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The other six views are only click sources, so they are found with findRequiredView and are
    // neither cast nor stored on the target.
    view = Utils.findRequiredView(source, R.id.go_login, "method 'onViewClicked'");
    goLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onViewClicked'");
    registerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "method 'onViewClicked'");
    forgetPasswordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login, "method 'onViewClicked'");
    wxLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_login, "method 'onViewClicked'");
    qqLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xl_login, "method 'onViewClicked'");
    xlLoginClick = view;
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
    // Local copy, so the null check and the field clearing read target only once.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.account = null;
    target.password = null;
    target.PasswordSH = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // the activity through the anonymous listeners.
    passwordShClick.setOnClickListener(null);
    passwordShClick = null;
    goLoginClick.setOnClickListener(null);
    goLoginClick = null;
    registerClick.setOnClickListener(null);
    registerClick = null;
    forgetPasswordClick.setOnClickListener(null);
    forgetPasswordClick = null;
    wxLoginClick.setOnClickListener(null);
    wxLoginClick = null;
    qqLoginClick.setOnClickListener(null);
    qqLoginClick = null;
    xlLoginClick.setOnClickListener(null);
    xlLoginClick = null;

    // target is cleared last, so a second unbind hits the IllegalStateException above.
    this.target = null;
  }
}
