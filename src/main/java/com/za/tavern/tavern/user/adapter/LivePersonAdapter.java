/*
 * Shows a lodger from an order's detail as a row with name and ID card number.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.OrderDetailItem;

import java.util.List;

public class LivePersonAdapter  extends BaseQuickAdapter<OrderDetailItem.DataBean.LivePersonInfoBean, BaseViewHolder>{
    public LivePersonAdapter(int layoutResId, @Nullable List<OrderDetailItem.DataBean.LivePersonInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailItem.DataBean.LivePersonInfoBean item) {

        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_id, item.getIdCard());
        // With false, BaseViewHolder.setGone sets the view to GONE, so these rows show no delete
        // icon and it takes no space.
        helper.setGone(R.id.iv_delete, false);

    }
}
