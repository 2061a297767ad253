/*
 * Binds goods results from a search into rows with a title, a member price, a labelled market
 * price and a rounded logo image loaded by Glide. It follows the same pattern as the recommend and
 * new-goods adapters but writes into different view ids.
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
import com.za.tavern.tavern.user.model.SearchListItem;
import com.za.tavern.tavern.utils.MathUtils;

import java.util.List;

/**
 * 搜索列表中的商品列表适配器
 */
public class HeaderSpListAdapter extends BaseQuickAdapter<SearchListItem.DataBean.GoodsBean, BaseViewHolder> {

    public HeaderSpListAdapter(int layoutResId, @Nullable List<SearchListItem.DataBean.GoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchListItem.DataBean.GoodsBean item) {
        holder.setText(R.id.name, item.getTitle());
        // The member price goes into iv_shop_news and the market price into iv_shop_old. Both are
        // formatted by MathUtils.moneySet and prefixed with the yuan sign.
        holder.setText(R.id.iv_shop_news, "¥" + MathUtils.moneySet(item.getMemberPrice()));
        holder.setText(R.id.iv_shop_old, "市场价:¥" + MathUtils.moneySet(item.getUnMemberPrice()));
        // The image is rounded by 6 pixels with full disk caching. image_general shows during
        // loading and on error.
        RequestOptions cropOptions = new RequestOptions().bitmapTransform(new RoundedCorners(6)).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general).error(R.mipmap.image_general);
        // The crossfade animates the swap from the loading image to the loaded logo.
        Glide.with(mContext).load(item.getImageUrl()).transition(DrawableTransitionOptions.withCrossFade()).apply(cropOptions).into((ImageView) holder.getView(R.id.iv_shop_logo));
    }
}
