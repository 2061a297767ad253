/*
 * Binds AddEmergencyContactActivity's two EditText fields from source and attaches a debounced
 * click listener on the confirm button that calls onViewClicked. The button view is kept so unbind
 * can detach the listener. unbind clears the fields, the listener and target, and a second call
 * throws IllegalStateException.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class AddEmergencyContactActivity_ViewBinding<T extends AddEmergencyContactActivity> implements Unbinder {
  protected T target;

  private View view2131296423;

  @UiThread
  public AddEmergencyContactActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'etContactName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    // Stored so unbind can remove the listener from this same view.
    view2131296423 = view;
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
    // A repeated unbind throws instead of failing silently on already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContactName = null;
    target.etMobile = null;

    view2131296423.setOnClickListener(null);
    view2131296423 = null;

    this.target = null;
  }
}
