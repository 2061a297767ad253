/*
 * Binds the three TextViews of NewsDetailThreeActivity to a layout and sends clicks on
 * tv_detail_opera to onViewClicked through a debouncing listener. unbind clears the fields and the
 * listener, and throws if it is called a second time.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class NewsDetailThreeActivity_ViewBinding<T extends NewsDetailThreeActivity> implements Unbinder {
  protected T target;

  private View operaClickView;

  @UiThread
  public NewsDetailThreeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'tvDetailContent'", TextView.class);
    target.tvDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'tvDetailTime'", TextView.class);
    // This view is both a field and a click source, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.tv_detail_opera, "field 'tvDetailOpera' and method 'onViewClicked'");
    target.tvDetailOpera = Utils.castView(view, R.id.tv_detail_opera, "field 'tvDetailOpera'", TextView.class);
    operaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDetailContent = null;
    target.tvDetailTime = null;
    target.tvDetailOpera = null;

    // Detaching the listener drops the view's reference to the activity held through target.
    operaClickView.setOnClickListener(null);
    operaClickView = null;
  }
}
