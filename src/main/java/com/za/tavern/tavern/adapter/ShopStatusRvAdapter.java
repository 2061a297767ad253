/*
 * Turns each trade step into one text line, a label chosen by the step's status followed by its
 * creation time. All labels go into the same tv_create_time view, so a row shows only that single
 * line.
 */
package com.za.tavern.tavern.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.ShopOrderDetailBean;

import java.util.List;

/**
 * Binds one step of a goods order's trade history: the step's name and its time.
 */
public class ShopStatusRvAdapter extends BaseQuickAdapter<ShopOrderDetailBean.DataEntity.TradeEntity, BaseViewHolder> {

    public ShopStatusRvAdapter(int layoutResId, @Nullable List<ShopOrderDetailBean.DataEntity.TradeEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopOrderDetailBean.DataEntity.TradeEntity item) {
        // The statuses are those of the goods order screen: 0 placed, 1 paid, 2 refund requested,
        // 3 refund failed, 4 refunded, 5 cancelled, 6 received, 8 shipped, 9 completed.
        switch (item.getStatus()) {
            // Each label ends in a full-width colon that sits directly before the time. For
            // example, status 8 with time T shows "发货时间：T".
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
            case 6:
                helper.setText(R.id.tv_create_time, "收货时间：" + item.getCreateTime());
                break;
            case 8:
                helper.setText(R.id.tv_create_time, "发货时间：" + item.getCreateTime());
                break;
            case 9:
                helper.setText(R.id.tv_create_time, "完成时间：" + item.getCreateTime());
                break;
            // Status 7 has no case, and neither does any other unlisted code, so such steps show
            // the bare time with no label.
            default:
                helper.setText(R.id.tv_create_time, item.getCreateTime());
                break;
        }
    }
}
