/*
 * Connects FirstLoginActivity's two password fields and eye icons to its fields. Taps on those
 * icons and on the go_login and no_set buttons are routed to onViewClicked through
 * DebouncingOnClickListener. The constructor looks up each view by id and fails at once if one is
 * missing or has the wrong type. It keeps the four clickable views so unbind can detach their
 * listeners. unbind nulls the activity's fields and may run only once.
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

public class FirstLoginActivity_ViewBinding<T extends FirstLoginActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Clickable views are held here only so unbind can remove their listeners; go_login and no_set
   * have no field in the activity.
   */
  private View viewGoLogin;

  private View viewNewPasswordSH;

  private View viewConfirmPasswordSH;

  private View viewNoSet;

  @UiThread
  public FirstLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
    // The icon needs both a field and a click handler, so it is found once as a plain View, then
    // cast for the field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.new_PasswordSH, "field 'newPasswordSH' and method 'onViewClicked'");
    target.newPasswordSH = Utils.castView(view, R.id.new_PasswordSH, "field 'newPasswordSH'", ImageView.class);
    viewNewPasswordSH = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_PasswordSH, "field 'confirmPasswordSH' and method 'onViewClicked'");
    target.confirmPasswordSH = Utils.castView(view, R.id.confirm_PasswordSH, "field 'confirmPasswordSH'", ImageView.class);
    viewConfirmPasswordSH = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_login, "method 'onViewClicked'");
    viewGoLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_set, "method 'onViewClicked'");
    viewNoSet = view;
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
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newPassword = null;
    target.newPasswordSH = null;
    target.confirmPassword = null;
    target.confirmPasswordSH = null;

    // Detaching the listeners drops the views' references to the anonymous handlers, which capture
    // target.
    viewNewPasswordSH.setOnClickListener(null);
    viewNewPasswordSH = null;
    viewConfirmPasswordSH.setOnClickListener(null);
    viewConfirmPasswordSH = null;
    viewGoLogin.setOnClickListener(null);
    viewGoLogin = null;
    viewNoSet.setOnClickListener(null);
    viewNoSet = null;

    this.target = null;
  }
}
