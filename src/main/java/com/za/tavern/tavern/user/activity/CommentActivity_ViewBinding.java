/*
 * Looks up five CommentActivity views by id when constructed and assigns them to the activity's
 * fields. unbind sets those fields and target to null. After the first unbind, target is null, so
 * calling unbind again throws IllegalStateException.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field, so layout ids and field types must stay in step.
    target.totalRecomentScore = Utils.findRequiredViewAsType(source, R.id.total_recoment_score, "field 'totalRecomentScore'", TextView.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.tv_recommend_score_text, "field 'textView9'", TextView.class);
    target.rtTotalScore = Utils.findRequiredViewAsType(source, R.id.rt_total_score, "field 'rtTotalScore'", RatingBar.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvComment'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared so the activity no longer holds views after unbind.
    target.totalRecomentScore = null;
    target.textView9 = null;
    target.rtTotalScore = null;
    target.rvComment = null;
    target.mSwipeRefreshLayout = null;

    this.target = null;
  }
}
