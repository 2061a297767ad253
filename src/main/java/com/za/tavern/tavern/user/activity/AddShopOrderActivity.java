/*
 * Order-entry screen for one goods item. It reads the goods detail and chosen attribute from
 * intent extras, picks the member or non-member unit price, and lets the user change the quantity,
 * pick a recipient and apply a coupon. The quantity lives only as text in tvNumber, so every price
 * step parses it again. price, disCountPrice and couponBean are shared by updateTotalAmount, the
 * submit branch and goPay, which must agree on the payable amount. addressId is set by
 * setAddressList or onActivityResult, and coupons arrive through the couponChange subscriber.
 * Submit posts a ShopRequestOrder as a Gson-built JSON body through the presenter, and goPay opens
 * the payment screen and finishes this one.
 */
package com.za.tavern.tavern.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.event.CouponEvent;
import com.za.tavern.tavern.user.model.CouponModel;
import com.za.tavern.tavern.user.model.MyAddressListItem;
import com.za.tavern.tavern.user.model.OrderShopDetailBean;
import com.za.tavern.tavern.user.model.ShopAttrBean;
import com.za.tavern.tavern.user.model.ShopRequestOrder;
import com.za.tavern.tavern.user.presenter.AddShopOrderPresent;
import com.za.tavern.tavern.utils.GlideUtils;
import com.za.tavern.tavern.utils.MathUtils;
import com.za.tavern.tavern.wdialog.dialog.ShopPriceDetailDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;

