/*
 * Shows the details of one booking order. initView reads the order id from the launching intent.
 * It builds a list whose header view holds the order's fields and three nested lists (custom
 * products, guests and trade status), then asks the presenter for the order. setOrderDetail takes
 * the loaded order, stores it in item and fills the header, the status text and the two bottom
 * buttons. Clicks on those buttons pick a screen by the stored order's status or the pay button's
 * label. Clicking the room area opens the room detail screen once an order has been stored.
 */
package com.za.tavern.tavern.user.activity;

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
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.adapter.LivePersonAdapter;
import com.za.tavern.tavern.user.adapter.OrderDetailDiyProductAdapter;
import com.za.tavern.tavern.user.adapter.SearchListActivityAdapter;
import com.za.tavern.tavern.user.adapter.YzStatusRvAdapter;
import com.za.tavern.tavern.user.model.OrderDetailItem;
import com.za.tavern.tavern.user.model.UpYzListInfoItem;
import com.za.tavern.tavern.user.presenter.OrderDetailPresent;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.DateUtil;
import com.za.tavern.tavern.utils.GlideUtils;
import com.za.tavern.tavern.utils.MathUtils;
import com.za.tavern.tavern.utils.SpUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 *  订单详情
 */

public class OrderDetailActivity extends BaseActivity<OrderDetailPresent> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;

    /**
     * Header views are looked up in initView from the inflated header, so they stay null until
     * initView has run.
     */
    private TextView tvOrderPrice,tvOrderStatus,tvStartDate,tvEndDate;
    private TextView tvRoomName,tvRoomPrice,tvContactName,tvContactNumber,tvMessage,tvOrderId,tvRefundTime,tvMaxTime;
    private TextView tvRefundReason,tvRefuseRefundReason,tvTicketType,tvTicketCount;
    private ImageView ivPicture;
    private View layoutRefund,layoutRefuse;
    private LinearLayout llDiy;
    private LinearLayout llTicket;
    private RecyclerView rvOrderStatus;

    /**
     * The last order given to setOrderDetail, or null before the first one arrives; the click
     * handlers read its status, ids and dates.
     */
    private OrderDetailItem item;
    private SearchListActivityAdapter adapter;
    private LivePersonAdapter customeNameAdapter;
    private OrderDetailDiyProductAdapter diyProductAdapter;
    private YzStatusRvAdapter yzStatusRvAdapter;

    /**
     * Taken from the "order_id" intent extra and used for the load request, for cancelling and for
     * the payment screen.
     */
    private String orderId;
    private LinearLayout llFyInfo;

    @Override
    public void initData(Bundle savedInstanceState) {

        // initView does all of the setup and ends by starting the network load, so views exist
        // before any data is bound.
        initView();

    }

    public void initView(){

        topBar.setTitle("订单详情");
        orderId = getIntent().getStringExtra("order_id");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The main adapter starts with no items, so the list shows only the header added below.
        adapter = new SearchListActivityAdapter(R.layout.yz_item_layout,null);
        recyclerView.setAdapter(adapter);

        View headerView = View.inflate(context, R.layout.order_detail_header_layout, null);
        tvOrderPrice = headerView.findViewById(R.id.tv_order_price);
        tvOrderStatus = headerView.findViewById(R.id.tv_order_status);
        tvRoomName = headerView.findViewById(R.id.tv_room_name);
        tvRoomPrice = headerView.findViewById(R.id.tv_room_price);
        tvContactName = headerView.findViewById(R.id.tv_contact_name);
        tvContactNumber = headerView.findViewById(R.id.tv_contact_number);
        tvStartDate = headerView.findViewById(R.id.tv_start_date);
        tvEndDate = headerView.findViewById(R.id.tv_end_date);
        ivPicture = headerView.findViewById(R.id.iv_picture);
        tvMessage = headerView.findViewById(R.id.tv_message);
        tvOrderId = headerView.findViewById(R.id.tv_order_id);
        tvRefundReason = headerView.findViewById(R.id.tv_refund_reason);
        tvRefuseRefundReason = headerView.findViewById(R.id.tv_refuse_refund_reason);
        layoutRefund = headerView.findViewById(R.id.layout_refund);
        layoutRefuse = headerView.findViewById(R.id.layout_refuse);
        llDiy = headerView.findViewById(R.id.ll_diy);
        tvTicketType = headerView.findViewById(R.id.tv_ticket_type);
        tvTicketCount = headerView.findViewById(R.id.tv_ticket_count);
        llTicket = headerView.findViewById(R.id.ll_ticket);
        rvOrderStatus = headerView.findViewById(R.id.rv_order_status);
        tvRefundTime = headerView.findViewById(R.id.tv_refund_time);
        tvMaxTime = headerView.findViewById(R.id.tv_max_time);
        llFyInfo = headerView.findViewById(R.id.ll_fy_info);

        // Adding the header to the adapter makes the whole order summary scroll as the first row
        // of the outer list.
        adapter.addHeaderView(headerView);

        RecyclerView diyProduct = headerView.findViewById(R.id.diy_product);
        diyProduct.setLayoutManager(new LinearLayoutManager(context));
        diyProductAdapter = new OrderDetailDiyProductAdapter(R.layout.order_detail_diy_product,null);
        diyProduct.setAdapter(diyProductAdapter);

        RecyclerView customeName = headerView.findViewById(R.id.custome_name);
        customeName.setLayoutManager(new LinearLayoutManager(context));
        customeNameAdapter = new LivePersonAdapter(R.layout.order_detail_custome_name,null);
        customeName.setAdapter(customeNameAdapter);

        recyclerView.smoothScrollToPosition(-50);

        rvOrderStatus.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        yzStatusRvAdapter = new YzStatusRvAdapter(R.layout.shop_status_item, null);
        rvOrderStatus.setAdapter(yzStatusRvAdapter);
        // With nested scrolling off, the status list is laid out inside the header and moves with
        // the outer list instead of scrolling on its own.
        rvOrderStatus.setNestedScrollingEnabled(false);

        llFyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saved coordinates and city are read from preferences, with fixed defaults when
                // nothing has been saved yet.
                String mLon = (String) SpUtils.get(context, Constants.Lon, "114.305392");
                String mLat = (String) SpUtils.get(context, Constants.Lat, "30.593098");
                String userId = "";
                UpYzListInfoItem upListInfo = new UpYzListInfoItem();
                upListInfo.setCurrentLongitude(mLon);
                upListInfo.setCurrentLatitude(mLat);
                // The search request is fixed at one guest, room type 0, and custom and
                // first-night status 0.
                upListInfo.setLivePerson(1);
                upListInfo.setRoomTypeId(0L);
                upListInfo.setCustomStatus(0);
                upListInfo.setFirstNightStatus(0);
                upListInfo.setCityName((String) SpUtils.get(context, Constants.Location, "武汉"));
                // The stay runs from today to tomorrow: Calendar.add carries over month and year
                // ends, so the last day of a month gives the first day of the next as the end
                // date.
                Calendar ca = Calendar.getInstance();
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                upListInfo.setStartDate(f.format(ca.getTime()));
                ca.add(Calendar.DATE, 1);
                upListInfo.setEndDate(f.format(ca.getTime()));
                // userId is passed as null when no id is saved; the empty-string initial value is
                // always overwritten.
                if (SpUtils.get(context, Constants.UserId, null) != null) {
                    userId = (String) SpUtils.get(context, Constants.UserId, null);
                } else {
                    userId = null;
                }

                upListInfo.setUserId(userId);
                upListInfo.setPage("0");
                upListInfo.setNum("10");

                // The request is built before this check, but nothing is launched until an order
                // has been loaded, because the room id comes from item.
                if (item == null) {
                    return;
                }
                // The room id is sent as a string under "id" and the search request under
                // "orderYzInfo".
                Router.newIntent(context).to(YzDetailActivity.class)
                        .putString("id", "" + item.getData().getOrderDetail().getPostRoomId())
                        .putSerializable("orderYzInfo", upListInfo).launch();
            }
        });

        getNetData();

    }

    @Override
    public OrderDetailPresent newP() {
        return new OrderDetailPresent();
    }


    @Override
    public void getNetData() {

        // Always asks for the order in intent order_id with the fixed second argument "1".
        getP().getOrderDetailInfo(orderId,"1");
    }


    /**
     * Fills the header and the bottom bar from a loaded order. The Refund object is read without a
     * null check for statuses 2 to 4, so the data must include it then. getCustom() must never be
     * null, because its size is read.
     */
    public void setOrderDetail(OrderDetailItem item){

        this.item = item;

        // Each status code 0 to 9 sets only some views, and any other code changes none. Views a
        // case leaves alone keep their layout defaults or the values from an earlier call.
        switch (item.getData().getLiveInfo().getStatus()){
            case 0:
                tvOrderStatus.setText("待支付");
                layoutBottom.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                tvMaxTime.setVisibility(View.GONE);
                break;
            case 1:
                tvOrderStatus.setText("待确认");
                layoutBottom.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.GONE);
                // In status 1 the cancel button is relabelled for a refund request, and the pay
                // button is hidden.
                tvCancel.setText("申请退款");tvMaxTime.setVisibility(View.VISIBLE);
                // The merchant's confirm deadline is formatted into the order_max_time string
                // resource.
                tvMaxTime.setText(getString(R.string.order_max_time,item.getData().getMerchantConfirmMaxTime()));
                break;
            case 2:
                tvOrderStatus.setText("退款中");
                layoutBottom.setVisibility(View.GONE);
                layoutRefund.setVisibility(View.VISIBLE);
                tvRefundReason.setText(item.getData().getRefund().getRefundReson());
                break;
            case 3:
                tvOrderStatus.setText("退款失败");
                layoutBottom.setVisibility(View.GONE);
                layoutRefund.setVisibility(View.VISIBLE);
                layoutRefuse.setVisibility(View.VISIBLE);
                tvRefundReason.setText(item.getData().getRefund().getRefundReson());
                tvRefuseRefundReason.setText(item.getData().getRefund().getRefuseReson());
                break;
            case 4:
                tvOrderStatus.setText("退款成功");
                layoutBottom.setVisibility(View.GONE);
                layoutRefund.setVisibility(View.VISIBLE);
                tvRefundReason.setText(item.getData().getRefund().getRefundReson());
                break;
            case 5:
                tvOrderStatus.setText("已取消");
                layoutBottom.setVisibility(View.GONE);
                break;
            case 6:
                tvOrderStatus.setText("待评价");
                // Status 6 shows both buttons. Their labels route clicks: the cancel button leads
                // to the review screen, and the pay button's "写游记" label leads to the travel-note
                // screen.
                layoutBottom.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.VISIBLE);
                tvCancel.setText("去评价");
                tvPay.setText("写游记");
                break;
            case 7:
                tvOrderStatus.setText("待入住");
                layoutBottom.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setText("申请退款");
                break;
            case 8:
                tvOrderStatus.setText("入住中");
                layoutBottom.setVisibility(View.GONE);
                break;
            case 9:
                tvOrderStatus.setText("已完成");
                // Status 9 shows the pay button only as the travel-note entry.
                layoutBottom.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.VISIBLE);
                tvPay.setText("写游记");
                break;
            default:
                break;
        }
       // The order price shows the full total price from the order's live info.
       tvOrderPrice.setText("¥"+ MathUtils.moneySet(item.getData().getLiveInfo().getTotalPrice()));
       tvRoomName.setText(item.getData().getOrderDetail().getPostRoomName());
        // Adds up the prices of the custom products bought with the order.
        float total = 0;
        for(int i=0;i<item.getData().getCustom().size();i++){
            total += item.getData().getCustom().get(i).getPrice();
        }
        // actual is the custom total less the coupon amount, or the custom total alone when there
        // is no coupon.
        float actual = 0;
        if(item.getData().getCoupon() != null){
            actual = total - item.getData().getCoupon().getAmount();
        }else {
            actual = total;
        }
        // The room price is the order total less actual. For example, a total of 500 with customs
        // 80 + 20 and a 30 coupon gives actual = 70, so the room price is 430.
        tvRoomPrice.setText("¥"+ MathUtils.moneySet(item.getData().getLiveInfo().getTotalPrice()-actual));
       tvContactName.setText(item.getData().getLiveInfo().getContactPerson());
       tvContactNumber.setText(item.getData().getLiveInfo().getContactPhone());
       tvStartDate.setText(DateUtil.timestamp2Date(item.getData().getLiveInfo().getLiveStartDate()));
       GlideUtils.loadImageViewErr(item.getData().getOrderDetail().getImagePath(),ivPicture,R.mipmap.img_default);
       tvEndDate.setText(DateUtil.timestamp2Date(item.getData().getLiveInfo().getLiveEndDate()));
       tvMessage.setText(item.getData().getLiveInfo().getLeaveMessage());
       tvOrderId.setText("订单编号："+item.getData().getLiveInfo().getOrderNo());

       // Each nested list replaces its data with the new order's guest, product and trade lists.
       customeNameAdapter.setNewData(item.getData().getLivePersonInfo());
       diyProductAdapter.setNewData(item.getData().getCustom());
       yzStatusRvAdapter.setNewData(item.getData().getTrade());

       // The refund time is set only when a refund exists, so orders without a refund skip it.
       if(item.getData().getRefund() != null){
           tvRefundTime.setText("退款时间："+DateUtil.timestamp2DetailTime(item.getData().getRefund().getRefundDate()));
       }

       // The custom-product section is only ever shown here, never hidden, so a later call with no
       // products leaves it as it was.
       if(item.getData().getCustom().size()>0){
           llDiy.setVisibility(View.VISIBLE);
       }

       if(item.getData().getCoupon() != null){
           llTicket.setVisibility(View.VISIBLE);
           tvTicketCount.setText("¥"+MathUtils.moneySet(item.getData().getCoupon().getAmount()));
           // Coupon flag types 0, 1 and 2 get labels; any other value leaves the type text
           // unchanged.
           switch (item.getData().getCoupon().getFlagType()){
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
    }


    /**
     * ButterKnife routes clicks on both bottom buttons here, so view.getId() tells which one was
     * pressed.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_pay})
    public void onClickView(View view) {

        switch (view.getId()){
            case R.id.tv_cancel:
                // The cancel button's action depends on status: 0 cancels the order, 1 or 7 opens
                // the refund request, and 6 opens the review. Other statuses do nothing.
                if(item.getData().getLiveInfo().getStatus() == 0){
                    //取消订单
                    getP().cancelOrder(orderId);
                }else if(item.getData().getLiveInfo().getStatus() == 1 || item.getData().getLiveInfo().getStatus() == 7){
                    //申请退款
                    Router.newIntent(context)
                            .putString("orderId",""+item.getData().getOrderId())
                            .putString("price",""+item.getData().getLiveInfo().getTotalPrice())
                            .putString("type","0")
                            .to(ApplyRefundActivity.class).launch();
                }else if(item.getData().getLiveInfo().getStatus() == 6){
                    //去评价
                    Router.newIntent(this).putSerializable("data", item).to(EvaluationActivity.class).launch();
                    // This screen closes after the review screen opens, so going back does not
                    // return to it.
                    finish();

                }

                break;
            case R.id.tv_pay:
                // The pay button is dispatched by its label: statuses 6 and 9 set it to "写游记", and
                // every other label opens payment.
                if(tvPay.getText().toString().equals("写游记")){
                    Router.newIntent(this).to(TravelNoteActivity.class).launch();
                }else {

                    if (item != null) {
                        // desc joins the converted start and end dates and the night count from
                        // DateUtil.startToEnd cast to int, such as a start and end one day apart
                        // giving 共1晚 if startToEnd counts days.
                        Router.newIntent(this)
                                .putString("title", item.getData().getOrderDetail().getPostRoomName())
                                .putString("orderId", orderId)
                                .putString("desc", DateUtil.covertDate(DateUtil.timestamp2Date(item.getData().getLiveInfo().getLiveStartDate()))
                                        + "-" + DateUtil.covertDate(DateUtil.timestamp2Date(item.getData().getLiveInfo().getLiveEndDate())) + " 共" + (int) DateUtil.startToEnd(DateUtil.timestamp2Date(item.getData().getLiveInfo().getLiveStartDate()), DateUtil.timestamp2Date(item.getData().getLiveInfo().getLiveEndDate())) + "晚")
                                .putDouble("totalAmount", item.getData().getLiveInfo().getTotalPrice())
                                .putInt("type", 0)
                                .to(PayOrderActivity.class).launch();
                    }
                }
                break;

        }
    }

    @Override
    public int getLayoutId() {
        // The layout id the base activity uses for its content view.
        return R.layout.order_detail_activity;
    }


}
