/*
 * Wires EditAddressActivity to its layout. The constructor looks up five required views by id,
 * casts them into the activity's fields, and gives the region row and the confirm button
 * debouncing click listeners that both call onViewClicked with the clicked view. unbind clears
 * those fields, detaches both listeners and drops the target, so it can run only once.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class EditAddressActivity_ViewBinding<T extends EditAddressActivity> implements Unbinder {
  /**
   * The activity being bound; null after unbind.
   */
  protected T target;

  /**
   * Region row view, kept so unbind can remove its listener.
   */
  private View view2131297034;

  /**
   * Confirm button view, kept for the same reason.
   */
  private View view2131296479;

  @UiThread
  public EditAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.contactsName = Utils.findRequiredViewAsType(source, R.id.contactsName, "field 'contactsName'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.detailAddress = Utils.findRequiredViewAsType(source, R.id.detailAddress, "field 'detailAddress'", EditText.class);
    target.defaultStatus = Utils.findRequiredViewAsType(source, R.id.defaultStatus, "field 'defaultStatus'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.r_address, "method 'onViewClicked'");
    view2131297034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view2131296479 = view;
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
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contactsName = null;
    target.mobile = null;
    target.address = null;
    target.detailAddress = null;
    target.defaultStatus = null;

    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;

    this.target = null;
  }
}
