/*
 * Builds the room booking form: it reads the room detail and optional stay info from the launching
 * intent, fills a header view placed inside the recycler list, and asks the presenter for contact
 * data and per-night prices. updateTotalAmount turns a per-night price list into the BigDecimal
 * total, which submit checks and serializes into a JSON order and goPay passes on to payment.
 * Dates chosen in the calendar come back through onActivityResult and trigger a new price request.
 * Travellers, the emergency contact and coupons arrive as EventBus events that update the shared
 * fields persons, emBean and couponBean, and a coupon change recomputes the total from the
 * presenter's last price list.
 */
package com.za.tavern.tavern.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.calendarRange.CalendarRangeActivity;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.event.CouponEvent;
import com.za.tavern.tavern.event.EmergencyEvent;
import com.za.tavern.tavern.event.TravellerEvent;
import com.za.tavern.tavern.ui.DoOrderDetailPopUpWindow;
import com.za.tavern.tavern.user.adapter.DetailRecommendListAdapter;
import com.za.tavern.tavern.user.adapter.HeaderOrderCustomeNameAdapter;
import com.za.tavern.tavern.user.adapter.HeaderOrderDiyProductAdapter;
import com.za.tavern.tavern.user.model.CouponModel;
import com.za.tavern.tavern.user.model.DailyPriceBean;
import com.za.tavern.tavern.user.model.EmergencyContactBean;
import com.za.tavern.tavern.user.model.RequestOrder;
import com.za.tavern.tavern.user.model.TravellerBean;
import com.za.tavern.tavern.user.model.UpYzListInfoItem;
import com.za.tavern.tavern.user.model.YzDetailItem;
import com.za.tavern.tavern.user.presenter.DoOrderPresent;
import com.za.tavern.tavern.utils.DateUtil;
import com.za.tavern.tavern.utils.MathUtils;
import com.za.tavern.tavern.utils.StringUtils;
import com.za.tavern.tavern.utils.ToastUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;

/**
 * Screen state lives in fields filled by initView; the header widgets are looked up by hand
 * because they sit inside the adapter's header view, while only the three annotated fields come
 * from the activity layout.
 */
