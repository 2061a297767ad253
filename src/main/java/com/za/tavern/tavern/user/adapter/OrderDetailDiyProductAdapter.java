/*
 * Lists the custom products in an order's detail, with the product name, the price prefixed by the
 * yuan sign and a rounded product picture.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.OrderDetailItem;
import com.za.tavern.tavern.utils.GlideUtils;

import java.util.List;

public class OrderDetailDiyProductAdapter extends BaseQuickAdapter<OrderDetailItem.DataBean.CustomBean, BaseViewHolder> {


    public OrderDetailDiyProductAdapter(int layoutResId, @Nullable List<OrderDetailItem.DataBean.CustomBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderDetailItem.DataBean.CustomBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_price, "¥" + item.getPrice());

        // GlideUtils loads the picture with a rounding value of 6 and shows the general mipmap if
        // the load fails.
        GlideUtils.loadRoundImageViewErr(item.getImagePath(), (ImageView) helper.getView(R.id.iv_picture), 6, R.mipmap.image_general);

    }
}
