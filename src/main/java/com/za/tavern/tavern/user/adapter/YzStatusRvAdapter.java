/*
 * Renders an order's trade records as a list of labelled timestamps. Each record's status code
 * picks the event label placed before its createTime in tv_create_time.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.OrderDetailItem;

import java.util.List;

public class YzStatusRvAdapter extends BaseQuickAdapter<OrderDetailItem.DataBean.TradeBean, BaseViewHolder> {


    public YzStatusRvAdapter(int layoutResId, @Nullable List<OrderDetailItem.DataBean.TradeBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderDetailItem.DataBean.TradeBean item) {

        // Codes 0 to 5 and 9 map to order placed, paid, refund requested, refund failed, refund
        // succeeded, cancelled and completed. For example, status 4 shows "refund success time:"
        // followed by the time. Any other code sets no text, which leaves tv_create_time
        // unchanged.
        switch (item.getStatus()) {
            case 0:
                helper.setText(R.id.tv_create_time, "下单时间：" + item.getCreateTime());
                break;
            case 1:
                helper.setText(R.id.tv_create_time, "付款时间：" + item.getCreateTime());
                break;
            case 2:
                helper.setText(R.id.tv_create_time, "退款请求时间：" + item.getCreateTime());
                break;
            case 3:
                helper.setText(R.id.tv_create_time, "退款失败时间：" + item.getCreateTime());
                break;
            case 4:
                helper.setText(R.id.tv_create_time, "退款成功时间：" + item.getCreateTime());
                break;
            case 5:
                helper.setText(R.id.tv_create_time, "取消订单时间：" + item.getCreateTime());
                break;
            case 9:
                helper.setText(R.id.tv_create_time, "完成时间：" + item.getCreateTime());
                break;
        }



    }

}
