/*
 * Butter Knife binding for the photo holder. The constructor finds the thumbnail and delete
 * ImageViews by id and assigns them to the holder, failing if either is missing or has another
 * type. unbind nulls both fields and the target, so calling it twice throws IllegalStateException.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class EvaluationImgAdapter$PhotoViewHolder_ViewBinding<T extends EvaluationImgAdapter.PhotoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EvaluationImgAdapter$PhotoViewHolder_ViewBinding(T target
      , View source) {
    this.target = target;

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
