/*
 * Binds one travel entry per row: a rounded cover image and avatar loaded through Glide, then the
 * title, header text, nickname and the comment, view and like counts.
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
import com.za.tavern.tavern.user.model.FriendTravelsBean;

import java.util.List;

public class FriendsDetailActivityAdapter extends BaseQuickAdapter<FriendTravelsBean.DataEntity, BaseViewHolder> {
    public FriendsDetailActivityAdapter(int layoutResId, @Nullable List<FriendTravelsBean.DataEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendTravelsBean.DataEntity item) {
            RequestOptions options = new RequestOptions();
            // RoundedCorners takes its radius in pixels, so the corners are 8 px at any screen
            // density. The same image serves as placeholder and error image, and all cache
            // variants are kept on disk.
            options = RequestOptions.bitmapTransform(new RoundedCorners(8)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.image_general).error(R.mipmap.image_general);
            Glide.with(mContext)
                    .load(item.getCoverImage())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.iv_icon));

            options = new RequestOptions();
            // The avatar request differs from the cover only in its error image, notlogin, which
            // is shown when the head image fails to load.
            options = RequestOptions.bitmapTransform(new RoundedCorners(8)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.image_general).error(R.mipmap.notlogin);
            Glide.with(mContext)
                    .load(item.getHeadImage())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.iv_avatar));

            helper.setText(R.id.title, item.getTitle());
            helper.setText(R.id.content, item.getHeadText());
            helper.setText(R.id.tv_name, item.getNickName());
            // Appending "" turns each count into text, so setText displays the number instead of
            // treating the int as a string resource id.
            helper.setText(R.id.tv_comment_num, item.getCommentNumber() + "");
            helper.setText(R.id.tv_see_num, item.getSeeNumber() + "");
            helper.setText(R.id.tv_good_num, item.getLikeNumber() + "");
    }
}
