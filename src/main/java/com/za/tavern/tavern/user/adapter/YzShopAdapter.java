/*
 * Binds each shop product into a row showing its title, member price, market price and a rounded
 * image loaded by Glide. Both prices pass through MathUtils.moneySet before the yuan sign is
 * added.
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
import com.za.tavern.tavern.user.model.YzShopModel;
import com.za.tavern.tavern.utils.MathUtils;

import java.util.List;

public class YzShopAdapter extends BaseQuickAdapter<YzShopModel.DataBean, BaseViewHolder> {

    public YzShopAdapter(int layoutResId, @Nullable List<YzShopModel.DataBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, YzShopModel.DataBean item) {

        helper.setText(R.id.name, item.getTitle());
        // The member price is the main price shown in the row.
        helper.setText(R.id.tv_price, "\u00A5" + MathUtils.moneySet(item.getMemberPrice()));
        // The non-member price is labelled as the market price beneath the main price.
        helper.setText(R.id.tv_origin_price, "市场：\u00A5" + MathUtils.moneySet(item.getUnMemberPrice()));

        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general)
                .error(R.mipmap.image_general);
        // The image uses the same rounded, disk-cached options with a generic placeholder and
        // error image, and fades in once loaded.
        Glide.with(mContext)
                .load(item.getImageUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_room));


    }

}
