/*
 * Connects MoneyOutActivity's annotated view fields to the inflated layout. The constructor looks
 * up each view by id in source and assigns it to the target; unbind nulls those fields and drops
 * the target.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class MoneyOutActivity_ViewBinding<T extends MoneyOutActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MoneyOutActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted field name appears in that message.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvMoneyOutAll = Utils.findRequiredViewAsType(source, R.id.tv_money_out_all, "field 'tvMoneyOutAll'", TextView.class);
    target.etBalance = Utils.findRequiredViewAsType(source, R.id.et_balance, "field 'etBalance'", EditText.class);
    target.cvMoneyOut = Utils.findRequiredViewAsType(source, R.id.cv_money_out, "field 'cvMoneyOut'", CardView.class);
    target.tvOutWxAccount = Utils.findRequiredViewAsType(source, R.id.tv_out_wx_account, "field 'tvOutWxAccount'", TextView.class);
    target.tvOutZhbAccount = Utils.findRequiredViewAsType(source, R.id.tv_out_zhb_account, "field 'tvOutZhbAccount'", TextView.class);
    target.rbOutZhb = Utils.findRequiredViewAsType(source, R.id.rb_out_zhb, "field 'rbOutZhb'", RadioButton.class);
    target.rbOutWx = Utils.findRequiredViewAsType(source, R.id.rb_out_wx, "field 'rbOutWx'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind after the target was cleared throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBalance = null;
    target.tvMoneyOutAll = null;
    target.etBalance = null;
    target.cvMoneyOut = null;
    target.tvOutWxAccount = null;
    target.tvOutZhbAccount = null;
    target.rbOutZhb = null;
    target.rbOutWx = null;

    // Clearing target last is what makes the check above catch a repeated unbind.
    this.target = null;
  }
}
