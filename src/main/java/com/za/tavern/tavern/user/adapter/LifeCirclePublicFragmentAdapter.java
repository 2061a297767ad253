/*
 * Binds each of the user's public travel notes into a list row: title, publish date, comment and
 * view counts, and a cover image loaded by Glide. The row's delete view carries its adapter
 * position as a tag, and one click listener per view reads that tag and forwards it to the
 * listener set through setOnDeleteClickListener. That listener is read only at click time, so it
 * may be set before or after rows bind.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.QueryMineTravels;

import java.util.List;

/**
 * 我的公开的 朋友圈 游记 适配器
 * */

public class LifeCirclePublicFragmentAdapter extends BaseQuickAdapter<QueryMineTravels.DataBeanX.DataBean, BaseViewHolder> {

    public LifeCirclePublicFragmentAdapter(int layoutResId, @Nullable List<QueryMineTravels.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryMineTravels.DataBeanX.DataBean item) {
        helper.setText(R.id.name,item.getTitle());
        helper.setText(R.id.tv_date,item.getPublishDate());
        // The empty-string prefix turns the count into text, so 12 is shown as "12".
        helper.setText(R.id.tv_comment_num,""+item.getCommentNumber());
        helper.setText(R.id.tv_see_num,""+item.getSeeNumber());

        //圆角处理
        RequestOptions options = new RequestOptions();
        // Corners are rounded by 8 pixels, and the image_general drawable shows while loading and
        // when loading fails.
        options = RequestOptions.bitmapTransform(new RoundedCorners(8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.image_general)
                        .error(R.mipmap.image_general);

        Glide.with(mContext).load(item.getCoverImage()).apply(options).into((ImageView) helper.getView(R.id.coverImage));

        View tv_delete = helper.getView(R.id.tv_delete);
        // Re-tagged on every bind because recycled views move between positions; the listener
        // below reads the tag at click time.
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

    private OnDeleteClickLister mDeleteClickListener;

    public interface OnDeleteClickLister {
        void onDeleteClick(View v, int itemPosition);
    }

    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        mDeleteClickListener = listener;
    }
}
