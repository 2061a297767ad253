/*
 * Attaches the book screen's TabLayout and ViewPager to fields of a BookFragment. unbind clears
 * both fields and the target, and it may be called only once.
 */
package com.za.tavern.tavern.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class BookFragment_ViewBinding<T extends BookFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BookFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from source.
    target.tabBook = Utils.findRequiredViewAsType(source, R.id.tab_book, "field 'tabBook'", TabLayout.class);
    target.vpBook = Utils.findRequiredViewAsType(source, R.id.vp_book, "field 'vpBook'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, since target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tabBook = null;
    target.vpBook = null;

    this.target = null;
  }
}
