/*
 * Binds one goods class per row: its name as text and its image with 6 px rounded corners, loaded
 * through Glide.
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

import java.util.List;

public class GoodsClassRvAdapter extends BaseQuickAdapter<ShopQueryBean.DataEntity.GoodsClassEntity, BaseViewHolder> {
    public GoodsClassRvAdapter(int layoutResId, @Nullable List<ShopQueryBean.DataEntity.GoodsClassEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopQueryBean.DataEntity.GoodsClassEntity item) {
        helper.setText(R.id.tv_goods_item_name,item.getClassName());
        RequestOptions options = new RequestOptions();
        // No placeholder is set; image_general is used only when loading fails, and every cache
        // variant is stored on disk.
        options = RequestOptions.bitmapTransform(new RoundedCorners(6))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.image_general);
        Glide.with(mContext)
            .load(item.getImageUrl())
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(options)
            .into((ImageView) helper.getView(R.id.iv_goods_item_logo));

    }
}
