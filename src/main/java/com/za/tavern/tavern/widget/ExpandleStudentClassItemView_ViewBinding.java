/*
 * Links an ExpandleStudentClassItemView to its inflated layout. The constructor finds
 * recycle_view1 under source, checks that it is a NoScrollRecycleView and assigns it. unbind sets
 * that field and the held target to null, and throws if the target was already cleared.
 */
package com.za.tavern.tavern.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class ExpandleStudentClassItemView_ViewBinding<T extends ExpandleStudentClassItemView> implements Unbinder {
  protected T target;

  @UiThread
  public ExpandleStudentClassItemView_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears in the exception raised if recycle_view1 is missing or has
    // another type.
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
