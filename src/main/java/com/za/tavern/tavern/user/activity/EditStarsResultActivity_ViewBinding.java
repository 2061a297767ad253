/*
 * Binds the result image, the result text and both buttons of EditStarsResultActivity. Clicks on
 * either button go to onViewClicked with the clicked view, which switches on its id. unbind nulls
 * the fields, detaches both listeners, and throws IllegalStateException if called again after the
 * bindings were cleared.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class EditStarsResultActivity_ViewBinding<T extends EditStarsResultActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the button field so unbind can still detach the listener after it has set the
   * field to null.
   */
  private View btnGgView;

  private View btnSeeItView;

  @UiThread
  public EditStarsResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_gg, "field 'btnGg' and method 'onViewClicked'");
    target.btnGg = Utils.castView(view, R.id.btn_gg, "field 'btnGg'", Button.class);
    btnGgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so one handler can tell the two buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_see_it, "field 'btnSeeIt' and method 'onViewClicked'");
    target.btnSeeIt = Utils.castView(view, R.id.btn_see_it, "field 'btnSeeIt'", Button.class);
    btnSeeItView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivResult = null;
    target.tvResult = null;
    target.btnGg = null;
    target.btnSeeIt = null;

    // The listeners are removed after the fields are nulled, using the view references kept here.
    btnGgView.setOnClickListener(null);
    btnGgView = null;
    btnSeeItView.setOnClickListener(null);
    btnSeeItView = null;

    this.target = null;
  }
}
