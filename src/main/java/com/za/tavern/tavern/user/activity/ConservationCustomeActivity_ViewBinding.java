/*
 * Binds ConservationCustomeActivity's list and swipe layout when constructed, and routes
 * add-button clicks to onViewClicked through DebouncingOnClickListener, which drops rapid repeat
 * clicks. unbind detaches the listener, then clears the fields and target. Calling unbind a second
 * time throws IllegalStateException.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class ConservationCustomeActivity_ViewBinding<T extends ConservationCustomeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View addConservationCustomeView;

  @UiThread
  public ConservationCustomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The description names the method that the click calls, for the error raised when the add
    // button id is missing.
    addConservationCustomeView = Utils.findRequiredView(source, R.id.add_conservation_custome, "method 'onViewClicked'");
    addConservationCustomeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;

    // The listener is removed before the reference is dropped, so the button no longer calls the
    // unbound activity.
    addConservationCustomeView.setOnClickListener(null);
    addConservationCustomeView = null;

    this.target = null;
  }
}
