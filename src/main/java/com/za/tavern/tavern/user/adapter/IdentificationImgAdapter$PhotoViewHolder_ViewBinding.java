/*
 * Looks up the photo cell's ImageView and TextView by id and assigns them to PhotoViewHolder's
 * ivPic and tvText. unbind sets both fields and the stored target to null.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class IdentificationImgAdapter$PhotoViewHolder_ViewBinding<T extends IdentificationImgAdapter.PhotoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public IdentificationImgAdapter$PhotoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or its view has the wrong type, so the item layout
    // must contain both iv_picture and tv_text.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPic'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guarding on target allows unbind only once; calling it again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPic = null;
    target.tvText = null;

    this.target = null;
  }
}
