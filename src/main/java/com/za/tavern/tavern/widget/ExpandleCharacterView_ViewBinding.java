/*
 * Connects an ExpandleCharacterView to its inflated layout. The constructor finds recycle_view1
 * under source and casts it into the target's recycleView1 field. unbind clears that field and the
 * target reference, so a second unbind throws.
 */
package com.za.tavern.tavern.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class ExpandleCharacterView_ViewBinding<T extends ExpandleCharacterView> implements Unbinder {
  protected T target;

  @UiThread
  public ExpandleCharacterView_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description is used in the exception raised when the id is absent or the
    // view has another type.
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
