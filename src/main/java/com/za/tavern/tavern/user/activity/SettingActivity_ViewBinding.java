/*
 * Binds the settings screen's views to the fields of a SettingActivity and sends clicks on seven
 * views to its single onViewClicked method, passing the clicked view so the activity can tell them
 * apart. The constructor does all lookups against a source view and must run on the UI thread, and
 * unbind undoes them in one call. Views that only carry a listener are held in private fields here
 * rather than on the target, so unbind can still reach them to detach their listeners.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

/**
 * The bound T may be SettingActivity or any subclass of it.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Held until unbind and null afterward, which is how a second unbind is detected.
   */
  protected T target;

  private View rlSettingVersionView;

  private View btnLogoutView;

  private View setPasswordView;

  private View setPayPasswordView;

  private View rlSettingMeView;

  private View rlSettingServiceView;

  private View rlSettingBoundView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is absent from source
    // or the view has another type, so a layout change surfaces at bind time rather than as a
    // later null field.
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tvPwd'", TextView.class);
    target.settingSwitch = Utils.findRequiredViewAsType(source, R.id.setting_switch, "field 'settingSwitch'", Switch.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_version, "field 'rlSettingVersion' and method 'onViewClicked'");
    target.rlSettingVersion = Utils.castView(view, R.id.rl_setting_version, "field 'rlSettingVersion'", RelativeLayout.class);
    rlSettingVersionView = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it has just handled,
    // until the main thread has run again, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the three after it get a listener but no target field; only the reference kept
    // here lets unbind detach the listener.
    view = Utils.findRequiredView(source, R.id.setPassword, "method 'onViewClicked'");
    setPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setPayPassword, "method 'onViewClicked'");
    setPayPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_me, "method 'onViewClicked'");
    rlSettingMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_service, "method 'onViewClicked'");
    rlSettingServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_bound, "method 'onViewClicked'");
    rlSettingBoundView = view;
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
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPwd = null;
    target.settingSwitch = null;
    target.tvVersion = null;
    target.rlSettingVersion = null;
    target.btnLogout = null;

    // Each anonymous listener captures target, so leaving listeners on the views would keep the
    // activity reachable after unbind.
    rlSettingVersionView.setOnClickListener(null);
    rlSettingVersionView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    setPasswordView.setOnClickListener(null);
    setPasswordView = null;
    setPayPasswordView.setOnClickListener(null);
    setPayPasswordView = null;
    rlSettingMeView.setOnClickListener(null);
    rlSettingMeView = null;
    rlSettingServiceView.setOnClickListener(null);
    rlSettingServiceView = null;
    rlSettingBoundView.setOnClickListener(null);
    rlSettingBoundView = null;

    // Cleared last, so the check above fails on any later call.
    this.target = null;
  }
}
