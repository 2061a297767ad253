/*
 * Binds each inn listing into a list row. The row shows the title, the market and member prices
 * formatted by MathUtils.moneySet, the room and guest counts, the score, the address, a
 * customisable badge, a rounded cover image loaded by Glide, the collect icon and a friend or fan
 * tag. The type string given at construction is kept in a field. That field and each item's
 * friendType together choose the tag's text and background. Share and collect taps are registered
 * as child clicks, so the hosting screen handles them through the adapter's child-click listener.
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
import com.za.tavern.tavern.user.model.YzInfoListItem;
import com.za.tavern.tavern.utils.MathUtils;

import java.util.List;

public class YzListFastAdapter extends BaseQuickAdapter<YzInfoListItem.DataBean, BaseViewHolder> {
    /**
     * Listing mode from the caller, compared as a string in convert; only "2" (where they are) and
     * "3" (where they have been) produce a tag.
     */
    private String type;

    public YzListFastAdapter(int layoutResId, @Nullable List<YzInfoListItem.DataBean> data, String type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, YzInfoListItem.DataBean item) {
        //显示文字
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.tv_origin_price, "市场价:\u00A5" + MathUtils.moneySet(item.getUnMemberPrice()));
        helper.setText(R.id.tv_member_price, "\u00A5" + MathUtils.moneySet(item.getMemberPrice()));
        helper.setText(R.id.roomQuantity, item.getRoomQuantity() + "居");
        helper.setText(R.id.livePerson, "可住" + item.getLivePerson() + "人");
        helper.setText(R.id.tv_total_score, item.getScore() + "分");
        //是否可定制
        if (item.getCustomStatus() == 1) {
            // setGone(id, true) makes the badge visible and false sets it GONE, so when
            // customStatus is not 1 the "not customisable" text is written but not shown.
            helper.setGone(R.id.customStatus, true);
            helper.setText(R.id.customStatus, "可定制");
        } else {
            helper.setGone(R.id.customStatus, false);
            helper.setText(R.id.customStatus, "不可定制");
        }
        helper.setText(R.id.detailAddress, item.getDetailAddress());
        // Registering these ids sends taps on the share and collect icons to the adapter's
        // OnItemChildClickListener together with the item position.
        helper.addOnClickListener(R.id.iv_share);
        helper.addOnClickListener(R.id.iv_collect);


        // Corners are rounded by 8 pixels, and DiskCacheStrategy.ALL caches both the source and
        // the transformed image. The generic image is shown while loading and when the load fails.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general)
                .error(R.mipmap.image_general);
        Glide.with(mContext)
                .load(item.getImagePath())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into((ImageView) helper.getView(R.id.imagePath));

        //是否收藏
        if(item.getUserCollectionId() > 0){
            // A positive collection id marks the item as already collected; zero or a negative id
            // shows the unselected icon.
            helper.setImageResource(R.id.iv_collect, R.mipmap.roomcollection_select);
        } else {
            helper.setImageResource(R.id.iv_collect, R.mipmap.roomcollection_notselect);
        }

        //显示好友/粉丝标签及文字
        int friendType = item.getFriendType();
        // friendType 0 is a fan and 1 a friend, and each is paired with type; for example
        // friendType 1 with type "3" shows the friend background and "the inn your friends have
        // been to". Any other friendType hides the tag.
        switch (friendType) {
            case 0://粉丝
                // Only "2" and "3" match; for other type values this branch leaves the tag's text
                // and visibility unchanged.
                switch (type) {
                    case "2"://所在
                        helper.setText(R.id.tv_tag, "您的粉丝所在的驿栈");
                        helper.setBackgroundRes(R.id.tv_tag, R.drawable.react_life_circle_fans_tag);
                        helper.setGone(R.id.tv_tag, true);
                        break;
                    case "3"://去过
                        helper.setText(R.id.tv_tag, "您的粉丝所去过的驿栈");
                        helper.setBackgroundRes(R.id.tv_tag, R.drawable.react_life_circle_fans_tag);
                        helper.setGone(R.id.tv_tag, true);
                        break;
                }
                break;
            case 1://好友
                switch (type) {
                    case "2"://所在
                        helper.setText(R.id.tv_tag, "您的好友所在的驿栈");
                        helper.setBackgroundRes(R.id.tv_tag, R.drawable.react_life_circle_friend_tag);
                        helper.setGone(R.id.tv_tag, true);
                        break;
                    case "3"://去过
                        helper.setText(R.id.tv_tag, "您的好友所去过的驿栈");
                        helper.setBackgroundRes(R.id.tv_tag, R.drawable.react_life_circle_friend_tag);
                        helper.setGone(R.id.tv_tag, true);
                        break;
                }
                break;
            default:
                helper.setGone(R.id.tv_tag, false);
                break;
        }

    }

}
