/*
 * Connects YzDetailFragment to its inflated layout. The constructor sets recyclerView from the
 * source view and routes clicks on the up and modify views to onViewClicked, keeping those views
 * in fields. unbind undoes each step and can run only once per binding.
 */
package com.za.tavern.tavern.bussiness.otherfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class YzDetailFragment_ViewBinding<T extends YzDetailFragment> implements Unbinder {
  protected T target;

  private View view2131297581;

  private View view2131296915;

  @UiThread
  public YzDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no recycler_view of type RecyclerView, with a message naming the
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.up, "method 'onViewClicked'");
    view2131297581 = view;
    // The debouncing listener ignores taps that arrive before it resets, so rapid taps reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify, "method 'onViewClicked'");
    view2131296915 = view;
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
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    // Clearing the listeners stops the views from holding references to the fragment.
    view2131297581.setOnClickListener(null);
    view2131297581 = null;
    view2131296915.setOnClickListener(null);
    view2131296915 = null;

    this.target = null;
  }
}
