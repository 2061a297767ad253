/*
 * Fills the photo holder's image and delete-button fields from an inflated item view and clears
 * both on unbind; the target is nulled last, so a second unbind throws.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class EvaluationShopImgAdapter$PhotoViewHolder_ViewBinding<T extends EvaluationShopImgAdapter.PhotoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EvaluationShopImgAdapter$PhotoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or is not an ImageView, and the field name goes
    // into the message. The image comes from iv_pic_2, not iv_pic.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic_2, "field 'ivPic'", ImageView.class);
    target.ivDetelte = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDetelte'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPic = null;
    target.ivDetelte = null;

    this.target = null;
  }
}
