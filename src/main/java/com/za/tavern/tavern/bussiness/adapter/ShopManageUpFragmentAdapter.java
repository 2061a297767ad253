/*
 * Fills each goods row with its title, sales count, last edit time, member price and rating, then
 * loads its cover picture with Glide; BaseQuickAdapter supplies the row holder and mContext.
 */
package com.za.tavern.tavern.bussiness.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.bussiness.model.ShopListItem;

import java.util.List;

public class ShopManageUpFragmentAdapter extends BaseQuickAdapter<ShopListItem.DataBean.GoodsListBean, BaseViewHolder> {

    public ShopManageUpFragmentAdapter(int layoutResId, @Nullable List<ShopListItem.DataBean.GoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListItem.DataBean.GoodsListBean item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.sales, "销量" + item.getSales());
        helper.setText(R.id.updateTime, "最后编辑于" + item.getUpdateTime());
        // Labels are built by joining Chinese text to the raw getter values with no number
        // formatting, so a member price that prints as 12.5 shows as ¥12.5 and a score of 4 shows
        // as 4分.
        helper.setText(R.id.memberPrice, "¥" + item.getMemberPrice());
        helper.setText(R.id.commentPoint, item.getCommentPoint() + "分");

        ImageView picture_view = helper.getView(R.id.imagePath);
        // Each row builds its own options: full disk caching, and the generic image both as
        // placeholder and on error.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general)
                .error(R.mipmap.image_general);
        Glide.with(mContext)
                .load(item.getImagePath())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(picture_view);

    }
}
