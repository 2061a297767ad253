/*
 * Connects AddHouseTFragment to its layout. The constructor finds each required view under the
 * given root and stores it in the fragment's fields. It also routes all eleven clickable views to
 * onViewClicked. Each clickable view is kept in its own field so that unbind can remove the
 * listener and drop the reference. unbind may run only once: it clears the target at the end, so a
 * second call throws.
 */
package com.za.tavern.tavern.bussiness.otherfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class AddHouseTFragment_ViewBinding<T extends AddHouseTFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind. A null value means the bindings have
   * already been released.
   */
  protected T target;

  /**
   * Each of these fields keeps one clickable view, in the same order as the lookups below, so
   * unbind can clear that view's listener later.
   */
  private View view2131297226;

  private View view2131296985;

  private View view2131296984;

  private View view2131297567;

  private View view2131296903;

  private View view2131296902;

  private View view2131296893;

  private View view2131296892;

  private View view2131296970;

  private View view2131296701;

  private View view2131296972;

  @UiThread
  public AddHouseTFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with a message naming the field if the id is missing or the view has
    // a different type. The layout must therefore contain each of these ids with a matching view
    // class.
    target.workPrice = Utils.findRequiredViewAsType(source, R.id.workPrice, "field 'workPrice'", EditText.class);
    target.holidayPrice = Utils.findRequiredViewAsType(source, R.id.holidayPrice, "field 'holidayPrice'", EditText.class);
    target.housePersonNumber = Utils.findRequiredViewAsType(source, R.id.housePersonNumber, "field 'housePersonNumber'", TextView.class);
    target.ubscribeComments = Utils.findRequiredViewAsType(source, R.id.ubscribeComments, "field 'ubscribeComments'", TextView.class);
    target.minReserveDay = Utils.findRequiredViewAsType(source, R.id.minReserveDay, "field 'minReserveDay'", TextView.class);
    target.maxReserveDay = Utils.findRequiredViewAsType(source, R.id.maxReserveDay, "field 'maxReserveDay'", TextView.class);
    target.nowReserveTime = Utils.findRequiredViewAsType(source, R.id.nowReserveTime, "field 'nowReserveTime'", TextView.class);
    target.checkOutTime = Utils.findRequiredViewAsType(source, R.id.checkOutTime, "field 'checkOutTime'", TextView.class);
    target.timeZone = Utils.findRequiredViewAsType(source, R.id.time_zone, "field 'timeZone'", TextView.class);
    // All eleven listeners call the same target method, which tells the views apart by their id.
    view = Utils.findRequiredView(source, R.id.soloPrice, "method 'onViewClicked'");
    view2131297226 = view;
    // DebouncingOnClickListener filters out a click that follows another one too quickly. As a
    // result, rapid taps on a plus or minus button can change a count fewer times than they were
    // tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.people_reduce, "method 'onViewClicked'");
    view2131296985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.people_add, "method 'onViewClicked'");
    view2131296984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ubscribe_r, "method 'onViewClicked'");
    view2131297567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.min_day_reduce, "method 'onViewClicked'");
    view2131296903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.min_day_add, "method 'onViewClicked'");
    view2131296902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.max_day_reduce, "method 'onViewClicked'");
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.max_day_add, "method 'onViewClicked'");
    view2131296892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_time, "method 'onViewClicked'");
    view2131296970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.in_time, "method 'onViewClicked'");
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_time, "method 'onViewClicked'");
    view2131296972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first, so a binding that was already released is caught
    // before any field is touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the view fields releases the fragment's hold on the old view tree. The fragment's
    // handlers must not run after this point.
    target.workPrice = null;
    target.holidayPrice = null;
    target.housePersonNumber = null;
    target.ubscribeComments = null;
    target.minReserveDay = null;
    target.maxReserveDay = null;
    target.nowReserveTime = null;
    target.checkOutTime = null;
    target.timeZone = null;

    // Each listener is removed before its view reference is dropped, so a view that lives on no
    // longer calls back into the fragment.
    view2131297226.setOnClickListener(null);
    view2131297226 = null;
    view2131296985.setOnClickListener(null);
    view2131296985 = null;
    view2131296984.setOnClickListener(null);
    view2131296984 = null;
    view2131297567.setOnClickListener(null);
    view2131297567 = null;
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
    view2131296902.setOnClickListener(null);
    view2131296902 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131296892.setOnClickListener(null);
    view2131296892 = null;
    view2131296970.setOnClickListener(null);
    view2131296970 = null;
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131296972.setOnClickListener(null);
    view2131296972 = null;

    // Cleared last. This is what makes any later call to unbind fail at the null check above.
    this.target = null;
  }
}
