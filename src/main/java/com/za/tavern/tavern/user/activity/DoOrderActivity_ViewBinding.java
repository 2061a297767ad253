/*
 * Connects DoOrderActivity to its layout: the constructor fills the three bound view fields and
 * attaches debounced click listeners that call submit and detail, and unbind reverses all of it.
 * The two clicked views are kept in fields so unbind can detach their listeners, and a second
 * unbind throws.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class DoOrderActivity_ViewBinding<T extends DoOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the tv_submit view so unbind can clear its listener.
   */
  private View view2131297525;

  /**
   * Holds the tv_detail view so unbind can clear its listener.
   */
  private View view2131297379;

  @UiThread
  public DoOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type, so
    // the layout must contain all three.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
    view2131297525 = view;
    // The debouncing listener drops rapid repeat clicks, so submit is not called twice from one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'detail'");
    view2131297379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tvPrice = null;
    target.mRootView = null;

    view2131297525.setOnClickListener(null);
    view2131297525 = null;
    view2131297379.setOnClickListener(null);
    view2131297379 = null;

    // Clearing the target last makes any later unbind call hit the check above.
    this.target = null;
  }
}
