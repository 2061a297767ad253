/*
 * Binds the videoplayer field of VideoActivity from its layout and clears it again on unbind.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.za.tavern.tavern.R;

public class VideoActivity_ViewBinding<T extends VideoActivity> implements Unbinder {

  protected T target;

  @UiThread
  public VideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JzvdStd.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoplayer = null;

    this.target = null;
  }
}
