/*
 * Connects the five share buttons in MyFriendsEmptyActivity's layout to its share method and
 * removes those connections again. The constructor looks up each button by id and fails if one is
 * missing. It keeps a reference to each button in a field and sets a debouncing click listener
 * that passes the clicked view to share. unbind clears every listener and reference, and throws if
 * the bindings were already cleared.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class MyFriendsEmptyActivity_ViewBinding<T extends MyFriendsEmptyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the listener; the four fields below do the same for the
   * other buttons.
   */
  private View view2131296823;

  private View view2131296824;

  private View view2131296813;

  private View view2131296825;

  private View view2131296814;

  @UiThread
  public MyFriendsEmptyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_wechat, "method 'share'");
    view2131296823 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap starts a single share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wechat_zone, "method 'share'");
    view2131296824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_qq, "method 'share'");
    view2131296813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_weibo, "method 'share'");
    view2131296825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_qzen, "method 'share'");
    view2131296814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice reaches this throw, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer keep the activity reachable.
    view2131296823.setOnClickListener(null);
    view2131296823 = null;
    view2131296824.setOnClickListener(null);
    view2131296824 = null;
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
    view2131296825.setOnClickListener(null);
    view2131296825 = null;
    view2131296814.setOnClickListener(null);
    view2131296814 = null;

    this.target = null;
  }
}
