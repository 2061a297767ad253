/*
 * Binds guesthouse listing rows: title, market and member prices, room and guest counts, score, a
 * customizable tag, address, a rounded cover image and a collected-state icon. Share and collect
 * taps go to the adapter's item-child click listener. A friend-relation tag is set only when the
 * adapter was built with isList true.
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

public class YzListActivityAdapter extends BaseQuickAdapter<YzInfoListItem.DataBean, BaseViewHolder> {

    /**
     * Fixed at construction. When it is false, tv_tag is never touched here, so the tag keeps
     * whatever state the layout or a recycled row gives it.
     */
    private boolean isList = false;

    public YzListActivityAdapter(int layoutResId, @Nullable List<YzInfoListItem.DataBean> data, boolean isList) {
        super(layoutResId, data);
        this.isList = isList;
    }

    @Override
    protected void convert(BaseViewHolder helper, YzInfoListItem.DataBean item) {

        helper.setText(R.id.title, item.getTitle());
        //市场价
        helper.setText(R.id.tv_origin_price, "市场价:" + "¥" + MathUtils.moneySet(item.getUnMemberPrice()));
        //会员价
        helper.setText(R.id.tv_member_price, "¥" + MathUtils.moneySet(item.getMemberPrice()));
        helper.setText(R.id.roomQuantity, item.getRoomQuantity() + "居");//几居
        helper.setText(R.id.livePerson, "可住" + item.getLivePerson() + "人");//可住几人
        helper.setText(R.id.tv_total_score, item.getScore() + "分");//总分
        //房源是否可定制
        if (item.getCustomStatus() == 1) {
            // Only customStatus 1 shows the tag; for other values the text is still set, but the
            // view is removed from layout.
            helper.setGone(R.id.customStatus, true);
            helper.setText(R.id.customStatus, "可定制");
        } else {
            helper.setGone(R.id.customStatus, false);
            helper.setText(R.id.customStatus, "不可定制");
        }

        helper.setText(R.id.detailAddress, item.getDetailAddress());
        //分享
        helper.addOnClickListener(R.id.iv_share);
        //收藏
        helper.addOnClickListener(R.id.iv_collect);
        //主图
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general)//占位图
                .error(R.mipmap.image_general);
        // The cover uses corners rounded by 8 pixels and full disk caching, with image_general
        // shown while loading and on error.
        Glide.with(mContext).load(item.getImagePath())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into((ImageView) helper.getView(R.id.imagePath));
        //是否收藏
        if (item.getUserCollectionId() > 0) {
            // Any collection id above 0 counts as collected, while 0 or a negative id shows the
            // unselected icon. Both branches set the icon, so recycled rows stay correct.
            helper.setImageResource(R.id.iv_collect, R.mipmap.roomcollection_select);
        } else {
            helper.setImageResource(R.id.iv_collect, R.mipmap.roomcollection_notselect);
        }

        // Friend types 0 to 2 each set the tag's text, background and visibility together; any
        // other value hides the tag entirely.
        if (isList){
            //好友状态 0:粉丝 1:好友 2:曾经在此
            switch (item.getFriendType()) {
                case 0://粉丝
                    helper.setText(R.id.tv_tag, "您的粉丝所在的驿栈");
                    helper.setBackgroundRes(R.id.tv_tag, R.drawable.react_life_circle_fans_tag);
                    helper.setGone(R.id.tv_tag, true);
                    break;
                case 1://好友
                    helper.setText(R.id.tv_tag, "您的好友所在的驿栈");
                    helper.setBackgroundRes(R.id.tv_tag, R.drawable.react_life_circle_friend_tag);
                    helper.setGone(R.id.tv_tag, true);
                    break;
                case 2://曾经在此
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
}
