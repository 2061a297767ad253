/*
 * Binds each photo URL of the comment grid into the row's iv_comment_img through GlideUtils. The
 * rounding value and the image_general resource are passed along with it.
 */
package com.za.tavern.tavern.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.utils.GlideUtils;

import java.util.List;

/**
 * Photos of the first comment on a hostel's page, as a grid of thumbnails.
 */
public class CommentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommentAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The cast is needed because the GlideUtils helper takes an ImageView.
        GlideUtils.loadRoundImageViewErr(item, (ImageView) helper.getView(R.id.iv_comment_img), 8, R.mipmap.image_general);
    }
}
