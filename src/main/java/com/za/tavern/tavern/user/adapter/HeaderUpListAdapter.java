/*
 * Binds newly listed goods into rows that use the same view ids as the recommend adapter: a
 * rounded headImg picture, a title, a market price and a member price. Only the item type differs,
 * so both expect a row layout with these ids.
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
import com.za.tavern.tavern.user.model.ShopQueryBean;
import com.za.tavern.tavern.utils.MathUtils;

import java.util.List;

public class HeaderUpListAdapter extends BaseQuickAdapter<ShopQueryBean.DataEntity.NewGoodsEntity , BaseViewHolder> {

    public HeaderUpListAdapter(int layoutResId, @Nullable List<ShopQueryBean.DataEntity.NewGoodsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopQueryBean.DataEntity.NewGoodsEntity item) {
        RequestOptions shapeRadiusOption = new RequestOptions();
        // Options are rebuilt on every bind. They round corners by 6 pixels, cache everything on
        // disk and show image_general while loading or after a failure.
        RequestOptions cropOptions = new RequestOptions().bitmapTransform(new RoundedCorners(6)).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general).error(R.mipmap.image_general);
        // Calling into() on a recycled ImageView replaces any request still pending for the item
        // previously bound to it.
        Glide.with(mContext).load(item.getImageUrl()).transition(DrawableTransitionOptions.withCrossFade()).apply(cropOptions).into((ImageView) holder.getView(R.id.headImg));
        // The prices are formatted by MathUtils.moneySet, and the old price is labelled as the
        // market price.
        holder.setText(R.id.tv_shop_name, item.getTitle()).setText(R.id.tv_old_price, "市场价:¥" + MathUtils.moneySet(item.getUnMemberPrice())).
                setText(R.id.tv_new_price, "¥" + MathUtils.moneySet(item.getMemberPrice())) ;
    }
}
