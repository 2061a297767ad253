/*
 * Attaches the search screen's views from an inflated layout to fields of a SeachActivity and
 * sends clicks from four of those views to one onViewClicked handler. The constructor looks up
 * each view by id and fails at once if one is absent or has the wrong type. unbind reverses that
 * work exactly once: it clears every field and detaches every listener, so no bound view still
 * refers to the activity.
 */
package com.za.tavern.tavern.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class SeachActivity_ViewBinding<T extends SeachActivity> implements Unbinder {
  /**
   * The object whose fields get filled in; it becomes null after unbind, which is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Holds the clickable view itself so that unbind can remove the listener from the same instance;
   * the next three fields serve the same purpose.
   */
  private View seachBackView;

  private View tvSeachView;

  private View ivHistoryDeleteView;

  private View seachDelView;

  /**
   * Runs on the UI thread with source as the root to search; a missing id throws, and the quoted
   * description names the field and method involved.
   */
  @UiThread
  public SeachActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first, so that one reference can be cast to the field type and
    // also be given a listener.
    view = Utils.findRequiredView(source, R.id.seach_back, "field 'seachBack' and method 'onViewClicked'");
    target.seachBack = Utils.castView(view, R.id.seach_back, "field 'seachBack'", ImageView.class);
    seachBackView = view;
    // Passing the clicked view lets onViewClicked tell the four sources apart by id; the
    // debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.ivHomeSeach = Utils.findRequiredViewAsType(source, R.id.iv_home_seach, "field 'ivHomeSeach'", ImageView.class);
    target.editSeach = Utils.findRequiredViewAsType(source, R.id.edit_seach, "field 'editSeach'", EditText.class);
    target.qmrlHomeSeach = Utils.findRequiredViewAsType(source, R.id.qmrl_home_seach, "field 'qmrlHomeSeach'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_seach, "field 'tvSeach' and method 'onViewClicked'");
    target.tvSeach = Utils.castView(view, R.id.tv_seach, "field 'tvSeach'", TextView.class);
    tvSeachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvSeachHistory = Utils.findRequiredViewAsType(source, R.id.rv_seach_history, "field 'rvSeachHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_history_delete, "field 'ivHistoryDelete' and method 'onViewClicked'");
    target.ivHistoryDelete = Utils.castView(view, R.id.iv_history_delete, "field 'ivHistoryDelete'", ImageView.class);
    ivHistoryDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.seach_del, "field 'seachDel' and method 'onViewClicked'");
    target.seachDel = Utils.castView(view, R.id.seach_del, "field 'seachDel'", ImageView.class);
    seachDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llSeachHead = Utils.findRequiredViewAsType(source, R.id.ll_seach_head, "field 'llSeachHead'", LinearLayout.class);
    target.rvSeachNet = Utils.findRequiredViewAsType(source, R.id.rv_seach_net, "field 'rvSeachNet'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.seachBack = null;
    target.ivHomeSeach = null;
    target.editSeach = null;
    target.qmrlHomeSeach = null;
    target.tvSeach = null;
    target.rvSeachHistory = null;
    target.ivHistoryDelete = null;
    target.seachDel = null;
    target.llSeachHead = null;
    target.rvSeachNet = null;

    // Each anonymous listener captures target, so a listener left attached would keep the activity
    // reachable through its view.
    seachBackView.setOnClickListener(null);
    seachBackView = null;
    tvSeachView.setOnClickListener(null);
    tvSeachView = null;
    ivHistoryDeleteView.setOnClickListener(null);
    ivHistoryDeleteView = null;
    seachDelView.setOnClickListener(null);
    seachDelView = null;

    // Clearing target marks this binding as used up.
    this.target = null;
  }
}
