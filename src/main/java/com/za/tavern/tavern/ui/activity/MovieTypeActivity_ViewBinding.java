/*
 * Binds a top bar, movie RecyclerView, refresh layout and search RelativeLayout from a source view
 * into a MovieTypeActivity, and sends clicks on the search layout to onViewClicked. unbind clears
 * every field and removes that click listener, and it throws if called a second time.
 */
package com.za.tavern.tavern.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.za.tavern.tavern.R;

public class MovieTypeActivity_ViewBinding<T extends MovieTypeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately from the target field so that unbind can still reach the view to remove its
   * listener.
   */
  private View qmrlHomeSeachView;

  @UiThread
  public MovieTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
    target.rvMovieList = Utils.findRequiredViewAsType(source, R.id.rv_movie_list, "field 'rvMovieList'", RecyclerView.class);
    target.refreshMovieList = Utils.findRequiredViewAsType(source, R.id.refresh_movie_list, "field 'refreshMovieList'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.qmrl_home_seach, "field 'qmrlHomeSeach' and method 'onViewClicked'");
    // The view is looked up once and then cast, so the field and the click listener share the same
    // instance.
    target.qmrlHomeSeach = Utils.castView(view, R.id.qmrl_home_seach, "field 'qmrlHomeSeach'", RelativeLayout.class);
    qmrlHomeSeachView = view;
    // Butterknife's debouncing listener ignores further clicks until the next frame, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    this.target = null;

    target.qmTopbar = null;
    target.rvMovieList = null;
    target.refreshMovieList = null;
    target.qmrlHomeSeach = null;

    // Clearing the listener removes the reference the view holds back to the target activity.
    qmrlHomeSeachView.setOnClickListener(null);
    qmrlHomeSeachView = null;
  }
}
