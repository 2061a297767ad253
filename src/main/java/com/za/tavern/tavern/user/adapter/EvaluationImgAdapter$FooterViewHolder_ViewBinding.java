/*
 * Butter Knife binding for the footer holder. The constructor finds the required add-picture view
 * in the inflated row and stores it on the holder. unbind clears that field and the target, so a
 * second unbind throws.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class EvaluationImgAdapter$FooterViewHolder_ViewBinding<T extends EvaluationImgAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EvaluationImgAdapter$FooterViewHolder_ViewBinding(T target
      , View source) {
    this.target = target;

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
