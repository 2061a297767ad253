/*
 * Binds each collected goods item into a row: title, member and market prices formatted by
 * MathUtils.moneySet, and a rounded, cross-faded image loaded by Glide. The delete view carries
 * the row's adapter position as a tag set on every bind, and its single click listener hands that
 * position to the listener registered through setOnDeleteClickListener, doing nothing while none
 * is registered.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.GoodsCollectionBean;
import com.za.tavern.tavern.utils.MathUtils;

import java.util.List;

/**
 * 我的-商品收藏  适配器
 */
public class MyGoodCollectionFragmentAdapter extends BaseQuickAdapter<GoodsCollectionBean.DataBean, BaseViewHolder> {
    public MyGoodCollectionFragmentAdapter(int layoutResId, @Nullable List<GoodsCollectionBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCollectionBean.DataBean item) {
        helper.setText(R.id.name,item.getTitle());
        // Both prices go through MathUtils.moneySet before the ¥ sign is prepended; the market
        // price also gets the 市场价 label.
        helper.setText(R.id.tv_price,"¥"+ MathUtils.moneySet(item.getMemberPrice()));
        helper.setText(R.id.tv_origin_price,"市场价：¥"+MathUtils.moneySet(item.getUnMemberPrice()));


        //圆角处理
        RequestOptions options = new RequestOptions();
        // Rounded corners of 8 pixels, full disk caching, and image_general as both placeholder
        // and error image.
        options = RequestOptions.bitmapTransform(new RoundedCorners(8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general)
                .error(R.mipmap.image_general);

        Glide.with(mContext)
                .load(item.getImageUrl())

                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options).into((ImageView) helper.getView(R.id.iv_room));


        View tv_delete = helper.getView(R.id.tv_delete);
        tv_delete.setTag(helper.getAdapterPosition());
        // Listeners are added only to views that have none, since convert reruns on every rebind
        // of a recycled view.
        if (!tv_delete.hasOnClickListeners()) {
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeleteClickListener != null) {
                        mDeleteClickListener.onDeleteClick(v, (Integer) v.getTag());
                    }
                }
            });
        }

    }


    /**
     * Null until set; a delete tap then does nothing.
     */
    private OnDeleteClickLister mDeleteClickListener;

    public interface OnDeleteClickLister {
        void onDeleteClick(View v, int itemPosition);
    }

    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        mDeleteClickListener = listener;
    }
}
