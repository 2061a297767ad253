/*
 * Binds each recommended stay to a card: title, address, member and market prices formatted
 * through MathUtils.moneySet, room count, capacity, score, a customizable badge, and a cover image
 * with 8-pixel rounded corners loaded through Glide.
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
import com.za.tavern.tavern.user.model.YzDetailItem;
import com.za.tavern.tavern.utils.MathUtils;

import java.util.List;

public class DetailRecommendListAdapter extends BaseQuickAdapter<YzDetailItem.DataBean.RecommendBean, BaseViewHolder> {


    public DetailRecommendListAdapter(int layoutResId, @Nullable List<YzDetailItem.DataBean.RecommendBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, YzDetailItem.DataBean.RecommendBean item) {
        helper.setText(R.id.title,item.getTitle());
        helper.setText(R.id.detailAddress,item.getDetailAddress());
        // Both prices go through MathUtils.moneySet before the currency sign is added; the market
        // price also carries its own label prefix.
        helper.setText(R.id.memberPrice,"¥"+ MathUtils.moneySet(item.getMemberPrice()));
        helper.setText(R.id.unMemberPrice,"市场价:¥"+MathUtils.moneySet(item.getUnMemberPrice()));
        // Room count, capacity and score are concatenated unformatted with a unit suffix each.
        helper.setText(R.id.roomQuantity,item.getRoomQuantity()+"居");
        helper.setText(R.id.livePerson,"可住"+item.getLivePerson()+"人");
        helper.setText(R.id.tv_total_score,item.getScore()+"分");
        // In this view holder, setGone(id, true) makes the view visible and false makes it GONE,
        // so the badge appears only when customStatus is 1. The text set in the else branch goes
        // to a hidden view.
        if (item.getCustomStatus() == 1) {
            helper.setGone(R.id.customStatus, true);
            helper.setText(R.id.customStatus, "可定制");
        } else {
            helper.setGone(R.id.customStatus, false);
            helper.setText(R.id.customStatus, "不可定制");
        }


        // The 8 is a radius in pixels applied to the decoded bitmap; DiskCacheStrategy.ALL keeps
        // both the source and this rounded result on disk.
        RequestOptions options = RequestOptions
                .bitmapTransform(new RoundedCorners(8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general)
                .error(R.mipmap.image_general);
        Glide.with(mContext).load(item.getImagePath())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into((ImageView) helper.getView(R.id.imagePath));

    }
}
