/*
 * Connects TravelCommentActivity to its layout. The constructor assigns the comment row, input
 * field, send button, list and refresh layout to the activity's fields. It also routes send-button
 * clicks to onViewClicked through a debouncing listener. unbind nulls those fields, detaches the
 * listener, and throws if called again.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class TravelCommentActivity_ViewBinding<T extends TravelCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Send button, kept so unbind can remove its click listener.
   */
  private View view2131297508;

  @UiThread
  public TravelCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLlCommment = Utils.findRequiredViewAsType(source, R.id.ll_commment, "field 'mLlCommment'", LinearLayout.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    // The send button is looked up once and serves both as the mTvSend field and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    view2131297508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is cleared at the end of unbind, so a null here means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlCommment = null;
    target.mEtComment = null;
    target.mTvSend = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    view2131297508.setOnClickListener(null);
    view2131297508 = null;

    this.target = null;
  }
}
