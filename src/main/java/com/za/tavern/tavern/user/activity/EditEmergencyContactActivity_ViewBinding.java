/*
 * Wires EditEmergencyContactActivity to its layout. The constructor fills the name and mobile
 * fields by id with type checks. It gives the set-default and delete rows debouncing click
 * listeners that call setEmergencyContact and deleteContact. unbind clears the fields and
 * listeners and drops the target, and throws if called again.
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

public class EditEmergencyContactActivity_ViewBinding<T extends EditEmergencyContactActivity> implements Unbinder {
  /**
   * The activity being bound; null after unbind.
   */
  protected T target;

  /**
   * Set-default row view, kept so unbind can detach its listener.
   */
  private View view2131296821;

  /**
   * Delete row view, kept so unbind can detach its listener.
   */
  private View view2131296802;

  @UiThread
  public EditEmergencyContactActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_set_default, "method 'setEmergencyContact'");
    view2131296821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setEmergencyContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_delete_contact, "method 'deleteContact'");
    view2131296802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteContact();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is cleared at the end of the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etName = null;
    target.etMobile = null;

    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131296802.setOnClickListener(null);
    view2131296802 = null;

    this.target = null;
  }
}
