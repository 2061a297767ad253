/*
 * Renders a comment row: a circular avatar, a nickname, a star rating, a date, the text and a
 * strip of comment pictures. Pictures go into image views with consecutive ids. The views this
 * comment doesn't use are then cleared, so a reused row loses the pictures of the comment it
 * showed before.
 */
package com.za.tavern.tavern.bussiness.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.bussiness.model.YzDetailCommentItem;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class HouseCommentListAdapter extends BaseQuickAdapter<YzDetailCommentItem.DataBean.CommentsBean, BaseViewHolder> {


    public HouseCommentListAdapter(int layoutResId, @Nullable List<YzDetailCommentItem.DataBean.CommentsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YzDetailCommentItem.DataBean.CommentsBean item) {

        ImageView imageView=helper.getView(R.id.head_image);

        RequestOptions options =new RequestOptions();

        // CropCircleTransformation crops the avatar to a circle. The general image serves as both
        // placeholder and error image.
        options= RequestOptions.bitmapTransform(new CropCircleTransformation(mContext))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general)
                .error(R.mipmap.image_general);

        Glide.with(mContext).load(item.getHead_image()).transition(DrawableTransitionOptions.withCrossFade()).apply(options)
                .into(imageView);
        helper.setText(R.id.nick_name,item.getNick_name());

        RatingBar ratingBar=helper.getView(R.id.comment_point);

        ratingBar.setRating(item.getComment_point());

        helper.setText(R.id.comment_date,item.getComment_date());
        helper.setText(R.id.comment_text,item.getComment_text());

        // comment images sit in consecutive view ids after the base id
        for (int i = 0; i < item.getCommentImageInfo().size(); i++) {
            // The first picture goes to comment_image_0 + 1, not to comment_image_0 itself. With
            // two pictures, ids base+1 and base+2 are filled.
            ImageView imageView1=helper.getView(R.id.comment_image_0+i+1);
            Glide.with(mContext).load(item.getCommentImageInfo().get(i).getUrl()).into(imageView1);
        }
        // Image views past this comment's images may still hold another comment's picture.
        for (int i = item.getCommentImageInfo().size(); helper.getView(R.id.comment_image_0 + i + 1) instanceof ImageView; i++) {
            // Glide's clear cancels any pending load for that view and removes the image it shows.
            Glide.with(mContext).clear(helper.<ImageView>getView(R.id.comment_image_0 + i + 1));
        }

    }
}
