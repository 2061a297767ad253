/*
 * Binds a life-circle post into a feed row: title, head text, author nickname, view, comment and
 * like counts, a rounded cover image and a circular author avatar. Two independent Glide requests
 * run on each bind, one for each ImageView, each with its own options and fallback image.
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
import com.za.tavern.tavern.user.model.LifeCircleListItem;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<LifeCircleListItem.DataBean, BaseViewHolder> {

    public HomeAdapter(int layoutResId, @Nullable List<LifeCircleListItem.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LifeCircleListItem.DataBean item) {
        holder.setText(R.id.title,item.getTitle());
        holder.setText(R.id.headText,item.getHeadText());
        holder.setText(R.id.nickName,item.getNickName());
        // Appending "" turns each count into a String, so setText takes it as text. BaseViewHolder
        // also has an int overload that treats its argument as a string resource id.
        holder.setText(R.id.seeNumber,item.getSeeNumber()+"");
        holder.setText(R.id.commentNumber,item.getCommentNumber()+"");
        holder.setText(R.id.likeNumber,item.getLikeNumber()+"");


        RequestOptions shapeRadiusOption = new RequestOptions();
        // The cover image is rounded by 8 pixels and disk-cached, shows image_general while
        // loading and on failure, and fades in.
        RequestOptions cropOptions = new RequestOptions().bitmapTransform(new RoundedCorners(8)).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general).error(R.mipmap.image_general);
        Glide.with(mContext).load(item.getCoverImage()).transition(DrawableTransitionOptions.withCrossFade()).apply(cropOptions).into((ImageView) holder.getView(R.id.coverImage) );

        // The avatar is circle-cropped and falls back to notlogin. No crossfade is applied to it,
        // so it appears without animation.
        RequestOptions options = new RequestOptions().circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.notlogin).error(R.mipmap.notlogin);
        Glide.with(mContext).load(item.getHeadImage()).apply(options).into((ImageView) holder.getView(R.id.headImage));

    }
}
