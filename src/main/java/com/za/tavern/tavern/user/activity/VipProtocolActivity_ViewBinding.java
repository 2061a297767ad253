/*
 * Binds the webProtocol view of VipProtocolActivity from its layout, failing at bind time if the
 * id is missing or is not a CustomWebView, and clears it again on unbind.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.widget.CustomWebView;

public class VipProtocolActivity_ViewBinding<T extends VipProtocolActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VipProtocolActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webProtocol = Utils.findRequiredViewAsType(source, R.id.web_protocol, "field 'webProtocol'", CustomWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webProtocol = null;

    this.target = null;
  }
}
