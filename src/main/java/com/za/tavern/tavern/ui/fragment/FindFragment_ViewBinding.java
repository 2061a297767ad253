/*
 * Attaches the find screen's RecyclerView and its SmartRefreshLayout to fields of a FindFragment.
 * With no listeners to detach, unbind just clears the two fields and then the target.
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

public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FindFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each view must exist under source with the requested type, or construction throws.
    target.rvFind = Utils.findRequiredViewAsType(source, R.id.rv_find, "field 'rvFind'", RecyclerView.class);
    target.refreshFindLayout = Utils.findRequiredViewAsType(source, R.id.refresh_find_layout, "field 'refreshFindLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rvFind = null;
    target.refreshFindLayout = null;

    this.target = null;
  }
}
