/*
 * Connects StarsDetailActivity to its layout with ButterKnife. It assigns the list, count labels,
 * collection and like icons, title bar and reported block to the activity's fields. It also makes
 * the back, share, collect, comment and like views send clicks to the activity's onViewClicked
 * through debouncing listeners. unbind clears those fields, detaches the five listeners and throws
 * if run again.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

/**
 * Keeps the target and the five clickable views so unbind can detach their listeners.
 */
public class StarsDetailActivity_ViewBinding<T extends StarsDetailActivity> implements Unbinder {
  /**
   * Null once unbind has run, which makes a second unbind throw.
   */
  protected T target;

  private View view2131296726;

  private View view2131296775;

  private View view2131296849;

  private View view2131296850;

  private View view2131296857;

  /**
   * Runs on the UI thread. Each lookup throws if a required view is missing, and the quoted text
   * names the field or method.
   */
  @UiThread
  public StarsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mTvCollectionNum = Utils.findRequiredViewAsType(source, R.id.tv_collection_num, "field 'mTvCollectionNum'", TextView.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    target.mTvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'mTvZanNum'", TextView.class);
    target.mIvCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'mIvCollection'", ImageView.class);
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    target.rlStarDetailTitle = Utils.findRequiredViewAsType(source, R.id.rl_star_detail_title, "field 'rlStarDetailTitle'", RelativeLayout.class);
    target.llReported = Utils.findRequiredViewAsType(source, R.id.ll_reported, "field 'llReported'", LinearLayout.class);
    // Click-only views have no activity field; they are found untyped and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296726 = view;
    // Every listener calls the same onViewClicked, so that method must tell the views apart by id.
    // Clicks that come right after another are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commment, "method 'onViewClicked'");
    view2131296850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like, "method 'onViewClicked'");
    view2131296857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it. A second call throws because target is already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to the bound views.
    target.recyclerView = null;
    target.mTvCollectionNum = null;
    target.mTvCommentNum = null;
    target.mTvZanNum = null;
    target.mIvCollection = null;
    target.mIvLike = null;
    target.rlStarDetailTitle = null;
    target.llReported = null;

    // Listeners are detached while the references still exist, then the references are cleared.
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
    view2131296850.setOnClickListener(null);
    view2131296850 = null;
    view2131296857.setOnClickListener(null);
    view2131296857 = null;

    // Marks this binding as used up.
    this.target = null;
  }
}
