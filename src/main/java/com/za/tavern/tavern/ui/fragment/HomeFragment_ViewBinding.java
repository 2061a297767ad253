/*
 * Binds views from the home screen's inflated layout into a HomeFragment's fields and routes taps
 * on two of them to its onClick method, and unbind reverses this. The constructor finds each
 * required view by id in source, casts it to the field's type and assigns it to target. For the
 * search row and the history icon it also keeps the raw View in this object, so unbind can detach
 * their listeners after the fragment's fields are cleared. unbind may run only once, because it
 * ends by clearing target.
 */
package com.za.tavern.tavern.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.za.tavern.tavern.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Held here as well as in the fragment's field, so the listener can still be removed after
   * unbind has nulled that field.
   */
  private View qmrlHomeSeachView;

  private View ivHomeHistoryView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvHomeList = Utils.findRequiredViewAsType(source, R.id.rv_home_list, "field 'rvHomeList'", RecyclerView.class);
    target.refreshHome = Utils.findRequiredViewAsType(source, R.id.refresh_home, "field 'refreshHome'", SmartRefreshLayout.class);
    target.ivHomeSeach = Utils.findRequiredViewAsType(source, R.id.iv_home_seach, "field 'ivHomeSeach'", ImageView.class);
    View view;
    // The view is fetched as a plain View so that one reference can be cast into the field, stored
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.qmrl_home_seach, "field 'qmrlHomeSeach' and method 'onClick'");
    target.qmrlHomeSeach = Utils.castView(view, R.id.qmrl_home_seach, "field 'qmrlHomeSeach'", RelativeLayout.class);
    qmrlHomeSeachView = view;
    // DebouncingOnClickListener calls doClick, filtering out rapid repeat taps before they reach
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_history, "field 'ivHomeHistory' and method 'onClick'");
    target.ivHomeHistory = Utils.castView(view, R.id.iv_home_history, "field 'ivHomeHistory'", ImageView.class);
    ivHomeHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.qmuiEmpty = Utils.findRequiredViewAsType(source, R.id.qmui_empty, "field 'qmuiEmpty'", QMUIEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of clearing
    // views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvHomeList = null;
    target.refreshHome = null;
    target.ivHomeSeach = null;
    target.qmrlHomeSeach = null;
    target.ivHomeHistory = null;
    target.qmuiEmpty = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // click callbacks.
    qmrlHomeSeachView.setOnClickListener(null);
    qmrlHomeSeachView = null;
    ivHomeHistoryView.setOnClickListener(null);
    ivHomeHistoryView = null;

    this.target = null;
  }
}
