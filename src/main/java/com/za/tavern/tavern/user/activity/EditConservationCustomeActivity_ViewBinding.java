/*
 * Wires EditConservationCustomeActivity to its layout. The constructor fills four required view
 * fields by id with type checks. It attaches debouncing click listeners so that the delete row
 * calls deleteTraveller and the certificate row calls rlCertificatesType, neither receiving the
 * view. unbind nulls the fields, removes both listeners and clears target, so a second call
 * throws.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class EditConservationCustomeActivity_ViewBinding<T extends EditConservationCustomeActivity> implements Unbinder {
  /**
   * The activity being bound; cleared at the end of unbind.
   */
  protected T target;

  /**
   * Delete row view, kept so unbind can remove its listener.
   */
  private View view2131296801;

  /**
   * Certificate type row view, kept so unbind can remove its listener.
   */
  private View view2131297083;

  @UiThread
  public EditConservationCustomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvIdentificationName = Utils.findRequiredViewAsType(source, R.id.tv_identification_name, "field 'tvIdentificationName'", TextView.class);
    target.etIdentification = Utils.findRequiredViewAsType(source, R.id.et_identification, "field 'etIdentification'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_delete, "method 'deleteTraveller'");
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteTraveller();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_certificates_type, "method 'rlCertificatesType'");
    view2131297083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlCertificatesType();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etName = null;
    target.tvIdentificationName = null;
    target.etIdentification = null;
    target.etMobile = null;

    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131297083.setOnClickListener(null);
    view2131297083 = null;

    this.target = null;
  }
}
