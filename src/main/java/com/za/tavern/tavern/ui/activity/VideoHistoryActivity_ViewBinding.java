/*
 * Attaches a RecyclerView and a SmartRefreshLayout from the video history layout to fields of a
 * VideoHistoryActivity. No click listeners are wired, so unbind only clears those two fields and
 * the target.
 */
package com.za.tavern.tavern.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.za.tavern.tavern.R;

public class VideoHistoryActivity_ViewBinding<T extends VideoHistoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VideoHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type.
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.refreshHistory = Utils.findRequiredViewAsType(source, R.id.refresh_history, "field 'refreshHistory'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rvHistory = null;
    target.refreshHistory = null;

    this.target = null;
  }
}
