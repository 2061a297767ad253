/*
 * Binds one room listing from search results into a list row: title, market and member prices with
 * a yuan sign, room count, guest capacity, score, address and a rounded cover image. The share and
 * collect icons get click listeners that report to the adapter's item-child click callback, but
 * both icons are then made invisible. The customisable badge is shown or collapsed depending on
 * the item's custom status.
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
import com.za.tavern.tavern.user.model.SearchListItem;
import com.za.tavern.tavern.utils.MathUtils;

import java.util.List;

public class HeaderFyListAdapter extends BaseQuickAdapter<SearchListItem.DataBean.PostRoomBean, BaseViewHolder> {

    public HeaderFyListAdapter(int layoutResId, @Nullable List<SearchListItem.DataBean.PostRoomBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchListItem.DataBean.PostRoomBean item) {
        holder.setText(R.id.title,item.getTitle());
        // Both prices go through MathUtils.moneySet before the yuan sign is prefixed; only the
        // market price also carries the "市场价:" label.
        holder.setText(R.id.tv_origin_price, "市场价:" + "¥" + MathUtils.moneySet(item.getUnMemberPrice()));
        holder.setText(R.id.tv_member_price,"¥"+ MathUtils.moneySet(item.getMemberPrice()));
        holder.setText(R.id.roomQuantity, item.getRoomQuantity() + "居");
        holder.setText(R.id.livePerson, "可住" + item.getLivePerson() + "人");
        holder.setText(R.id.tv_total_score, item.getScore() + "分");
        // Status 1 shows the "可定制" badge. With this library's setGone, true makes the view VISIBLE
        // and false makes it GONE, so any other status collapses the badge even though its text is
        // still set.
        if(item.getCustomStatus()==1)
        {
            holder.setGone(R.id.customStatus,true);
            holder.setText(R.id.customStatus,"可定制");
        }
        else
        {
            holder.setGone(R.id.customStatus,false);
            holder.setText(R.id.customStatus,"不可定制");
        }
        holder.setText(R.id.detailAddress,item.getDetailAddress());
        holder.addOnClickListener(R.id.iv_share);
        holder.addOnClickListener(R.id.iv_collect);
        // Corners are rounded by 8 pixels and both source and transformed images are disk-cached;
        // image_general is shown while loading and if loading fails.
        RequestOptions cropOptions = new RequestOptions().bitmapTransform(new RoundedCorners(8)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.image_general).error(R.mipmap.image_general);
        Glide.with(mContext).load(item.getImagePath()).transition(DrawableTransitionOptions.withCrossFade()).apply(cropOptions).into((ImageView) holder.getView(R.id.imagePath));
        // setVisible(false) makes these icons INVISIBLE, so they keep their layout space while
        // hidden, and the click listeners added above stay registered.
        holder.setVisible(R.id.iv_collect,false);
        holder.setVisible(R.id.iv_share,false);

    }
}
