/*
 * Shows a stay order row with the order number, customer name, contact phone, stay period and room
 * title, all as text in fixed views.
 */
package com.za.tavern.tavern.bussiness.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.bussiness.model.OrderBussinessOrderYzBean;

import java.util.List;

public class MyOrderYzFragmentAdapter extends BaseQuickAdapter<OrderBussinessOrderYzBean.DataBean.OrderListBean, BaseViewHolder> {


    public MyOrderYzFragmentAdapter(int layoutResId, @Nullable List<OrderBussinessOrderYzBean.DataBean.OrderListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBussinessOrderYzBean.DataBean.OrderListBean item) {

        helper.setText(R.id.orderId,"订单编号"+item.getOrderId());
        helper.setText(R.id.customName,item.getCustomName());
        helper.setText(R.id.contactPhone,item.getContactPhone());
        // Start S and end E are joined as "入离时间：S至E", meaning check-in/out time: S to E. A null
        // date appears as "null".
        helper.setText(R.id.liveDate,"入离时间："+item.getLiveStartDate()+"至"+item.getLiveEndDate());
        helper.setText(R.id.roomTitle,item.getRoomTitle());

    }
}
