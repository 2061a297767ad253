/*
 * Binds one block of a note's content according to its type code. Type 0 shows an image whose URL
 * is carried in the text field, type 1 shows the text itself, and type 2 shows a cover from the
 * image path with a play icon over it. The cover view is a child click target on every row, so the
 * host's item-child click listener decides what a tap on an image or a video means.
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
import com.za.tavern.tavern.user.model.TravelNoteContentItem;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class StarsDetailHeaderAdapter  extends BaseQuickAdapter<TravelNoteContentItem.DataBean, BaseViewHolder> {

    public StarsDetailHeaderAdapter(int layoutResId, @Nullable List<TravelNoteContentItem.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TravelNoteContentItem.DataBean item) {
        helper.addOnClickListener(R.id.coverImage);
//        0图片，1文字，2视频
        if (item.getType()==0){
            helper.getView(R.id.coverImage).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_play).setVisibility(View.GONE);
            helper.getView(R.id.title).setVisibility(View.GONE);
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(8))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.image_general);

            Glide.with(mContext).load(item.getText()).transition(DrawableTransitionOptions.withCrossFade())
                    .apply(options).into((ImageView)helper.getView(R.id.coverImage));
        }else  if (item.getType()==1){
            helper.getView(R.id.coverImage).setVisibility(View.GONE);
            helper.getView(R.id.title).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_play).setVisibility(View.GONE);
            String text = item.getText();
            String s = null;
            try {
                // getBytes uses the platform default charset, which is UTF-8 on Android, and the
                // bytes are decoded back as UTF-8, so the text comes out as it went in.
                s = new String(text.getBytes(),"utf-8");

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            helper.setText(R.id.title,s);
        }else if (item.getType()==2){
            helper.getView(R.id.coverImage).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_play).setVisibility(View.VISIBLE);
            helper.getView(R.id.title).setVisibility(View.GONE);
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(8))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.image_general);

            Glide.with(mContext).load(item.getImagePath()).transition(DrawableTransitionOptions.withCrossFade())
                    .apply(options).into((ImageView)helper.getView(R.id.coverImage));
        }
    }
}
