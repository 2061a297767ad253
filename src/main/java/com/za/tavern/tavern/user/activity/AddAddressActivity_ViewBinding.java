/*
 * Connects AddAddressActivity's fields and click handler to views found in a source view, and
 * undoes this in unbind. The constructor looks up five views by id and assigns them to the
 * target's fields. It then attaches DebouncingOnClickListener instances on r_address and confirm,
 * and both call onViewClicked. unbind nulls the fields, detaches both listeners and clears target,
 * so a second call throws IllegalStateException.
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

public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the r_address listener.
   */
  private View view2131297034;

  /**
   * Kept so that unbind can remove the confirm listener.
   */
  private View view2131296479;

  @UiThread
  public AddAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.contactsName = Utils.findRequiredViewAsType(source, R.id.contactsName, "field 'contactsName'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.detailAddress = Utils.findRequiredViewAsType(source, R.id.detailAddress, "field 'detailAddress'", EditText.class);
    target.defaultStatus = Utils.findRequiredViewAsType(source, R.id.defaultStatus, "field 'defaultStatus'", CheckBox.class);
    view2131297034 = Utils.findRequiredView(source, R.id.r_address, "method 'onViewClicked'");
    view2131297034.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view2131296479 = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view2131296479.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this guard rejects a repeated call.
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
