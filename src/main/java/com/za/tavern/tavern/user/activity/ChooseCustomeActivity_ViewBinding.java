/*
 * Binds the recycler view of the guest-selection screen and routes taps on add_emergency_contact
 * to onViewClicked. unbind clears both and may run only once.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class ChooseCustomeActivity_ViewBinding<T extends ChooseCustomeActivity> implements Unbinder {
  protected T target;

  private View viewAddEmergencyContact;

  @UiThread
  public ChooseCustomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if recycler_view is absent or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    viewAddEmergencyContact = Utils.findRequiredView(source, R.id.add_emergency_contact, "method 'onViewClicked'");
    // Debounced so that a quick double tap opens the add screen only once.
    viewAddEmergencyContact.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;

    viewAddEmergencyContact.setOnClickListener(null);
    viewAddEmergencyContact = null;

    this.target = null;
  }
}
