/*
 * Binds the RecyclerView and the swipe layout of EmergencyContactActivity and sends clicks on the
 * add-contact view to onViewClicked. That view has no field in the activity, so its only reference
 * lives here, and unbind uses it to remove the listener. A second unbind throws
 * IllegalStateException.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class EmergencyContactActivity_ViewBinding<T extends EmergencyContactActivity> implements Unbinder {
  protected T target;

  private View addEmergencyContactView;

  @UiThread
  public EmergencyContactActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Only the click method is bound to this id, so the view is found without a type cast or a
    // target field.
    view = Utils.findRequiredView(source, R.id.add_emergency_contact, "method 'onViewClicked'");
    addEmergencyContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;

    // This view is the one object here holding a listener, so it must be detached before the
    // reference is dropped.
    addEmergencyContactView.setOnClickListener(null);
    addEmergencyContactView = null;

    this.target = null;
  }
}
