/*
 * Binds each custom-service item to a row with its title, a currency-prefixed price and a
 * rounded-corner image loaded through Glide.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.DiyServiceItem;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ChooseDiyServiceActivityAdapter  extends BaseQuickAdapter<DiyServiceItem.DataBean, BaseViewHolder> {


    public ChooseDiyServiceActivityAdapter(int layoutResId, @Nullable List<DiyServiceItem.DataBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, DiyServiceItem.DataBean item) {
        helper.setText(R.id.title,item.getTitle());
        // The price is appended after the currency sign as returned, with no formatting, unlike
        // DetailRecommendListAdapter, which passes prices through MathUtils.moneySet.
        helper.setText(R.id.price,"¥"+item.getPrice());

        RequestOptions mOptions = new RequestOptions();
        // Corners are rounded with radius 6 and margin 0 on all four corners; placeholder and
        // error share the same general image, and DiskCacheStrategy.ALL caches both the source and
        // the transformed result.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(mContext, 6, 0,RoundedCornersTransformation.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general)
                .error(R.mipmap.image_general);
        // Glide.with(mContext) ties the request to that context's lifecycle, and loading into the
        // view replaces any earlier request on the same recycled ImageView.
        Glide.with(mContext).load(item.getImagePath())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into((ImageView) helper.getView(R.id.imagePath));
    }
}
