/*
 * Finds the story list and its pull-to-refresh layout by id in source and stores them in a
 * StoryFragment's fields, with no click handling. unbind nulls both fields and then target, so a
 * second call throws.
 */
package com.za.tavern.tavern.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.za.tavern.tavern.R;

public class StoryFragment_ViewBinding<T extends StoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvStory = Utils.findRequiredViewAsType(source, R.id.rv_story, "field 'rvStory'", RecyclerView.class);
    target.refreshStory = Utils.findRequiredViewAsType(source, R.id.refresh_story, "field 'refreshStory'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast if unbind already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvStory = null;
    target.refreshStory = null;

    this.target = null;
  }
}
