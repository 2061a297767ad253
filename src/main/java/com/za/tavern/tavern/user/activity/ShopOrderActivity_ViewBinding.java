/*
 * Connects ShopOrderActivity to its layout with ButterKnife. The constructor finds each required
 * view under the source view, casts it to the field's type and assigns it to the activity. It also
 * attaches a debouncing click listener to tv_cancel, tv_sure, rl_logistics and rl_shop_info that
 * forwards to onViewClicked. unbind reverses all of this, and calling it a second time throws.
 */
package com.za.tavern.tavern.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.za.tavern.tavern.R;

/**
 * Holds the activity and each clickable view so that unbind can later clear the fields and detach
 * the listeners.
 */
public class ShopOrderActivity_ViewBinding<T extends ShopOrderActivity> implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Clickable view kept only so unbind can remove its listener. The next three view fields do the
   * same for tv_sure, rl_logistics and rl_shop_info.
   */
  private View view2131297347;

  private View view2131297526;

  private View view2131297090;

  private View view2131297108;

  /**
   * Runs on the UI thread. A required view missing from source makes the lookup throw, and the
   * quoted text names the field or method in that error.
   */
  @UiThread
  public ShopOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
    target.tvContactAddress = Utils.findRequiredViewAsType(source, R.id.tv_contact_address, "field 'tvContactAddress'", TextView.class);
    target.tvContactTel = Utils.findRequiredViewAsType(source, R.id.tv_contact_tel, "field 'tvContactTel'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.tvRefuseRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_refund_reason, "field 'tvRefuseRefundReason'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    // tv_cancel is both a field and a click target. It is fetched untyped first, then cast, and
    // the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131297347 = view;
    // The debouncing listener drops a click that arrives right after another, then passes the view
    // to onViewClicked, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_sure is handled the same way as tv_cancel: cast into its field, kept for unbind, and
    // given a forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view2131297526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutRefuse = Utils.findRequiredViewAsType(source, R.id.layout_refuse, "field 'layoutRefuse'", LinearLayout.class);
    target.layoutRefund = Utils.findRequiredViewAsType(source, R.id.layout_refund, "field 'layoutRefund'", LinearLayout.class);
    target.rvOrderStatus = Utils.findRequiredViewAsType(source, R.id.rv_order_status, "field 'rvOrderStatus'", RecyclerView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyValue = Utils.findRequiredViewAsType(source, R.id.tv_company_value, "field 'tvCompanyValue'", TextView.class);
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    target.tvTicketType = Utils.findRequiredViewAsType(source, R.id.tv_ticket_type, "field 'tvTicketType'", TextView.class);
    target.tvTicketCount = Utils.findRequiredViewAsType(source, R.id.tv_ticket_count, "field 'tvTicketCount'", TextView.class);
    target.llTicket = Utils.findRequiredViewAsType(source, R.id.ll_ticket, "field 'llTicket'", LinearLayout.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    // rl_logistics has no field in the activity; it is looked up only to receive clicks.
    view = Utils.findRequiredView(source, R.id.rl_logistics, "method 'onViewClicked'");
    view2131297090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_shop_info is also click-only, kept here just so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.rl_shop_info, "method 'onViewClicked'");
    view2131297108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the views be released with the layout instead of staying reachable
    // through the activity.
    target.tvOrderPrice = null;
    target.tvOrderStatus = null;
    target.tvShopName = null;
    target.ivPicture = null;
    target.tvShopPrice = null;
    target.tvContactName = null;
    target.tvContactAddress = null;
    target.tvContactTel = null;
    target.tvMessage = null;
    target.tvRefundReason = null;
    target.tvRefuseRefundReason = null;
    target.tvOrderId = null;
    target.tvCancel = null;
    target.tvSure = null;
    target.layoutRefuse = null;
    target.layoutRefund = null;
    target.rvOrderStatus = null;
    target.tvCompanyName = null;
    target.tvCompanyValue = null;
    target.llCompany = null;
    target.tvTicketType = null;
    target.tvTicketCount = null;
    target.llTicket = null;
    target.tvRefundTime = null;

    // Listeners are removed before the references are dropped; afterwards nothing would be left to
    // remove them through.
    view2131297347.setOnClickListener(null);
    view2131297347 = null;
    view2131297526.setOnClickListener(null);
    view2131297526 = null;
    view2131297090.setOnClickListener(null);
    view2131297090 = null;
    view2131297108.setOnClickListener(null);
    view2131297108 = null;

    // Marks this binding as used up.
    this.target = null;
  }
}
