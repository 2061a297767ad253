/*
 * Binds a custom project option to a row showing its title, a price and a rounded picture.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.YzDetailItem;
import com.za.tavern.tavern.utils.GlideUtils;

import java.util.List;

public class HeaderOrderDiyProductAdapter extends BaseQuickAdapter<YzDetailItem.DataBean.CustomProjectBean, BaseViewHolder> {

    public HeaderOrderDiyProductAdapter(int layoutResId, @Nullable List<YzDetailItem.DataBean.CustomProjectBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, YzDetailItem.DataBean.CustomProjectBean item) {
        holder.setText(R.id.tv_name, item.getTitle());
        // Unlike the price rows in the other adapters here, the price is concatenated raw after
        // the yuan sign, without going through MathUtils.moneySet.
        holder.setText(R.id.tv_price, "¥" + item.getPrice());
        // GlideUtils loads the picture with corner radius 6 and uses image_general as the error
        // image.
        GlideUtils.loadRoundImageViewErr(item.getImagePath(), (ImageView) holder.getView(R.id.iv_picture), 6, R.mipmap.image_general);

    }
}
