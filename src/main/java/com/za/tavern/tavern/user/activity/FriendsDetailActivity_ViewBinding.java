/*
 * Fills FriendsDetailActivity's list and nine profile views by id from the source view. It fails
 * at construction if any id is missing or has the wrong type. No click listeners are set here.
 * unbind nulls those nine fields again and may run only once.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class FriendsDetailActivity_ViewBinding<T extends FriendsDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind, marking the bindings as cleared.
   */
  protected T target;

  @UiThread
  public FriendsDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is independent, so their order does not matter.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvRegisterDate = Utils.findRequiredViewAsType(source, R.id.tv_register_date, "field 'tvRegisterDate'", TextView.class);
    target.tvVipData = Utils.findRequiredViewAsType(source, R.id.tv_vip_data, "field 'tvVipData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvVip = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvAddress = null;
    target.tvRegisterDate = null;
    target.tvVipData = null;

    // Clearing the reference lets the activity be released while this binder is still held.
    this.target = null;
  }
}
