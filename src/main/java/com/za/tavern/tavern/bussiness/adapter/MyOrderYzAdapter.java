/*
 * Shows a shop order row: the order number after the prefix "订单编号" (order number), the status, the
 * title, the price after "¥", and a product image. The image goes through the project's GlideUtils
 * helper, which gets the URL, the row's image view and img_default.
 */
package com.za.tavern.tavern.bussiness.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.bussiness.model.OrderBussinessOrderShopBean;
import com.za.tavern.tavern.utils.GlideUtils;

import java.util.List;

public class MyOrderYzAdapter extends BaseQuickAdapter<OrderBussinessOrderShopBean.DataBean.OrderListBean, BaseViewHolder> {


    public MyOrderYzAdapter(int layoutResId, @Nullable List<OrderBussinessOrderShopBean.DataBean.OrderListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBussinessOrderShopBean.DataBean.OrderListBean item) {

        helper.setText(R.id.orderId,"订单编号"+item.getOrderId());
        // Status becomes text through concatenation, so a code such as 2 shows as the raw "2".
        helper.setText(R.id.status,""+item.getStatus());
        helper.setText(R.id.title,item.getTitle());
        helper.setText(R.id.price,"¥"+item.getPrice());
        GlideUtils.loadImageViewErr(item.getImageUrl(),(ImageView)helper.getView(R.id.imageUrl),R.mipmap.img_default);

    }
}
