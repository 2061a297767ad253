/*
 * Binds AddTicketActivity to its layout. Four edit fields are found by id in source and stored on
 * the target. The two date labels are stored and also made clickable, and the confirm view only
 * gets a click listener. All three listeners call onViewClicked, which tells them apart by view
 * id. unbind undoes every step and works only once.
 */
package com.za.tavern.tavern.bussiness.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class AddTicketActivity_ViewBinding<T extends AddTicketActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.startTime so unbind can still reach the view and remove its listener,
   * even though it nulls the target's fields first.
   */
  private View viewStartTime;

  private View viewEndTime;

  private View viewConfirm;

  @UiThread
  public AddTicketActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ticketName = Utils.findRequiredViewAsType(source, R.id.ticket_name, "field 'ticketName'", EditText.class);
    target.ticketMoney = Utils.findRequiredViewAsType(source, R.id.ticket_money, "field 'ticketMoney'", EditText.class);
    target.lowerLimitAmount = Utils.findRequiredViewAsType(source, R.id.lowerLimitAmount, "field 'lowerLimitAmount'", EditText.class);
    target.buildQuantity = Utils.findRequiredViewAsType(source, R.id.buildQuantity, "field 'buildQuantity'", EditText.class);
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is a TextView and throws if it is not.
    view = Utils.findRequiredView(source, R.id.startTime, "field 'startTime' and method 'onViewClicked'");
    target.startTime = Utils.castView(view, R.id.startTime, "field 'startTime'", TextView.class);
    viewStartTime = view;
    // The debouncing listener drops rapid repeat taps, so a double tap opens only one date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.endTime, "field 'endTime' and method 'onViewClicked'");
    target.endTime = Utils.castView(view, R.id.endTime, "field 'endTime'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    viewConfirm = view;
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
    T target = this.target;
    // A second unbind throws here instead of reaching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ticketName = null;
    target.ticketMoney = null;
    target.lowerLimitAmount = null;
    target.buildQuantity = null;
    target.startTime = null;
    target.endTime = null;

    // Detaching each listener drops the target it holds, so a view that outlives the activity does
    // not keep the activity alive.
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    this.target = null;
  }
}
