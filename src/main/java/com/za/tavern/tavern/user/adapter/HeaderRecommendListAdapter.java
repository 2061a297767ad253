/*
 * Renders a recommended goods entry as a row with a rounded cover image, a title, a labelled
 * market price and a member price. Each bind builds fresh Glide options and starts a load into
 * headImg. When the row is reused for another item, the new request replaces the earlier one for
 * that ImageView.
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

public class HeaderRecommendListAdapter extends BaseQuickAdapter<ShopQueryBean.DataEntity.RecommendGoodsEntity , BaseViewHolder> {

    public HeaderRecommendListAdapter(int layoutResId, @Nullable List<ShopQueryBean.DataEntity.RecommendGoodsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopQueryBean.DataEntity.RecommendGoodsEntity item) {
        RequestOptions shapeRadiusOption = new RequestOptions();
        // The corner radius is 6 here, against 8 in the room adapter. Full disk caching keeps the
        // transformed thumbnail, so scrolling back need not transform it again.
        RequestOptions cropOptions = new RequestOptions().bitmapTransform(new RoundedCorners(6)).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general).error(R.mipmap.image_general);
        Glide.with(mContext).load(item.getImageUrl()).transition(DrawableTransitionOptions.withCrossFade()).apply(cropOptions).into((ImageView) holder.getView(R.id.headImg));
        // setText returns the holder, so the three text fields are set in one chain. Both prices
        // pass through MathUtils.moneySet, and only the market price carries the "市场价:" label.
        holder.setText(R.id.tv_shop_name, item.getTitle()).setText(R.id.tv_old_price, "市场价:¥" + MathUtils.moneySet(item.getUnMemberPrice())).
                setText(R.id.tv_new_price, "¥" + MathUtils.moneySet(item.getMemberPrice())) ;
    }
}
