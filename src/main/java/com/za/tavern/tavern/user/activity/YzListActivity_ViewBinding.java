/*
 * Assigns the three bound view fields of a YzListActivity from its layout by id and sets them to
 * null on unbind. The required lookups throw when a view is missing, so the layout must contain
 * recycler_view, swipeLayout and yz_et_location with the matching view types.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class YzListActivity_ViewBinding<T extends YzListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public YzListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.yzEtLocation = Utils.findRequiredViewAsType(source, R.id.yz_et_location, "field 'yzEtLocation'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works once: afterwards target is null, and any further call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.yzEtLocation = null;

    this.target = null;
  }
}
