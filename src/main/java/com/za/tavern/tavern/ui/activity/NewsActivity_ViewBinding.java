/*
 * Binds the web_news WebView and the progressbar loading indicator from a source view into
 * NewsActivity fields, and nulls them on unbind. Each lookup throws if its view is missing or has
 * another type, and calling unbind twice throws IllegalStateException.
 */
package com.za.tavern.tavern.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.za.tavern.tavern.R;

public class NewsActivity_ViewBinding<T extends NewsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webNews = Utils.findRequiredViewAsType(source, R.id.web_news, "field 'webNews'", WebView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webNews = null;
    target.progressbar = null;
  }
}
