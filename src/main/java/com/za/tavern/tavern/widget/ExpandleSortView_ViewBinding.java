/*
 * Ties an ExpandleSortView to its layout. The constructor looks up recycle_view1 under source as a
 * NoScrollRecycleView and stores it in the target. unbind clears the field and then the target, so
 * calling unbind twice throws IllegalStateException.
 */
package com.za.tavern.tavern.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class ExpandleSortView_ViewBinding<T extends ExpandleSortView> implements Unbinder {
  protected T target;

  @UiThread
  public ExpandleSortView_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the view is missing or
    // of another type.
    target.recycleView1 = Utils.findRequiredViewAsType(source, R.id.recycle_view1, "field 'recycleView1'", NoScrollRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recycleView1 = null;

    this.target = null;
  }
}
