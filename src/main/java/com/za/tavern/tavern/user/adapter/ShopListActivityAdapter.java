/*
 * Binds each order row of a list: the order number, goods name, price and a rounded product image.
 * It then uses the order's status code to set the status label and to decide which of three action
 * buttons (pay, cancel, contact) appear and what the first two say. The buttons are registered as
 * child click targets, so the hosting screen gets their taps through the adapter's item-child
 * click listener. That screen must read the row's status to know which action a label means,
 * because tv_pay and tv_cancel each serve more than one action.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.OrderShopBean;
import com.za.tavern.tavern.utils.MathUtils;

import java.util.List;

/**
 * Rows are OrderShopBean.DataBean items, and the layout id passed in must contain every view id
 * that convert touches.
 */
public class ShopListActivityAdapter extends BaseQuickAdapter<OrderShopBean.DataBean, BaseViewHolder> {

    public ShopListActivityAdapter(int layoutResId, @Nullable List<OrderShopBean.DataBean> data) {
        super(layoutResId, data);
    }
    @SuppressWarnings("AlibabaSwitchStatement")
    @Override
    protected void convert(BaseViewHolder helper, OrderShopBean.DataBean item) {
//        0.待支付，1.待发货，2.退款中，3.退款失败，4.退款成功，
//        5.已取消，6.待评价，8.待收货，9.已完成
        helper.setText(R.id.tv_shop_name,"订单编号："+item.getOrderNo());
        helper.setText(R.id.tv_name,item.getGoodsName());
        helper.setText(R.id.tv_price,"¥"+ MathUtils.moneySet(item.getPrice()));
        // All three buttons are registered on every bind, including statuses where a button is
        // gone; a gone view cannot be tapped, so only visible buttons deliver clicks.
        helper.addOnClickListener(R.id.tv_contact).addOnClickListener(R.id.tv_pay).addOnClickListener(R.id.tv_cancel);
        // RoundedCorners takes its radius in pixels, so the corners here are 8 pixels; the general
        // image shows both while loading and when the load fails.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general).error(R.mipmap.image_general);

        Glide.with(mContext).load(item.getImagePath()).transition(DrawableTransitionOptions.withCrossFade())
                .apply(options).into((ImageView) helper.getView(R.id.iv_picture));
        // Every listed case sets the visibility of all three buttons because row views are
        // recycled; for example, status 1 hides the tv_pay that a previous status 0 row showed. A
        // status of 7, or any other unlisted value, falls to default and changes neither the label
        // nor the buttons.
        switch (item.getStatus()){

            case 0:
                helper.setText(R.id.status,"待支付");
                helper.setGone(R.id.tv_pay,true).setText(R.id.tv_pay,"去支付");
                helper.setGone(R.id.tv_cancel,true).setText(R.id.tv_cancel,"取消订单");
                helper.setGone(R.id.tv_contact,true);
                break;
            case 1:
                helper.setText(R.id.status,"待发货");
                helper.setGone(R.id.tv_pay,false);
                helper.setGone(R.id.tv_cancel,true).setText(R.id.tv_cancel,"申请退款");
                helper.setGone(R.id.tv_contact,true);
                break;
            case 2:
                helper.setText(R.id.status,"退款中");
                helper.setGone(R.id.tv_pay,false);
                helper.setGone(R.id.tv_cancel,false);
                helper.setGone(R.id.tv_contact,true);
                break;
            case 3:
                helper.setText(R.id.status,"退款失败");
                helper.setGone(R.id.tv_pay,false);
                helper.setGone(R.id.tv_cancel,false);
                helper.setGone(R.id.tv_contact,true);
                break;
            case 4:
                helper.setText(R.id.status,"退款成功");
                helper.setGone(R.id.tv_pay,false);
                helper.setGone(R.id.tv_cancel,false);
                helper.setGone(R.id.tv_contact,true);
                break;
            case 5:
                helper.setText(R.id.status,"已取消");
                helper.setGone(R.id.tv_pay,false);
                helper.setGone(R.id.tv_cancel,false);
                helper.setGone(R.id.tv_contact,true);
                break;
            case 6:
                helper.setText(R.id.status,"待评价");
                helper.setGone(R.id.tv_pay,false);
                helper.setGone(R.id.tv_cancel,true).setText(R.id.tv_cancel,"去评价");
                helper.setGone(R.id.tv_contact,true);
                break;
            case 8:
                helper.setText(R.id.status,"待收货");
                // This status relabels tv_pay for confirming receipt; status 0 sets the pay label.
                helper.setGone(R.id.tv_pay,true).setText(R.id.tv_pay,"确认收货");
                helper.setGone(R.id.tv_cancel,false);
                helper.setGone(R.id.tv_contact,true);
                break;
            case 9:
                helper.setText(R.id.status,"已完成");
                helper.setGone(R.id.tv_pay,false);
                helper.setGone(R.id.tv_cancel,false);
                helper.setGone(R.id.tv_contact,false);
                break;
                default:
                    break;
        }
    }
}
