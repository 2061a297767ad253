/*
 * Binds each collected travel note into a row: title, author nickname, comment, view and like
 * counts, publish date, the cover image and the author's avatar. The cover loads through Glide
 * with rounded corners and a cross-fade, while the avatar goes through GlideUtils with img_default
 * as its error image. A delete view tagged with the adapter position forwards taps to the listener
 * stored by setOnDeleteClickListener.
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
import com.za.tavern.tavern.user.model.LifeCircleCollectionBean;
import com.za.tavern.tavern.utils.GlideUtils;

import java.util.List;

/**
 * 我的-朋友圈游记收藏  适配器
 */
public class MyLifeCircleFragmentAdapter extends BaseQuickAdapter<LifeCircleCollectionBean.DataBean, BaseViewHolder> {

    public MyLifeCircleFragmentAdapter(int layoutResId, @Nullable List<LifeCircleCollectionBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LifeCircleCollectionBean.DataBean item) {
        helper.setText(R.id.name,item.getTitle());
        helper.setText(R.id.tv_name,item.getNickName());
        // Counts are turned into text by the empty-string prefix, so 5 likes show as "5".
        helper.setText(R.id.tv_comment,""+item.getCommentNumber());
        helper.setText(R.id.tv_watch,""+item.getSeeNumber());
        helper.setText(R.id.tv_thumb_up,""+item.getLikeNumber());
        helper.setText(R.id.tv_date,item.getPublishDate());

        RequestOptions options = new RequestOptions();
        // Same options as the other collection adapters: 8-pixel rounded corners, all disk
        // caching, image_general for placeholder and error.
        options = RequestOptions.bitmapTransform(new RoundedCorners(8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general)
                .error(R.mipmap.image_general);

        Glide.with(mContext)
                .load(item.getCoverImage())

                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options).into((ImageView) helper.getView(R.id.iv_room));

        GlideUtils.loadImageViewErr(item.getHeadImage(), (ImageView) helper.getView(R.id.iv_icon),R.mipmap.img_default);

        View tv_delete = helper.getView(R.id.tv_delete);
        // The tag is refreshed on each bind so a recycled view reports its current position, not
        // the one it was first created for.
        tv_delete.setTag(helper.getAdapterPosition());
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
     * Set by the host; taps before that are dropped.
     */
    private OnDeleteClickLister mDeleteClickListener;

    public interface OnDeleteClickLister {
        void onDeleteClick(View v, int itemPosition);
    }

    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        mDeleteClickListener = listener;
    }
}
