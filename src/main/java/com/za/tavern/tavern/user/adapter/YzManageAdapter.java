/*
 * Shows a merchant's media items as rounded Glide thumbnails in a list. An item of type 3 loads
 * its cover path and shows a play icon over the picture. Every other type loads its image path and
 * hides the play icon, so one row layout serves both kinds of item.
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
import com.za.tavern.tavern.user.model.MerchantBean;

import java.util.List;

public class YzManageAdapter extends BaseQuickAdapter<MerchantBean.DataBean.ImagesBean, BaseViewHolder> {


    public YzManageAdapter(int layoutResId, @Nullable List<MerchantBean.DataBean.ImagesBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MerchantBean.DataBean.ImagesBean item) {

        // Corners are rounded by 8 pixels, every form of the image is cached on disk, and the
        // generic image fills the slot while loading or after a failed load.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general)
                .error(R.mipmap.image_general);

        // Type 3 is the only case that reads getCoverPath and shows iv_play. Both branches set the
        // play icon's visibility, so a recycled row does not keep the previous item's state.
        if(item.getType() == 3) {
            Glide.with(mContext)
                    .load(item.getCoverPath())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.iv_picture));
            helper.setGone(R.id.iv_play, true);
        } else {
            Glide.with(mContext)
                    .load(item.getImagePath())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.iv_picture));
            helper.setGone(R.id.iv_play, false);
        }


    }

}
