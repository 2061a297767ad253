/*
 * Binds the activity's RecyclerView and its three tab labels from the source view and gives each
 * label a debouncing click listener. The listeners call roomList, prodList and prodEva on the
 * target. unbind reverses all of this: it nulls the fields, removes the listeners and forgets the
 * target, so a second call throws.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class YzManageDetailActivity_ViewBinding<T extends YzManageDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind, and used there to detect a repeated call.
   */
  protected T target;

  /**
   * The label views are kept here so that unbind can remove their listeners after the target's
   * fields have been cleared.
   */
  private View tvRoomView;
  private View tvProdView;
  private View tvEvaView;

  @UiThread
  public YzManageDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // A single lookup serves both the field and the click method; findRequiredView throws if
    // source has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv_room, "field 'tvRoom' and method 'roomList'");
    target.tvRoom = Utils.castView(view, R.id.tv_room, "field 'tvRoom'", TextView.class);
    tvRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.roomList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prod, "field 'tvProd' and method 'prodList'");
    target.tvProd = Utils.castView(view, R.id.tv_prod, "field 'tvProd'", TextView.class);
    tvProdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.prodList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_eva, "field 'tvEva' and method 'prodEva'");
    target.tvEva = Utils.castView(view, R.id.tv_eva, "field 'tvEva'", TextView.class);
    tvEvaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.prodEva();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, because the clearing below assumes the bindings still exist.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tvRoom = null;
    target.tvProd = null;
    target.tvEva = null;

    // Removing the listeners drops the last references from these views back to the activity.
    tvRoomView.setOnClickListener(null);
    tvRoomView = null;
    tvProdView.setOnClickListener(null);
    tvProdView = null;
    tvEvaView.setOnClickListener(null);
    tvEvaView = null;

    this.target = null;
  }
}
