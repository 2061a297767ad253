/*
 * Binds a recommended travel-note card: a friend or fan tag from the status code, a cover with
 * 12-pixel rounded corners, a circular avatar, the title and the author's nickname. Nicknames that
 * isMobileNO accepts have their middle masked. The tag and nickname rules match the life-circle
 * card adapter, so a change to the status codes or the masking may be needed in both.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.StarsDetailItem;
import com.za.tavern.tavern.utils.StringUtils;

import java.util.List;

public class StarsDetailItemAdapter extends BaseQuickAdapter<StarsDetailItem.RemmondTravelsListBean, BaseViewHolder> {

    public StarsDetailItemAdapter(int layoutResId, @Nullable List<StarsDetailItem.RemmondTravelsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StarsDetailItem.RemmondTravelsListBean item) {

//        0粉丝，1好友
//        在列表时显示Tag
        switch (item.getStatus()){
            case 1:
                helper.setText(R.id.tv_tag,"好友");
                helper.setBackgroundRes(R.id.tv_tag,R.drawable.react_life_circle_friend_tag);
                helper.setGone(R.id.tv_tag,true);
                break;
            case 0:
                helper.setText(R.id.tv_tag,"粉丝");
                helper.setBackgroundRes(R.id.tv_tag,R.drawable.react_life_circle_fans_tag);
                helper.setGone(R.id.tv_tag,true);
                break;
            default:
                helper.setGone(R.id.tv_tag, false);
                break;
        }


        RequestOptions options1 = new RequestOptions();
        // Both image requests keep source and decoded data in the disk cache; a missing or failed
        // image falls back to the general picture for the cover and the not-logged-in picture for
        // the avatar.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(12))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general).error(R.mipmap.image_general);
        Glide.with(mContext).load(item.getCoverImage()).transition(DrawableTransitionOptions.withCrossFade())
                .apply(options).into((ImageView)helper.getView(R.id.coverImage));
        options1 = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.notlogin).error(R.mipmap.notlogin);
        Glide.with(mContext).load(item.getHeadImage()).apply(options1)
                .into((ImageView)helper.getView(R.id.headImage));
        helper.setText(R.id.title,item.getTitle());
        // A null or empty name is set as it is, without the phone-number check.
        if (TextUtils.isEmpty(item.getNickName())){
            helper.setText(R.id.nickName,item.getNickName());
        }else if (StringUtils.isMobileNO(item.getNickName())){
            // mask the middle four digits of a phone number
            helper.setText(R.id.nickName,item.getNickName().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }else {
            helper.setText(R.id.nickName,item.getNickName());
        }
    }
}
