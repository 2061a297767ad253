/*
 * Binds OrderYzListActivity's list, search box, refresh layout and filter menu to the target's
 * @BindView fields. unbind nulls those fields and the target, and throws if it is called a second
 * time.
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
import com.za.tavern.tavern.widget.ExpandableView;

public class OrderYzListActivity_ViewBinding<T extends OrderYzListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderYzListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent from source or
    // the view is of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.yzEtLocation = Utils.findRequiredViewAsType(source,R.id.yz_et_location,"field 'yzEtLocation'" , EditText.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.expandview = Utils.findRequiredViewAsType(source, R.id.expandview, "field 'expandview'", ExpandableView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.yzEtLocation = null;
    target.mSwipeRefreshLayout = null;
    target.expandview = null;

    this.target = null;
  }
}
