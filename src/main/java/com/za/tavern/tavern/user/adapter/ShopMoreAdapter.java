/*
 * Binds each goods item in a compact list: a rounded logo, the title, the member price and the
 * non-member price labelled as market price. Each price is formatted by MathUtils.moneySet and
 * prefixed with the yuan sign.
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
import com.za.tavern.tavern.user.model.FriendQueryBean;
import com.za.tavern.tavern.utils.MathUtils;

import java.util.List;

public class ShopMoreAdapter extends BaseQuickAdapter<FriendQueryBean.DataEntity, BaseViewHolder> {
    public ShopMoreAdapter(int layoutResId, @Nullable List<FriendQueryBean.DataEntity> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, FriendQueryBean.DataEntity item) {
        // The corners here are 6 pixels; the general image shows while loading and on failure, and
        // both source and decoded data are kept in the disk cache.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(6))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general).error(R.mipmap.image_general);

        Glide.with(mContext).load(item.getImageUrl()).transition(DrawableTransitionOptions.withCrossFade()).apply(options)
                .into((ImageView) helper.getView(R.id.iv_shop_logo));
        helper.setText(R.id.name,item.getTitle());
        // Despite the iv_ prefix these ids receive text, and setText casts to TextView, so they
        // must be text views in the layout.
        helper.setText(R.id.iv_shop_news,"¥"+MathUtils.moneySet(item.getMemberPrice()));
        helper.setText(R.id.iv_shop_old,"市场价:¥"+MathUtils.moneySet(item.getUnMemberPrice()));

    }
}
