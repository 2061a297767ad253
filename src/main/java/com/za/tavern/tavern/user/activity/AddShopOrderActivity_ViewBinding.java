/*
 * Connects an add-shop-order screen's layout to its activity. The constructor looks up fifteen
 * views by id and casts them into the activity's fields. It also attaches click listeners to seven
 * views, and unbind undoes all of this. Every listener passes the clicked view to the activity's
 * single onViewClicked method, which receives the view that was tapped. The constructor runs on
 * the UI thread once the layout exists, and unbind may be called only once; a second call throws.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

public class AddShopOrderActivity_ViewBinding<T extends AddShopOrderActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null value also marks that the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept in its own field, apart from the activity's fields, so unbind can
   * detach its listener. llPriceDetailView has no activity field at all.
   */
  private View tvCouponView;

  private View ivReduceNumberView;

  private View ivAddNumberView;

  private View tvSubmitView;

  private View rlChoicePersonView;

  private View rlAddPersonView;

  private View llPriceDetailView;

  @UiThread
  public AddShopOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted description names the field in that error.
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderTel = Utils.findRequiredViewAsType(source, R.id.tv_order_tel, "field 'tvOrderTel'", TextView.class);
    target.tvOrderLocation = Utils.findRequiredViewAsType(source, R.id.tv_order_location, "field 'tvOrderLocation'", TextView.class);
    // Views that are both fields and click targets are found once as a plain View and then cast.
    // The same instance therefore gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon' and method 'onViewClicked'");
    target.tvCoupon = Utils.castView(view, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    tvCouponView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the next frame, so a fast
    // double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reduce_number, "field 'ivReduceNumber' and method 'onViewClicked'");
    target.ivReduceNumber = Utils.castView(view, R.id.iv_reduce_number, "field 'ivReduceNumber'", ImageView.class);
    ivReduceNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_number, "field 'ivAddNumber' and method 'onViewClicked'");
    target.ivAddNumber = Utils.castView(view, R.id.iv_add_number, "field 'ivAddNumber'", ImageView.class);
    ivAddNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextView.class);
    // tvMessage is cast to EditText, and this type must match the activity field's declared type.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", EditText.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choice_person, "field 'rlChoicePerson' and method 'onViewClicked'");
    target.rlChoicePerson = Utils.castView(view, R.id.rl_choice_person, "field 'rlChoicePerson'", RelativeLayout.class);
    rlChoicePersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_person, "field 'rlAddPerson' and method 'onViewClicked'");
    target.rlAddPerson = Utils.castView(view, R.id.rl_add_person, "field 'rlAddPerson'", RelativeLayout.class);
    rlAddPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The price-detail row is bound only for its click. The activity holds no field for it, so
    // unbind clears just the listener.
    view = Utils.findRequiredView(source, R.id.ll_price_detail, "method 'onViewClicked'");
    llPriceDetailView = view;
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
    // Copying target into a local before nulling the field lets the rest of the method still clear
    // the activity's fields. A second unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderName = null;
    target.tvOrderTel = null;
    target.tvOrderLocation = null;
    target.tvCoupon = null;
    target.ivReduceNumber = null;
    target.tvNumber = null;
    target.ivAddNumber = null;
    target.ivPicture = null;
    target.tvShopName = null;
    target.tvShopPrice = null;
    target.tvMessage = null;
    target.tvTotalPrice = null;
    target.tvSubmit = null;
    target.rlChoicePerson = null;
    target.rlAddPerson = null;

    // Removing each listener breaks the link from the view back to this binding and the activity.
    tvCouponView.setOnClickListener(null);
    tvCouponView = null;
    ivReduceNumberView.setOnClickListener(null);
    ivReduceNumberView = null;
    ivAddNumberView.setOnClickListener(null);
    ivAddNumberView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    rlChoicePersonView.setOnClickListener(null);
    rlChoicePersonView = null;
    rlAddPersonView.setOnClickListener(null);
    rlAddPersonView = null;
    llPriceDetailView.setOnClickListener(null);
    llPriceDetailView = null;
  }
}
