/*
 * Fills each search-result row from a YzInfoListItem.DataBean. It shows the title, two prices
 * formatted by MathUtils.moneySet, the room and guest counts, the score, the address, and a
 * rounded, cached image loaded with Glide. The custom status, the collection id and
 * friendLiveStatus decide which optional label, collect icon and tag appear. Taps on the share and
 * collect icons are registered as child clicks, so the screen using this adapter handles them
 * through its item-child click listener.
 */
package com.za.tavern.tavern.user.activity;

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

public class YzListSearchAdapter extends BaseQuickAdapter<YzInfoListItem.DataBean, BaseViewHolder> {
    public YzListSearchAdapter(int layoutResId, @Nullable List<YzInfoListItem.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YzInfoListItem.DataBean item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.tv_origin_price, "市场价:¥" + MathUtils.moneySet(item.getUnMemberPrice()));
        helper.setText(R.id.tv_member_price, "¥" + MathUtils.moneySet(item.getMemberPrice()));
        helper.setText(R.id.roomQuantity, item.getRoomQuantity() + "居");
        helper.setText(R.id.livePerson, "可住" + item.getLivePerson() + "人");
        helper.setText(R.id.tv_total_score, item.getScore() + "分");
        // setGone(id, true) makes the view visible and false hides it, so only status 1 shows the
        // label; the other text is set but stays hidden.
        if (item.getCustomStatus() == 1) {
            helper.setGone(R.id.customStatus, true);
            helper.setText(R.id.customStatus, "可定制");
        } else {
            helper.setGone(R.id.customStatus, false);
            helper.setText(R.id.customStatus, "不可定制");
        }
        helper.setText(R.id.detailAddress, item.getDetailAddress());
        // These icons report taps to the adapter's item-child click listener rather than the row
        // click listener.
        helper.addOnClickListener(R.id.iv_share);
        helper.addOnClickListener(R.id.iv_collect);
        // The corner radius is 8 pixels, and the same image stands in while loading and on
        // failure. DiskCacheStrategy.ALL caches both the source and the transformed image.
        RequestOptions myOptions = RequestOptions
                .bitmapTransform(new RoundedCorners(8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general)
                .error(R.mipmap.image_general);
        Glide.with(mContext).load(item.getImagePath())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(myOptions)
                .into((ImageView) helper.getView(R.id.imagePath));
        // Any positive collection id counts as collected; zero or a negative value shows the
        // unselected icon.
        if (item.getUserCollectionId() > 0) {
            helper.setImageResource(R.id.iv_collect, R.mipmap.roomcollection_select);
        } else {
            helper.setImageResource(R.id.iv_collect, R.mipmap.roomcollection_notselect);
        }
        int type = item.getFriendLiveStatus();
        // Values 0, 1 and 2 each choose a text and a background and show the tag; any other value
        // hides the tag without changing its text.
        switch (type) {
            case 0:
                helper.setText(R.id.tv_tag, "您的粉丝去过的驿栈");
                helper.setBackgroundRes(R.id.tv_tag, R.drawable.react_life_circle_fans_tag);
                helper.setGone(R.id.tv_tag, true);
                break;
            case 1:
                helper.setText(R.id.tv_tag, "您的好友去过的驿栈");
                helper.setBackgroundRes(R.id.tv_tag, R.drawable.react_life_circle_friend_tag);
                helper.setGone(R.id.tv_tag, true);
                break;
            case 2:
                helper.setText(R.id.tv_tag, "您曾经光临过这家驿栈");
                helper.setBackgroundRes(R.id.tv_tag, R.drawable.react_life_circle_my_tag);
                helper.setGone(R.id.tv_tag, true);
                break;
            default:
                helper.setGone(R.id.tv_tag, false);
                break;
        }
    }
}
