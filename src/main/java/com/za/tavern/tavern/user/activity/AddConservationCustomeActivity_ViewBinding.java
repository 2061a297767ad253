/*
 * Wires an AddConservationCustomeActivity to its views. The constructor finds three EditText
 * fields, one TextView and one RelativeLayout in source and stores them on the target. It then
 * attaches debounced click listeners to the certificate-type row and the confirm button, and both
 * call target.addTraveller with the clicked view. The two clicked views are kept in fields so that
 * unbind can detach their listeners. unbind nulls everything it set, and a second call throws
 * IllegalStateException.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class AddConservationCustomeActivity_ViewBinding<T extends AddConservationCustomeActivity> implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that null is how a repeated unbind is detected.
   */
  protected T target;

  private View view2131297083;

  private View view2131296423;

  @UiThread
  public AddConservationCustomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdentification = Utils.findRequiredViewAsType(source, R.id.et_identification, "field 'etIdentification'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.tvIdentificationName = Utils.findRequiredViewAsType(source, R.id.tv_identification_name, "field 'tvIdentificationName'", TextView.class);
    // Required lookups throw when the id is absent from source, so a layout missing any of these
    // views fails here at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.rl_certificates_type, "field 'rlrlCertificatesType' and method 'addTraveller'");
    target.rlrlCertificatesType = Utils.castView(view, R.id.rl_certificates_type, "field 'rlrlCertificatesType'", RelativeLayout.class);
    // Kept only so unbind can remove this view's listener later.
    view2131297083 = view;
    // The debounced listener ignores taps that arrive in quick succession, so rapid double taps do
    // not call addTraveller twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTraveller(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'addTraveller'");
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTraveller(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etName = null;
    target.etIdentification = null;
    target.etMobile = null;
    target.tvIdentificationName = null;
    target.rlrlCertificatesType = null;

    // Removing the listeners drops the anonymous listeners that capture target, so the views no
    // longer reference the activity.
    view2131297083.setOnClickListener(null);
    view2131297083 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;

    this.target = null;
  }
}
