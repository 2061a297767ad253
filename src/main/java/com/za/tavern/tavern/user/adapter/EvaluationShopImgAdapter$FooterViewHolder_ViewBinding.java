/*
 * Fills the footer holder's add-picture field from an inflated item view and clears it on unbind;
 * the target is nulled last, so a second unbind throws.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class EvaluationShopImgAdapter$FooterViewHolder_ViewBinding<T extends EvaluationShopImgAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EvaluationShopImgAdapter$FooterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws if the layout has no add_pic view, and the quoted field name appears
    // in that error.
    target.addPic = Utils.findRequiredView(source, R.id.add_pic, "field 'addPic'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addPic = null;

    this.target = null;
  }
}
