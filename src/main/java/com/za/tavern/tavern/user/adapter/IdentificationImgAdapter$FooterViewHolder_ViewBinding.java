/*
 * Connects FooterViewHolder's addPic field to the layout_add ConstraintLayout inside the item
 * view, and clears that field again on unbind.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class IdentificationImgAdapter$FooterViewHolder_ViewBinding<T extends IdentificationImgAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public IdentificationImgAdapter$FooterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with a message naming field 'addPic', if the view is missing
    // or is not a ConstraintLayout.
    target.addPic = Utils.findRequiredViewAsType(source, R.id.layout_add, "field 'addPic'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addPic = null;

    this.target = null;
  }
}
