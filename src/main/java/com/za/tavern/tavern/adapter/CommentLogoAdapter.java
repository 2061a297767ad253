package com.za.tavern.tavern.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.utils.GlideUtils;

import java.util.List;

/**
 * Pictures given as URLs: a comment's photos, or the image parts of a goods description. Each row
 * loads its URL into iv_logo; taps reach the item click listener.
 */
public class CommentLogoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommentLogoAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideUtils.loadImageViewErr(item, (ImageView) helper.getView(R.id.iv_logo), R.mipmap.image_general);
    }
}