public class AddShopOrderActivity extends BaseActivity<AddShopOrderPresent> {


    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_price)
    TextView tvShopPrice;
    @BindView(R.id.iv_reduce_number)
    ImageView ivReduceNumber;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.iv_add_number)
    ImageView ivAddNumber;
    @BindView(R.id.rl_add_person)
    RelativeLayout rlAddPerson;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_tel)
    TextView tvOrderTel;
    @BindView(R.id.tv_order_location)
    TextView tvOrderLocation;
    @BindView(R.id.rl_choice_person)
    RelativeLayout rlChoicePerson;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_message)
    EditText tvMessage;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Both are read from intent extras in initData; later methods dereference them without checks,
     * so the extras must be present.
     */
    private OrderShopDetailBean detailData;
    private ShopAttrBean attrData;

    /**
     * Unit price, chosen once in initData from the VIP state and never changed afterwards.
     */
    private float price;
    //优惠券折扣价
    private float disCountPrice = 0;
    /**
     * A value of 0 means no recipient is chosen, and submit refuses to build an order while it is
     * 0.
     */
    private long addressId;
    /**
     * The selected coupon; updateTotalAmount resets it to null when it no longer applies.
     */
    private CouponModel.DataBean couponBean;
    private ShopPriceDetailDialog shopPriceDetailDialog;

    @Override
    public void getNetData() {

        getP().getAddressList(UserManager.getInstance().getUserId());
    }

    @Override
    public void initData(Bundle bundle) {
        topBar.setTitle("订单填写");

        detailData = (OrderShopDetailBean) getIntent().getSerializableExtra("detailData");
        attrData = (ShopAttrBean) getIntent().getSerializableExtra("attrData");

        // Only the first image is shown, and the load is skipped when the list is empty.
        if (detailData.getData().getImage().size() > 0) {
            GlideUtils.loadImageViewErr(detailData.getData().getImage().get(0).getImagePath(), ivPicture, R.mipmap.image_general);
        }
        tvShopName.setText(detailData.getData().getGoodsDetail().getTitle());
        // VIP users pay the member price and others pay the non-member price, for example 88
        // against 98.
        if (UserManager.getInstance().isVip()) {
            price = attrData.getData().getMemberPrice();
        } else {
            price = attrData.getData().getUnMemberPrice();
        }
        tvShopPrice.setText("¥" + MathUtils.moneySet(price));
        // The total first shows the plain unit price, before any quantity change or coupon.
        tvTotalPrice.setText("¥" + MathUtils.moneySet(price));
        shopPriceDetailDialog = new ShopPriceDetailDialog(context);
        // Address loading starts only after the prices and the dialog are set up.
        getNetData();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_shop_order;
    }

    @Override
    public AddShopOrderPresent newP() {
        return new AddShopOrderPresent();
    }

    @OnClick({R.id.iv_add_number, R.id.iv_reduce_number, R.id.rl_add_person, R.id.tv_coupon, R.id.rl_choice_person, R.id.tv_submit, R.id.ll_price_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_price_detail:
                // The dialog gets the undiscounted subtotal and the discount separately, for
                // example 25.5 × 3 = 76.5 with a discount of 10.
                shopPriceDetailDialog.show(price * Integer.parseInt(tvNumber.getText().toString().trim()), disCountPrice);

                break;

            case R.id.iv_add_number:
                // There is no upper limit on the quantity. The total is recomputed with the coupon
                // because the coupon's minimum amount depends on the subtotal.
                int addNumber = Integer.parseInt(tvNumber.getText().toString().trim());
                addNumber++;
                tvNumber.setText("" + addNumber);

                updateTotalAmount(couponBean);

                break;
            case R.id.iv_reduce_number:
                int number = Integer.parseInt(tvNumber.getText().toString().trim());

                // The quantity never drops below 1, so a press at 1 leaves it at 1.
                if (number > 1) {
                    number--;
                }
                tvNumber.setText("" + number);
                updateTotalAmount(couponBean);
                break;
            case R.id.rl_add_person:
                // Both recipient rows open ConsigneeActivity with request code 99, and
                // onActivityResult then checks only resultCode 100.
                Router.newIntent(this).to(ConsigneeActivity.class).requestCode(99).launch();
                break;
            case R.id.rl_choice_person:
                Router.newIntent(this).to(ConsigneeActivity.class).requestCode(99).launch();
                break;
            case R.id.tv_coupon:
                // Passes the merchant id as a string, bizType "1" and the undiscounted subtotal;
                // this launch uses no request code.
                Router.newIntent(this).putString("merchantId", "" + detailData.getData().getGoodsDetail().getMerchantId())
                        .putString("bizType", "1").
                        putDouble("total", price * Integer.parseInt(tvNumber.getText().toString().trim()))
                        .to(SelectCouponActivity.class).launch();

                break;
            case R.id.tv_submit:

                // If any recipient text is empty or addressId is 0, the picker opens again and no
                // order is sent.
                if (tvOrderLocation.getText().toString().trim().equals("")
                        || tvOrderName.getText().toString().trim().equals("")
                        || tvOrderTel.getText().toString().trim().equals("")
                        || addressId == 0) {

                    Router.newIntent(this).to(ConsigneeActivity.class).requestCode(99).launch();
                    getvDelegate().toastShort("收货人不等为空");
                    return;
                }

                ShopRequestOrder order = new ShopRequestOrder();
                order.setAddress(tvOrderLocation.getText().toString().trim());
                order.setContactsName(tvOrderName.getText().toString().trim());
                order.setMemo(tvMessage.getText().toString().trim());

                if (couponBean != null) {
                    // Coupon type 1 fills the merchant coupon id, and any other type fills the
                    // platform coupon id.
                    if (couponBean.getCouponType() == 1) {
                        //商家优惠券
                        order.setMerchantCouponId(couponBean.getId());
                    }else {
                        order.setPlatformCouponId(couponBean.getId());

                    }
                    // The payable amount is subtotal minus discount, for example 30 × 2 − 5 = 55.
                    // Validity is not re-checked here, so this relies on the last
                    // updateTotalAmount call.
                    number = Integer.parseInt(tvNumber.getText().toString().trim());
                    order.setTotalPrice(price * number-disCountPrice);


                }else {

                    number = Integer.parseInt(tvNumber.getText().toString().trim());
                    // Without a coupon the amount is just the subtotal, for example 30 × 2 = 60.
                    order.setTotalPrice(price * number);
                }
                order.setMerchantId(detailData.getData().getGoodsDetail().getMerchantId());
                order.setMobile(tvOrderTel.getText().toString().trim());
                order.setUserId(UserManager.getInstance().getUserId());
                order.setReceiveAddressId(addressId);
                order.setFeeScaleId(detailData.getData().getGoodsDetail().getFeeScaleId());

                // The order always holds exactly one detail line, carrying the quantity, unit
                // price, sku and class of the chosen attribute.
                List<ShopRequestOrder.DetailOrderList> detaiList = new ArrayList<>();

                ShopRequestOrder.DetailOrderList detailOrderList = new ShopRequestOrder.DetailOrderList();
                detailOrderList.setGoodsSkuId(attrData.getData().getGoodsSkuId());
                detailOrderList.setPrice(price);
                if (detailData.getData().getImage().size() > 0) {
                    detailOrderList.setGoodsImagePath(detailData.getData().getImage().get(0).getImagePath());
                }
                detailOrderList.setGoodsName(detailData.getData().getGoodsDetail().getTitle());
                detailOrderList.setQuantity(Integer.parseInt(tvNumber.getText().toString().trim()));
                detailOrderList.setGoodsClassName(attrData.getData().getGoodsClassName());
                detailOrderList.setGoodsClassId(attrData.getData().getGoodsClassId());
                detaiList.add(detailOrderList);
                order.setDetailOrderList(detaiList);

                //注意这里变成json对象
                String json = new Gson().toJson(order);
                // Sent as a raw JSON body, not as form fields.
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
                getP().order(body);

                break;
        }
    }

    public void goPay(String id) {
        // totalAmount uses the same formula as submit. With no coupon disCountPrice is 0, so it
        // equals price × quantity.
        Router.newIntent(this).putString("title", detailData.getData().getGoodsDetail().getTitle()).
                putString("id", id).
                putInt("type", 1).
                putDouble("totalAmount", price * Integer.parseInt(tvNumber.getText().toString().trim())-disCountPrice).
                putString("desc", "数量 " + tvNumber.getText().toString().trim()).
                to(PayOrderActivity.class).launch();
        // Finishing here keeps the back button from returning to an order that was already placed.
        finish();
    }

    @Subscribe
    public void couponChange(CouponEvent event) {
        // A null item is ignored, so the earlier coupon and discount stay in place.
        if (event.getItem() != null) {
            couponBean = event.getItem();
            tvCoupon.setText(couponBean.getName());
            updateTotalAmount(couponBean);
        }

    }

    public void updateTotalAmount(CouponModel.DataBean couponBean) {
        if (couponBean != null) {

            try {
                // Adding 0 days leaves the date unchanged. Formatting to yyyy-MM-dd and parsing
                // back gives today's midnight in the default zone, so the comparison below works
                // on whole days.
                Date date = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.DAY_OF_MONTH, +0);
                date = calendar.getTime();

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String datecur = dateFormat.format(date);

                long curDate = dateFormat.parse(datecur).getTime();
                SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
                // Parsing with yyyy-MM-dd reads only the leading date part, so the start and end
                // compare as days, matching curDate.
                long startDate = dateFormat2.parse(couponBean.getStartTime()).getTime();
                long endDate = dateFormat2.parse(couponBean.getEndTime()).getTime();
                float goodsPrice = price * Integer.parseInt(tvNumber.getText().toString().trim());
                // The coupon applies only when start ≤ today ≤ end, both ends inclusive, and the
                // subtotal reaches lowerLimitAmount. For example, 40 × 2 = 80 against a limit of
                // 100 fails.
                if (startDate <= curDate && endDate >= curDate && goodsPrice >= couponBean.getLowerLimitAmount()) {
                    tvTotalPrice.setText("¥" + MathUtils.moneySet(goodsPrice-couponBean.getAmount()));
                    disCountPrice = couponBean.getAmount();
                } else {
                    int number = Integer.parseInt(tvNumber.getText().toString().trim());
                    tvTotalPrice.setText("¥" + MathUtils.moneySet(price * number));
                    // This clears the field rather than the parameter, so submit sends no coupon
                    // id and the label returns to its default text.
                    this.couponBean=null;
                    disCountPrice = 0;
                    tvCoupon.setText("选择优惠券");
                }

            } catch (ParseException e) {
                // If a coupon date cannot be parsed, the shown total, disCountPrice and couponBean
                // keep their previous values.
                e.printStackTrace();
            }
        } else {
            // With no coupon the total is price × quantity; disCountPrice is left unchanged here.
            int number = Integer.parseInt(tvNumber.getText().toString().trim());
            tvTotalPrice.setText("¥" + MathUtils.moneySet(price * number));
        }


    }

    /**
     * Shows the chosen-recipient row when addresses exist and the add row when the list is empty.
     */
    public void setAddressList(MyAddressListItem data) {
        if (data.getData().size() > 0) {
            rlChoicePerson.setVisibility(View.VISIBLE);
            rlAddPerson.setVisibility(View.GONE);
            boolean isDefault = false;
            // The loop does not break, so when several entries have a non-zero defaultStatus, the
            // last one wins.
            for (int i = 0; i < data.getData().size(); i++) {
//                defaultStatus 0为不是默认 1位默认
                if (data.getData().get(i).getDefaultStatus() != 0) {
                    tvOrderLocation.setText(data.getData().get(i).getAddress() + data.getData().get(i).getDetailAddress());
                    tvOrderName.setText(data.getData().get(i).getContactsName());
                    tvOrderTel.setText(data.getData().get(i).getMobile());
                    addressId = data.getData().get(i).getId();
                    isDefault = true;
                }
            }

            // If no entry is marked default, the first address is used.
            if (!isDefault) {
                addressId = data.getData().get(0).getId();
                tvOrderLocation.setText(data.getData().get(0).getAddress() + data.getData().get(0).getDetailAddress());
                tvOrderName.setText(data.getData().get(0).getContactsName());
                tvOrderTel.setText(data.getData().get(0).getMobile());
            }
        } else {
            rlChoicePerson.setVisibility(View.GONE);
            rlAddPerson.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 100 is handled, whatever the request code; the address, name and phone
        // come from the returned extras.
        if (resultCode == 100) {
            String name = data.getStringExtra("name");
            String address = data.getStringExtra("address");
            String tel = data.getStringExtra("tel");
            addressId = data.getLongExtra("addressId", 0);
            // addressId has already been set to 0 at this point, so the visible texts stay as they
            // were but submit is blocked until a valid pick.
            if (addressId == 0) {
                getvDelegate().toastShort("获取收货地址失败");
                return;
            }
            rlAddPerson.setVisibility(View.GONE);
            rlChoicePerson.setVisibility(View.VISIBLE);
            tvOrderTel.setText(tel);
            tvOrderName.setText(name);
            tvOrderLocation.setText(address);


        }
    }


}
