/*
 * Each row shows the friend's nickname in R.id.name and their head image in iv_avatar. Nothing
 * here reacts to taps.
 */
package com.za.tavern.tavern.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.SetSecretItem;
import com.za.tavern.tavern.utils.GlideUtils;

import java.util.List;

/**
 * Read-only list, in the travel-note preview, of the friends the note is hidden from: avatar and
 * nickname.
 */
public class PreviewSecretRvAdapter extends BaseQuickAdapter<SetSecretItem.DataBean, BaseViewHolder> {

    public PreviewSecretRvAdapter(int layoutResId, @Nullable List<SetSecretItem.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SetSecretItem.DataBean item) {
        helper.setText(R.id.name, item.getNickName());
        // The notlogin resource is handed to GlideUtils together with the head image URL, for when
        // that URL cannot be drawn.
        GlideUtils.loadCircleImageViewErr(item.getHeadImage(), (ImageView) helper.getView(R.id.iv_avatar), R.mipmap.notlogin);
    }
}
