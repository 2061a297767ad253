/*
 * Finds the QMUITopBar with id qm_topbar in the source view, assigns it to the activity, and
 * clears it again on unbind.
 */
package com.za.tavern.tavern.bussiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.za.tavern.tavern.R;

public class ViewPagerActivity_ViewBinding<T extends ViewPagerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ViewPagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks a view with that id or it is not a QMUITopBar.
    target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qmTopbar = null;

    this.target = null;
  }
}
