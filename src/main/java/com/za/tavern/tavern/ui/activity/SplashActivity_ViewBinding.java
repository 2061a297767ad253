/*
 * Attaches the splash screen's countdown text view and a clickable layout to a SplashActivity and
 * forwards taps on that layout to its onClick method. unbind clears both fields and the listener
 * once, so the layout no longer refers to the activity.
 */
package com.za.tavern.tavern.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from this exact view.
   */
  private View allSplashButtonView;

  @UiThread
  public SplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvSplashSecond = Utils.findRequiredViewAsType(source, R.id.tv_splash_second, "field 'tvSplashSecond'", TextView.class);
    View view;
    // A missing id or a view that is not a LinearLayout makes construction throw, with the quoted
    // text naming the field.
    view = Utils.findRequiredView(source, R.id.all_splash_button, "field 'allSplashButton' and method 'onClick'");
    target.allSplashButton = Utils.castView(view, R.id.all_splash_button, "field 'allSplashButton'", LinearLayout.class);
    allSplashButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onClick takes no argument, so the tapped view is dropped here.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvSplashSecond = null;
    target.allSplashButton = null;

    // The listener captures target, so it must be removed to release the activity.
    allSplashButtonView.setOnClickListener(null);
    allSplashButtonView = null;

    this.target = null;
  }
}
