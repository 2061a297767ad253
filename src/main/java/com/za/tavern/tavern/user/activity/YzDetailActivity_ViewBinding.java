/*
 * Wires a YzDetailActivity to its layout. Four view fields are looked up by id. The views with ids
 * order and layout_contact both forward clicks to target.onViewClicked through debouncing
 * listeners. Those two views are kept in fields so that unbind can detach their listeners as well
 * as clear the activity's fields.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class YzDetailActivity_ViewBinding<T extends YzDetailActivity> implements Unbinder {
  protected T target;

  private View orderView;

  private View layoutContactView;

  @UiThread
  public YzDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.order, "method 'onViewClicked'");
    orderView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both bound views share this handler, so onViewClicked must tell them apart by the
        // clicked view.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_contact, "method 'onViewClicked'");
    layoutContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.ivBack = null;
    target.ivShare = null;
    target.ivCollect = null;

    // Removing the listeners drops their references to the target, so the unbound activity is no
    // longer reachable through these views.
    orderView.setOnClickListener(null);
    orderView = null;
    layoutContactView.setOnClickListener(null);
    layoutContactView = null;

    this.target = null;
  }
}
