package com.za.tavern.tavern.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.MedieTypeBean;

import java.util.List;

/**
 * Grid of the pictures and videos picked for a travel note. An entry whose text is "add" is the
 * add tile. The picture's tag (key post_msg_iv_picture) holds the entry's text, and taps on the
 * picture and on the delete mark reach the item-child click listener.
 */
public class PostMsgRvAdapter extends BaseQuickAdapter<MedieTypeBean, BaseViewHolder> {

    public PostMsgRvAdapter(int layoutResId, @Nullable List<MedieTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedieTypeBean item) {
        ImageView picture = helper.getView(R.id.post_msg_iv_picture);
        picture.setTag(R.id.post_msg_iv_picture, item.getText());
        if ("add".equals(item.getText())) {
            Glide.with(mContext).clear(picture);
            picture.setImageResource(R.mipmap.add_img_c);
            helper.setGone(R.id.post_msg_iv_delete, false);
        } else {
            // Type 1 is a video: Glide draws a frame of the local file.
            Glide.with(mContext).load(item.getText())
                    .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.image_general).error(R.mipmap.image_general))
                    .into(picture);
            helper.setGone(R.id.post_msg_iv_delete, true);
        }
        helper.addOnClickListener(R.id.post_msg_iv_picture, R.id.post_msg_iv_delete);
    }
}