public class DoOrderActivity extends BaseActivity<DoOrderPresent> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.root_view)
    LinearLayout mRootView;

    /**
     * 总价钱
     */
    private BigDecimal totalAmount = new BigDecimal(0);
    /**
     * Room detail from the intent extra "data"; its post room info supplies the title, capacity,
     * rates and ids used in the order.
     */
    private YzDetailItem yzModel;
    /**
     * Stay dates, guest count and custom projects, either passed in as "orderYzInfo" or defaulted
     * in initView; its dates are overwritten when the calendar returns.
     */
    private UpYzListInfoItem orderYzInfo;
    private DetailRecommendListAdapter adapter;
    TextView title;
    private ImageView ivImage;
    TextView roomQuantity;
    TextView livePerson;
    private TextView tvCustom;
    private TextView tvStartDate;
    private TextView tvEndDate;
    private TextView tvStartDateWeek;
    private TextView tvEndDateWeek;
    private TextView tvTotalDays;
    private TextView tvCoupon;
    private View goCustom;
    private EditText etContactName;
    private EditText etContactNumber;
    private TextView tvEmContactName;
    /**
     * 存放所有价格信息
     */
    private List<DailyPriceBean.DataBean> dayPrice;
    private EditText etMessage;
    /**
     * Always set together with tvEmContactName's text by emergencyChange and addContact, so
     * submit's check on that text is what guards the reads of emBean.
     */
    private EmergencyContactBean.DataBean emBean;
    private RecyclerView yzRecyclerView;
    private RecyclerView fyRecyclerView;
    private HeaderOrderDiyProductAdapter diyProductAdapter;
    private HeaderOrderCustomeNameAdapter customeNameAdapter;
    /**
     * Selected coupon, null when none; its type picks the merchant or platform coupon id on submit
     * and its amount is subtracted from the total.
     */
    private CouponModel.DataBean couponBean;
    /**
     * Night count, taken as the size of the last daily price list and shown in the payment
     * description.
     */
    private int totalDay;
    /**
     * Travellers staying, kept unique by id and capped by the digits in the room's livePerson
     * text.
     */
    ArrayList<TravellerBean.DataBean> persons = new ArrayList<>();
    /**
     * Room rate for the user's tier times nights, e.g. 200 × 2 nights = 400; sent to coupon
     * selection as "total", and unlike totalAmount it ignores per-day prices, custom projects and
     * coupons.
     */
    private float price;

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    /**
     * Reads intent extras, wires the header widgets and click routes, computes the coupon base
     * price, then requests network data; the "data" extra must be present because yzModel is
     * dereferenced without a check.
     */
    public void initView() {
        topBar.setTitle("订单详情");
        yzModel = (YzDetailItem) getIntent().getSerializableExtra("data");
        orderYzInfo = (UpYzListInfoItem) getIntent().getSerializableExtra("orderYzInfo");
        // With no stay info passed in, defaults to one guest from today to tomorrow in yyyy-MM-dd,
        // e.g. opened on the 5th gives the 5th to the 6th, one night.
        if (orderYzInfo == null) {
            orderYzInfo = new UpYzListInfoItem();
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            orderYzInfo.setStartDate(simpleDateFormat.format(calendar.getTime()));
            calendar.add(Calendar.DATE, 1);
            orderYzInfo.setEndDate(simpleDateFormat.format(calendar.getTime()));
            orderYzInfo.setLivePerson(1);
        }
        // The header sits above a two-column grid of recommend items that starts with no data.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new DetailRecommendListAdapter(R.layout.yz_detail_activity_item_layout, null);
        recyclerView.setItemViewCacheSize(0);
        recyclerView.setAdapter(adapter);
        View headView = View.inflate(context, R.layout.do_order_header_layout, null);
        adapter.addHeaderView(headView);
        title = headView.findViewById(R.id.title);
        ivImage = headView.findViewById(R.id.image);
        roomQuantity = headView.findViewById(R.id.roomQuantity);
        livePerson = headView.findViewById(R.id.livePerson);
        tvCustom = headView.findViewById(R.id.tv_custom);
        tvStartDate = headView.findViewById(R.id.tv_start_date);
        tvEndDate = headView.findViewById(R.id.tv_end_date);
        tvStartDateWeek = headView.findViewById(R.id.tv_start_date_week);
        tvEndDateWeek = headView.findViewById(R.id.tv_end_date_week);
        etContactName = headView.findViewById(R.id.et_contact_name);
        etContactNumber = headView.findViewById(R.id.et_contact_number);
        tvEmContactName = headView.findViewById(R.id.tv_em_contact_name);
        etMessage = headView.findViewById(R.id.et_message);
        goCustom = headView.findViewById(R.id.go_custom);
        tvCoupon = headView.findViewById(R.id.tv_coupon);
        RelativeLayout rlCoupon = headView.findViewById(R.id.rl_coupon);
        tvTotalDays = headView.findViewById(R.id.tv_total_days);
        // Request code 10 opens the calendar; onActivityResult handles the reply by checking only
        // the result code.
        headView.findViewById(R.id.layout_choose_date).setOnClickListener(view -> startActivityForResult(new Intent(this, CalendarRangeActivity.class), 10));
        headView.findViewById(R.id.layout_select_em_contact).setOnClickListener(view -> Router.newIntent(this)
                .putInt("flag", 1)
                .to(EmergencyContactActivity.class)
                .launch());
        // Sends the current coupon base price as "total" together with the merchant id; bizType is
        // the fixed string "0".
        rlCoupon.setOnClickListener(view -> {
            Router.newIntent(this)
                    .putString("merchantId", yzModel.getData().getMerchant().getId() + "")
                    .putString("bizType", "0")
                    .putDouble("total", price)
                    .to(SelectCouponActivity.class)
                    .launch();
        });
        title.setText(yzModel.getData().getPostRoomInfo().getTitle());
        roomQuantity.setText(yzModel.getData().getPostRoomInfo().getRoomQuantity());
        livePerson.setText(yzModel.getData().getPostRoomInfo().getLivePerson());
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(8)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.image_general).error(R.mipmap.image_general);
        // Only the first room image is loaded, so the image list must be non-empty; the
        // placeholder also serves as the error image.
        Glide.with(context).load(yzModel.getData().getImages().get(0).getImagePath()).transition( DrawableTransitionOptions.withCrossFade()).apply(options).into(ivImage);
        tvCustom.setVisibility(yzModel.getData().getPostRoomInfo().getCustomStatus() == 1 ? View.VISIBLE : View.GONE);
        tvStartDate.setText(DateUtil.covertDate(orderYzInfo.getStartDate()));
        tvEndDate.setText(DateUtil.covertDate(orderYzInfo.getEndDate()));
        // startToEnd gives the night count between the two dates, shown as "共N晚".
        tvTotalDays.setText("共" + DateUtil.startToEnd(orderYzInfo.getStartDate(), orderYzInfo.getEndDate()) + "晚");
        tvEndDateWeek.setText(DateUtil.getWeekName(orderYzInfo.getEndDate()));
        tvStartDateWeek.setText(DateUtil.getWeekName(orderYzInfo.getStartDate()));
        yzRecyclerView = headView.findViewById(R.id.diy_product);
        // Custom projects are listed only when customStatus is 1; otherwise both that list and the
        // go-custom entry are hidden.
        if (yzModel.getData().getPostRoomInfo().getCustomStatus() == 1) {
            yzRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            diyProductAdapter = new HeaderOrderDiyProductAdapter(R.layout.order_detail_diy_product, orderYzInfo.getCustomProjectBeans());
            yzRecyclerView.setAdapter(diyProductAdapter);
        } else {
            yzRecyclerView.setVisibility(View.GONE);
            goCustom.setVisibility(View.GONE);
        }
        fyRecyclerView = headView.findViewById(R.id.custome_name);
        fyRecyclerView.setLayoutManager( new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter is built on the persons list itself, so changing that list and calling
        // notifyDataSetChanged is what updates the traveller rows.
        customeNameAdapter = new HeaderOrderCustomeNameAdapter(R.layout.order_detail_custome_name, persons);
        // A header row above the travellers opens the traveller screen with flag 1.
        View view = LayoutInflater.from(this).inflate(R.layout.header_add_order_detail_custome_name, null);
        customeNameAdapter.addHeaderView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(DoOrderActivity.this).putInt("flag", 1).to(ConservationCustomeActivity.class).launch();
            }
        });
        fyRecyclerView.setAdapter(customeNameAdapter);
        customeNameAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        // Removes the traveller at the position the adapter reports, then redraws
                        // the whole list.
                        persons.remove(position);
                        customeNameAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        // Coupon base price uses the fixed room rate times nights; the per-day prices fetched next
        // are what drive totalAmount.
        long l = DateUtil.startToEnd(orderYzInfo.getStartDate(), orderYzInfo.getEndDate());
        if(UserManager.getInstance().isVip()) {
            price = yzModel.getData().getPostRoomInfo().getMemberPrice() * l;
        } else {
            price = yzModel.getData().getPostRoomInfo().getUnMemberPrice() * l;
        }
        recyclerView.smoothScrollToPosition(-50);

        getNetData();
    }

    @Override
    public DoOrderPresent newP() {
        return new DoOrderPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.do_order_activity;
    }

    /**
     * Fetches contact data and the per-night prices for this room over the current start and end
     * dates; runs on open and after each date change.
     */
    @Override
    public void getNetData() {
        getP().getContactAddress();
        getP().getDailyPrice(yzModel.getData().getPostRoomInfo().getId() + "", orderYzInfo.getStartDate(), orderYzInfo.getEndDate());
    }

    /**
     * Checks the form in order and stops at the first failure with a toast, except a non-positive
     * total, which returns silently, e.g. before any daily prices have been applied totalAmount is
     * still 0.
     */
    @OnClick(R.id.tv_submit)
    public void submit() {
        if (totalAmount.doubleValue() <= 0) {
            return;
        }
        if (TextUtils.isEmpty(etContactName.getText())) {
            showToast("请输入联系人");
            return;
        }
        if (TextUtils.isEmpty(etContactNumber.getText())) {
            showToast("请输入电话号码");
            return;
        }
        // The number is trimmed only for the format check; the untrimmed text is what gets sent.
        if (!StringUtils.isMobileNO(etContactNumber.getText().toString().trim())) {
            showToast("电话号码无效");
            return;
        }
        if (TextUtils.isEmpty(tvEmContactName.getText())) {
            showToast("请选择紧急联系人");
            return;
        }
        if (persons.size() == 0) {
            showToast("请添加入住人");
            return;
        }
        // The order holds two nested beans plus two lists; the room bean carries contact data,
        // dates, ids and the final total with any coupon already subtracted.
        RequestOrder requestOrder = new RequestOrder();
        RequestOrder.DetailOrderBean detailOrderBean = new RequestOrder.DetailOrderBean();
        RequestOrder.RoomOrderBean roomOrderBean = new RequestOrder.RoomOrderBean();
        requestOrder.setRoomOrder(roomOrderBean);
        requestOrder.setDetailOrder(detailOrderBean);
        roomOrderBean.setContactPerson(etContactName.getText().toString());
        roomOrderBean.setContactPhone(etContactNumber.getText().toString());
        roomOrderBean.setEmergencyContactId(emBean.getId());
        roomOrderBean.setEmergencyContactPerson(emBean.getContactName());
        roomOrderBean.setEmergencyContactPhone(emBean.getMobile());
        roomOrderBean.setLeaveMessage(etMessage.getText().toString());
        roomOrderBean.setLiveEndDate(orderYzInfo.getEndDate());
        roomOrderBean.setLiveStartDate(orderYzInfo.getStartDate());
        roomOrderBean.setLivePersonNumber(orderYzInfo.getLivePerson());
        roomOrderBean.setMerchantId(yzModel.getData().getMerchant().getId());
        roomOrderBean.setPostRoomId(yzModel.getData().getPostRoomInfo().getId());
        roomOrderBean.setTotalPrice(totalAmount.floatValue());
        roomOrderBean.setUserId(UserManager.getInstance().getUserId());
        roomOrderBean.setFeeScaleId(yzModel.getData().getPostRoomInfo().getFeeScaleId());
        // Coupon type 0 fills the merchant coupon id and any other type the platform coupon id, so
        // only one of the two is set.
        if (couponBean != null) {  //优惠券
            if (couponBean.getType() == 0) {
                roomOrderBean.setMerchantCouponId(couponBean.getId()+"");
            } else {
                roomOrderBean.setPlatformCouponId(couponBean.getId()+"");
            }
        }
        detailOrderBean.setPostRoomId(yzModel.getData().getPostRoomInfo().getId());
        detailOrderBean.setPostRoomName(yzModel.getData().getPostRoomInfo().getTitle());
        // Detail price is the single-night rate for the user's tier, not the total.
        detailOrderBean.setPrice(UserManager.getInstance().isVip() ? yzModel.getData().getPostRoomInfo().getMemberPrice() : yzModel.getData().getPostRoomInfo().getUnMemberPrice());
        detailOrderBean.setImagePath(yzModel.getData().getImages().get(0).getImagePath());
        // Each custom project becomes one line with quantity fixed at 1; a null project list
        // yields an empty list.
        ArrayList<RequestOrder.CustomOrderListBean> customOrderList = new ArrayList<>();
        if (orderYzInfo.getCustomProjectBeans() != null) {
            for (YzDetailItem.DataBean.CustomProjectBean customProjectBean : orderYzInfo.getCustomProjectBeans()) {
                RequestOrder.CustomOrderListBean bean = new RequestOrder.CustomOrderListBean();
                bean.setImagePath(customProjectBean.getImagePath());
                bean.setName(customProjectBean.getTitle());
                bean.setNumber(1);
                bean.setPrice(customProjectBean.getPrice());
                bean.setRoomCustomProjectId(customProjectBean.getId());
                customOrderList.add(bean);
            }
        }
        // One live-info entry per traveller, carrying name, certificate number and traveller id.
        ArrayList<RequestOrder.LiveInfoOrderListBean> LiveInfoOrderList = new ArrayList<>();
        for (TravellerBean.DataBean person : persons) {
            RequestOrder.LiveInfoOrderListBean liveInfoOrderListBean = new RequestOrder.LiveInfoOrderListBean();
            liveInfoOrderListBean.setName(person.getActualName());
            liveInfoOrderListBean.setIdCard(person.getCertificatesNo());
            liveInfoOrderListBean.setTravellersId(person.getId());
            LiveInfoOrderList.add(liveInfoOrderListBean);
        }

        requestOrder.setCustomOrderList(customOrderList);
        requestOrder.setLiveInfoOrderList(LiveInfoOrderList);

        Gson gson = new Gson();
        String json = gson.toJson(requestOrder);
        //设置请求体为json数据类型
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        // The body goes out with content type application/json through the presenter's order call.
        getP().order(requestBody);
    }

    /**
     * Shows the price breakdown popup from the last fetched daily prices, the stay info and the
     * current coupon.
     */
    @OnClick(R.id.tv_detail)
    public void detail() {
        DoOrderDetailPopUpWindow.show(this, mRootView, orderYzInfo, dayPrice, couponBean);
    }

    /**
     * Rebuilds the total from zero: each night's price for the user's tier, plus each custom
     * project's price, minus the held coupon's amount when couponAmount is non-zero. E.g. nights
     * 100, 100, 120 (320) plus a 50 project give 370, and a held 30 coupon gives 340; with
     * couponAmount 0 the coupon is cleared and the total stays 370.
     */
    public void updateTotalAmount(List<DailyPriceBean.DataBean> list, float couponAmount) {
        dayPrice = list;
        // One list entry per night, so the list length is the night count.
        totalDay = list.size();
        totalAmount = new BigDecimal(0);
        if(UserManager.getInstance().isVip()) {
            for (DailyPriceBean.DataBean dataBean : list) {
                // Prices pass through their string form so BigDecimal keeps the printed value
                // rather than the float's exact binary expansion.
                BigDecimal bigDecimal = new BigDecimal(dataBean.getMemberPrice() + "");
                totalAmount = totalAmount.add(bigDecimal);
            }
        } else {
            for (DailyPriceBean.DataBean dataBean : list) {
                BigDecimal bigDecimal = new BigDecimal(dataBean.getUnMemberPrice() + "");
                totalAmount = totalAmount.add(bigDecimal);
            }
        }
        if (orderYzInfo.getCustomProjectBeans() != null) {
            if (orderYzInfo.getCustomProjectBeans().size() > 0) {
                for (YzDetailItem.DataBean.CustomProjectBean customProjectBean : orderYzInfo.getCustomProjectBeans()) {
                    BigDecimal bigDecimal = new BigDecimal(customProjectBean.getPrice());
                    totalAmount = totalAmount.add(bigDecimal);
                }
            }
        }

        // Zero discards the coupon and resets its label; any other value subtracts couponBean's
        // own amount, not the argument.
        if (couponAmount == 0) {
            couponBean = null;
            tvCoupon.setText("选择优惠券");
        } else {
            if (couponBean != null) {
                totalAmount = totalAmount.subtract(new BigDecimal(couponBean.getAmount()));
            }
        }

        // Only the shown text goes through MathUtils.moneySet; totalAmount itself keeps its
        // BigDecimal value.
        tvPrice.setText("¥" + MathUtils.moneySet(totalAmount.floatValue()));
    }

    /**
     * Opens payment with the title, date range and night count, the order id and the current
     * total, then finishes so this form is not returned to.
     */
    public void goPay(String orderId) {
        Router.newIntent(this)
                .putString("title", yzModel.getData().getPostRoomInfo().getTitle())
                .putString("desc", DateUtil.covertDate(orderYzInfo.getStartDate()) + "-" + DateUtil.covertDate(orderYzInfo.getEndDate()) + " 共" + totalDay +"晚")
                .putString("id", orderId)
                .putInt("type", 0)
                .putDouble("totalAmount", totalAmount.doubleValue())
                .to(PayOrderActivity.class)
                .launch();
        finish();
    }

    /**
     * Adds a traveller from an event, refusing one whose id is already present or one beyond the
     * room's capacity.
     */
    @Subscribe()
    public void travellerChange(TravellerEvent event) {
        if (event.getItem() != null) {
            for (TravellerBean.DataBean person : persons) {
                if (person.getId() == event.getItem().getId()) {
                    ToastUtil.showToast("您已添加此入住人信息");
                    return;
                }
            }

            // Capacity is the digits left in the livePerson text, e.g. text "2 guests" gives 2, so
            // with two travellers already added a third is refused; Integer.parseInt needs at
            // least one digit to remain.
            int integer = Integer.parseInt(stringGetNumber(yzModel.getData().getPostRoomInfo().getLivePerson()));
            if (integer <= persons.size()) {
                ToastUtil.showToast("入住人数已满");
                return;
            }

            persons.add(event.getItem());
            customeNameAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Deletes every non-digit character, so "up to 4" gives "4" and text with no digits gives an
     * empty string.
     */
    public String stringGetNumber(String str) {
        String regex = "[^0-9]";
        return Pattern.compile(regex).matcher(str).replaceAll("").trim();
    }

    /**
     * Stores the emergency contact from an event and shows its name, keeping emBean and the label
     * in step.
     */
    @Subscribe()
    public void emergencyChange(EmergencyEvent event) {
        if (event.getItem() != null) {
            emBean = event.getItem();
            tvEmContactName.setText(event.getItem().getContactName());
        }
    }

    /**
     * Recomputes the total from the presenter's last price list and the new coupon's amount; a
     * coupon whose amount is 0 is cleared again inside updateTotalAmount.
     */
    @Subscribe()
    public void couponChange(CouponEvent event) {
        if (event.getItem() != null) {
            couponBean = event.getItem();
            tvCoupon.setText(couponBean.getName());
            updateTotalAmount(getP().getList(), couponBean.getAmount());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Result code 12 carries startDate and endDate; they replace orderYzInfo's dates, refresh the
     * labels, recompute the coupon base price and trigger a new price fetch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 12) {
            orderYzInfo.setStartDate(data.getStringExtra("startDate"));
            orderYzInfo.setEndDate(data.getStringExtra("endDate"));
            tvStartDate.setText(DateUtil.covertDate(data.getStringExtra("startDate")));
            tvEndDate.setText(DateUtil.covertDate(data.getStringExtra("endDate")));
            tvTotalDays.setText("共" + DateUtil.startToEnd(data.getStringExtra("startDate"), data.getStringExtra("endDate")) + "晚");
            tvEndDateWeek.setText(DateUtil.getWeekName(data.getStringExtra("endDate")));
            tvStartDateWeek.setText(DateUtil.getWeekName(data.getStringExtra("startDate")));

            long l = DateUtil.startToEnd(data.getStringExtra("startDate"), data.getStringExtra("endDate"));
            if(UserManager.getInstance().isVip()) {
                price = yzModel.getData().getPostRoomInfo().getMemberPrice() * l;
            } else {
                price = yzModel.getData().getPostRoomInfo().getUnMemberPrice() * l;
            }

            getNetData();
        }
    }

    /**
     * Same effect as emergencyChange, for callers that pass the contact directly.
     */
    public void addContact(EmergencyContactBean.DataBean item) {
        emBean = item;
        tvEmContactName.setText(item.getContactName());
    }
}
