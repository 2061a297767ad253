/*
 * Renders the mixed text and image blocks of a detail header. Each item shows either a rounded
 * cover image or a title text, never both.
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
import com.za.tavern.tavern.user.model.StarsDetailItem;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ShopDetailHeaderAdapter extends BaseQuickAdapter<StarsDetailItem.TextOrderListBean, BaseViewHolder> {
    public ShopDetailHeaderAdapter(int layoutResId, @Nullable List<StarsDetailItem.TextOrderListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StarsDetailItem.TextOrderListBean item) {
        // Type 0 is the image case here, and any other value is treated as text, so the item's
        // text holds an image URL in one case and display text in the other.
        if (item.getType() == 0) {
            helper.getView(R.id.coverImage).setVisibility(View.VISIBLE);
            helper.getView(R.id.title).setVisibility(View.GONE);
            RequestOptions options = new RequestOptions();
            // Corners are rounded on all four sides with a radius of 6 and a margin of 0. The
            // general mipmap covers both the loading and the failure states.
            options = options.bitmapTransform(new RoundedCornersTransformation(mContext, 6, 0, RoundedCornersTransformation.CornerType.ALL));
            options =   options.diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.image_general)
                    .error(R.mipmap.image_general);
            Glide.with(mContext)
                    .load(item.getText())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.coverImage));

            } else {
            // Hiding the image view matters because a recycled row may have shown an image before.
            helper.getView(R.id.coverImage).setVisibility(View.GONE);
            helper.getView(R.id.title).setVisibility(View.VISIBLE);
            helper.setText(R.id.title, item.getText());
        }
    }
}
