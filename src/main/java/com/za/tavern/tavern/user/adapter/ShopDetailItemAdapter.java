/*
 * Renders a product's description blocks, each shown either as an image or as text. The item's
 * type picks which of the two views is visible, and its url field feeds whichever one is shown.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.ShopDetailItem;

import java.util.List;

public class ShopDetailItemAdapter extends BaseQuickAdapter<ShopDetailItem.DataBean.GoodsTextBean, BaseViewHolder> {
    public ShopDetailItemAdapter(int layoutResId, @Nullable List<ShopDetailItem.DataBean.GoodsTextBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDetailItem.DataBean.GoodsTextBean item) {
        //类型 0：文字 1：图片
        if (item.getType() == 1) {
            // The visibility of both views is set in each branch, so a recycled row that last
            // showed text does not keep its title, and one that showed an image does not keep it.
            helper.getView(R.id.coverImage).setVisibility(View.VISIBLE);
            helper.getView(R.id.title).setVisibility(View.GONE);
            // Caches source and transformed images on disk and uses the general mipmap as both the
            // placeholder and the error image.
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.image_general).error(R.mipmap.image_general);
            Glide.with(mContext)
                    .load(item.getUrl())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(requestOptions)
                    .into((ImageView) helper.getView(R.id.coverImage));
        } else {
            // Any type other than 1 falls into this branch and is shown as text.
            helper.getView(R.id.coverImage).setVisibility(View.GONE);
            helper.getView(R.id.title).setVisibility(View.VISIBLE);
            // For text blocks the url field holds the text itself, so it goes straight into the
            // title view.
            helper.setText(R.id.title, item.getUrl());
        }
    }
}
