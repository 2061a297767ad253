/*
 * Links an ExpandleStudentFilterItemView to its layout by finding recycle_view1 and recycle_view3
 * under source. Each view must be a NoScrollRecycleView, and each is assigned to the matching
 * target field. unbind clears both fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.za.tavern.tavern.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class ExpandleStudentFilterItemView_ViewBinding<T extends ExpandleStudentFilterItemView> implements Unbinder {
  protected T target;

  @UiThread
  public ExpandleStudentFilterItemView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with its quoted field name if the id is absent or the type differs, so
    // the second list is only assigned once the first succeeds.
    target.recycleView1 = Utils.findRequiredViewAsType(source, R.id.recycle_view1, "field 'recycleView1'", NoScrollRecycleView.class);
    target.recycleView3 = Utils.findRequiredViewAsType(source, R.id.recycle_view3, "field 'recycleView3'", NoScrollRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Both list fields are cleared before the target reference is dropped.
    target.recycleView1 = null;
    target.recycleView3 = null;

    this.target = null;
  }
}
