/*
 * Renders a shop's detail entries as a mixed list in which each row is either a picture or a line
 * of text, chosen by the item's type. Both views live in the same row layout, so convert hides one
 * and shows the other on every bind, which keeps a recycled row from showing the previous item's
 * mode.
 */
package com.za.tavern.tavern.bussiness.adapter;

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
import com.za.tavern.tavern.bussiness.model.ShopFragmentDetailItem;

import java.util.List;

public class ShopDetailItemAdapter extends BaseQuickAdapter<ShopFragmentDetailItem.DataBean.DetailsListBean, BaseViewHolder> {
    public ShopDetailItemAdapter(int layoutResId, @Nullable List<ShopFragmentDetailItem.DataBean.DetailsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopFragmentDetailItem.DataBean.DetailsListBean item) {

        // Type 1 is a picture; any other type falls to the default branch and shows getUrl() as
        // plain text in the title view.
        switch (item.getType()) {
            case 1: {
                helper.getView(R.id.coverImage).setVisibility(View.VISIBLE);
                helper.getView(R.id.title).setVisibility(View.GONE);

                // Glide caches both source and transformed images on disk and shows the generic
                // image while loading or when the load fails.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.image_general)
                        .error(R.mipmap.image_general);
                Glide.with(mContext)
                        .load(item.getUrl())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(options)
                        .into((ImageView) helper.getView(R.id.coverImage));
                break;
            }
            default: {
                helper.getView(R.id.coverImage).setVisibility(View.GONE);
                helper.getView(R.id.title).setVisibility(View.VISIBLE);
                helper.setText(R.id.title,item.getUrl());
            }
        }
    }
}
