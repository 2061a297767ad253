/*
 * Finds the activity's four views by id inside source and stores them in its fields. unbind sets
 * those fields back to null and throws if called twice. No click listeners are attached, so there
 * is nothing else to release.
 */
package com.za.tavern.tavern.bussiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class EditYzInfoActivity_ViewBinding<T extends EditYzInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EditYzInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // the message.
    target.postHeadImage = Utils.findRequiredViewAsType(source, R.id.postHeadImage, "field 'postHeadImage'", ImageView.class);
    target.postName = Utils.findRequiredViewAsType(source, R.id.postName, "field 'postName'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.postDescription = Utils.findRequiredViewAsType(source, R.id.postDescription, "field 'postDescription'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.postHeadImage = null;
    target.postName = null;
    target.address = null;
    target.postDescription = null;

    this.target = null;
  }
}
