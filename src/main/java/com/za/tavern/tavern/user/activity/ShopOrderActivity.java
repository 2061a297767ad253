/*
 * Shows the detail of one goods order. initData reads the order id, status code, price and title
 * from the launching intent, sets the status label and which action buttons show, then asks
 * ShopOrderPresent to load the detail. The detail comes back through getShopOrderDetailBean, which
 * fills the price, contact, coupon, refund, goods, trade-step and logistics views. The int field
 * status drives both the first layout and what the two buttons do in onViewClicked.
 * cancelOrderResult, confirmReceiptResult and a refund result in onActivityResult rewrite status,
 * so later clicks follow the new state.
 */
package com.za.tavern.tavern.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.adapter.ShopStatusRvAdapter;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.model.ShopOrderDetailBean;
import com.za.tavern.tavern.user.presenter.ShopOrderPresent;
import com.za.tavern.tavern.utils.DateUtil;
import com.za.tavern.tavern.utils.GlideUtils;
import com.za.tavern.tavern.utils.MathUtils;

/**
 * View fields are filled by ShopOrderActivity_ViewBinding, which also routes clicks on tv_cancel,
 * tv_sure, rl_logistics and rl_shop_info to onViewClicked.
 */
public class ShopOrderActivity extends BaseActivity<ShopOrderPresent> {

    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.tv_shop_price)
    TextView tvShopPrice;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;
    @BindView(R.id.tv_contact_address)
    TextView tvContactAddress;
    @BindView(R.id.tv_contact_tel)
    TextView tvContactTel;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.tv_refuse_refund_reason)
    TextView tvRefuseRefundReason;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.layout_refuse)
    LinearLayout layoutRefuse;
    @BindView(R.id.layout_refund)
    LinearLayout layoutRefund;
    @BindView(R.id.rv_order_status)
    RecyclerView rvOrderStatus;
    /**
     * Trade-step list adapter. It is created empty in initData and filled by
     * getShopOrderDetailBean through setNewData.
     */
    private ShopStatusRvAdapter shopStatusRvAdapter;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_value)
    TextView tvCompanyValue;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    /**
     * Order id from the intent extra "orderId". It is sent with every presenter request and every
     * screen launched from here.
     */
    private String orderId;
    /**
     * Price from the intent, 0 when the extra is absent. It goes to the refund screen as text and
     * to the payment screen as a double.
     */
    private float price;
    private String title;
    /**
     * Status code from the intent, 0 by default. onViewClicked and the refund-reason switch read
     * it; cancelOrderResult (5), confirmReceiptResult (6) and a refund result (2) rewrite it.
     */
    private int status;
    @BindView(R.id.tv_ticket_type)
    TextView tvTicketType;
    @BindView(R.id.tv_ticket_count)
    TextView tvTicketCount;
    @BindView(R.id.ll_ticket)
    LinearLayout llTicket;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    /**
     * Stays null until getShopOrderDetailBean runs. It is handed whole to the evaluation screen.
     */
    private ShopOrderDetailBean.DataEntity item;

    @Override
    public ShopOrderPresent newP() {
        return new ShopOrderPresent();
    }

    @Override
    public void getNetData() {
        getP().getShopOrderDetailInfo(orderId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("订单详情");
        // Extras are read before the switch below and before getNetData, because both use them.
        orderId = getIntent().getStringExtra("orderId");
        status = getIntent().getIntExtra("status", 0);
        price = getIntent().getFloatExtra("price", 0);
        title = getIntent().getStringExtra("title");
        tvOrderId.setText("订单编号：" + orderId);
        // Maps the code to a label and button set. 0 shows both buttons, with tv_cancel as cancel;
        // 1 shows only tv_cancel, as a refund request. 2 to 4 show the refund block, and 3 also
        // the refusal block. 6 and 8 show tv_sure with evaluate or confirm-receipt text plus the
        // logistics block. 5 and 9 hide both buttons, and 9 still shows logistics.
        switch (status) {
            case 0:
                tvOrderStatus.setText("待支付");
                tvSure.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setText("取消订单");
                break;
            case 1:
                tvOrderStatus.setText("待发货");
                tvSure.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setText("申请退款");
                break;
            case 2:  //退款中
                tvOrderStatus.setText("退款中");
                tvSure.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                layoutRefund.setVisibility(View.VISIBLE);
                break;
            case 3://退款失败
                tvOrderStatus.setText("退款失败");
                tvSure.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                layoutRefuse.setVisibility(View.VISIBLE);
                layoutRefund.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvOrderStatus.setText("退款成功");
                tvSure.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                layoutRefund.setVisibility(View.VISIBLE);
                break;
            case 5:
                tvOrderStatus.setText("已取消");
                tvSure.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                break;
            case 6:
                tvOrderStatus.setText("待评价");
                tvSure.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                tvSure.setText("去评价");
                llCompany.setVisibility(View.VISIBLE);
                break;
            case 8://待收货
                tvOrderStatus.setText("待收货");
                tvSure.setVisibility(View.VISIBLE);
                tvSure.setText("确认收货");
                tvCancel.setVisibility(View.GONE);
                llCompany.setVisibility(View.VISIBLE);
                break;
            case 9:
                tvOrderStatus.setText("已完成");
                tvSure.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                llCompany.setVisibility(View.VISIBLE);
                break;
        }
        // Vertical list with no reverse layout.
        rvOrderStatus.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Starts with no data; the trade steps arrive later through setNewData.
        shopStatusRvAdapter = new ShopStatusRvAdapter(R.layout.shop_status_item, null);
        rvOrderStatus.setAdapter(shopStatusRvAdapter);
        // Stops the list from taking part in nested scrolling with a scrolling parent.
        rvOrderStatus.setNestedScrollingEnabled(false);
        // Called last so that orderId is already set; the response is shown by
        // getShopOrderDetailBean.
        getNetData();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure, R.id.rl_logistics, R.id.rl_shop_info})
    public void onViewClicked(View view) {
        // Branches on the clicked view's id, and what a button does depends on the current status.
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Only statuses 0 and 1 act here, because initData hides tv_cancel for the others.
                if (status == 0) {
                    getP().cancelOrder(orderId + "");
                } else if (status == 1) {
                    // Opens the refund form for a result, with request code 99. The price goes as
                    // a string, so 12.5f becomes "12.5", and type is the string "1".
                    // onActivityResult reacts to result code 100.
                    Router.newIntent(context)
                            .putString("orderId", orderId + "")
                            .putString("price", price + "")
                            .putString("type", "1")
                            .requestCode(99)
                            .to(ApplyRefundActivity.class)
                            .launch();
                }
                break;
            case R.id.tv_sure:
                // Status 0 goes to payment, 6 to evaluation and 8 confirms receipt; other codes do
                // nothing.
                if (status == 0) {
                    // The payment screen gets the float price widened to a double as totalAmount,
                    // and type as the int 1, unlike the string extras the refund screen gets.
                    Router.newIntent(context)
                            .putString("title", title)
                            .putString("orderId", orderId + "")
                            .putDouble("totalAmount", price)
                            .putInt("type", 1)
                            .to(PayOrderActivity.class)
                            .launch();
                } else if (status == 6) {
                    // Passes the loaded detail as a Serializable extra.
                    Router.newIntent(context)
                            .to(EvaluationShopActivity.class)
                            .putSerializable("data", item)
                            .launch();
                } else if (status == 8) {
                    // Nothing changes on screen here; the screen moves to the next state only when
                    // confirmReceiptResult is called.
                    getP().confirmReceipt(orderId + "", 1);
                }
                break;
            case R.id.rl_logistics:
                // The logistics screen needs only the order id, so it opens even before the detail
                // has loaded.
                Router.newIntent(context)
                        .to(LogisticsActivity.class)
                        .putString("orderId", orderId)
                        .launch();
                break;
            case R.id.rl_shop_info:
                // the order detail may not have loaded yet
                if (item != null && item.getGoodsOrder().getDetailOrderList() != null && item.getGoodsOrder().getDetailOrderList().size() > 0) {
                    // Opens goods detail for the first detail line's goods id and the merchant's
                    // id, both turned into strings.
                    Router.newIntent(context)
                            .to(OrderShopDetailActivity.class)
                            .putString("goodsId", item.getGoodsOrder().getDetailOrderList().get(0).getGoodsId() + "")
                            .putString("merchantId", item.getMerchant().getId() + "")
                            .launch();
                }
                break;
        }
    }

    /**
     * Fills the views from the loaded detail and keeps it in item for later clicks. The coupon,
     * refund time, first goods line and logistics are written only when present; otherwise their
     * views keep what the layout gave them.
     */
    public void getShopOrderDetailBean(ShopOrderDetailBean.DataEntity item) {
        this.item = item;
        // The total is formatted by MathUtils.moneySet and prefixed with ¥. The goods price and
        // the coupon amount use the same format.
        tvOrderPrice.setText("¥" + MathUtils.moneySet(item.getGoodsOrder().getTotalPrice()));
        tvContactName.setText(item.getGoodsOrder().getContactsName());
        tvContactAddress.setText(item.getGoodsOrder().getAddress());
        tvContactTel.setText(item.getGoodsOrder().getMobile());
        tvMessage.setText(item.getGoodsOrder().getMemo());

        // The coupon row shows only when a coupon exists. Flag types 0, 1 and 2 pick the
        // full-reduction, discount or platform label; any other value leaves the type text
        // unchanged.
        if (item.getCoupon() != null){
            llTicket.setVisibility(View.VISIBLE);
            tvTicketCount.setText("¥"+ MathUtils.moneySet(item.getCoupon().getAmount()));
            switch (item.getCoupon().getFlagType()) {
                case 0:
                    tvTicketType.setText("满减券");
                    break;
                case 1:
                    tvTicketType.setText("折扣券");
                    break;
                case 2:
                    tvTicketType.setText("平台券");
                    break;
            }
        }

        if (item.getRefund() != null){
            // DateUtil.timestamp2DetailTime turns the refund date into display text.
            tvRefundTime.setText("退款时间："+ DateUtil.timestamp2DetailTime(item.getRefund().getRefundDate()));
        }

        // Only the first goods line is shown, even when the order has several.
        if (item.getGoodsOrder().getDetailOrderList() != null && item.getGoodsOrder().getDetailOrderList().size() > 0) {
            GlideUtils.loadImageViewErr(item.getGoodsOrder().getDetailOrderList().get(0).getGoodsImagePath(), ivPicture, R.mipmap.image_general);
            tvShopName.setText(item.getGoodsOrder().getDetailOrderList().get(0).getGoodsName());
            tvShopPrice.setText("¥" + MathUtils.moneySet(item.getGoodsOrder().getDetailOrderList().get(0).getPrice()));
        }
        // Replaces the trade-step list with the loaded steps.
        shopStatusRvAdapter.setNewData(item.getTrade());
        // Shows only the company and tracking number of the first logistics entry.
        if (item.getLogisticsInfo() != null && item.getLogisticsInfo().size() > 0) {
            tvCompanyName.setText(item.getLogisticsInfo().get(0).getCompanyName());
            tvCompanyValue.setText(item.getLogisticsInfo().get(0).getTrackingNum());
        }
        // Fills refund reasons only for statuses 2 to 4, matching the blocks initData made
        // visible; status 3 also gets the refusal reason. The switch reads status as it is when
        // the response arrives, not as it was at launch.
        switch (status) {
            case 2:
                tvRefundReason.setText(item.getRefund().getRefundReson());
                break;
            case 3:
                tvRefundReason.setText(item.getRefund().getRefundReson());
                tvRefuseRefundReason.setText(item.getRefund().getRefuseReson());
                break;
            case 4:
                tvRefundReason.setText(item.getRefund().getRefundReson());
                break;
        }
    }

    /**
     * Result code 100 moves the screen to refunding (status 2) and hides both buttons. Only the
     * result code is checked, not the request code 99.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {
            status = 2;
            tvOrderStatus.setText("退款中");
            tvSure.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the screen to cancelled (status 5) without reloading. With status 5 neither button's
     * click branch acts any more.
     */
    public void cancelOrderResult() {
        status = 5;
        tvOrderStatus.setText("已取消");
        tvSure.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
    }

    /**
     * Puts the screen in the same state initData sets for status 6, so the next tv_sure click
     * opens the evaluation screen.
     */
    public void confirmReceiptResult() {
        status = 6;
        tvOrderStatus.setText("待评价");
        tvSure.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        tvSure.setText("去评价");
        llCompany.setVisibility(View.VISIBLE);
    }
}
