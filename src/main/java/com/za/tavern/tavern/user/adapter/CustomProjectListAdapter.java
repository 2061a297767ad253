/*
 * Binds each custom-service item to a selectable row: a check icon driven by the item's checked
 * field, the title, a currency-prefixed price and an image loaded through GlideUtils, with the
 * general image shown on error.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.DiyServiceItem;
import com.za.tavern.tavern.utils.GlideUtils;

import java.util.List;

public class CustomProjectListAdapter  extends BaseQuickAdapter<DiyServiceItem.DataBean, BaseViewHolder> {


    public CustomProjectListAdapter(int layoutResId, @Nullable List<DiyServiceItem.DataBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, DiyServiceItem.DataBean item) {
        // checked is read directly from the item, so after it is toggled the row must be rebound,
        // for example through notifyItemChanged, before the icon updates.
        if (item.checked){
            helper.setImageResource(R.id.check_img, R.mipmap.select);
        }else {
            helper.setImageResource(R.id.check_img, R.mipmap.notselect);
        }

        helper.setText(R.id.title,item.getTitle());
        helper.setText(R.id.price,"¥"+item.getPrice());
        GlideUtils.loadImageViewErr(item.getImagePath(), (ImageView) helper.getView(R.id.imagePath), R.mipmap.image_general);

    }
}
