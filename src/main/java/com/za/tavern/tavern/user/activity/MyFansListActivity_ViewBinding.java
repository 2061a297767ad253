/*
 * Connects MyFansListActivity's annotated fields to the views in its layout and later lets go of
 * them. The constructor looks up the recycler view, the search box and the swipe layout by id, and
 * fails if one is missing or has another type. unbind clears those fields and may run only once.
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

public class MyFansListActivity_ViewBinding<T extends MyFansListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyFansListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.etSearch = null;
    target.mSwipeRefreshLayout = null;

    this.target = null;
  }
}
