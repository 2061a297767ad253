/*
 * Binds each recommended member of the partner plan list to one row. The nickname and account go
 * into two text views, and the member's head image is loaded with Glide into the avatar view. The
 * base adapter calls convert for every row it binds, so recycled rows always get fresh values.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.MyPartnerPlanBean;

import java.util.List;

/**
 * 我的合伙人计划---adapter
 */
public class MyPartnerPlanActivityAdapter extends BaseQuickAdapter<MyPartnerPlanBean.DataEntity.RecommendMemberListEntity,
        BaseViewHolder> {

    public MyPartnerPlanActivityAdapter(int layoutResId, @Nullable List<MyPartnerPlanBean.DataEntity.RecommendMemberListEntity> data) {
        super(layoutResId, data);
    }

    public MyPartnerPlanActivityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPartnerPlanBean.DataEntity.RecommendMemberListEntity item) {
        helper.setText(R.id.name, item.getNickName())
                .setText(R.id.tv_partner_number, item.getAccount());
        // Caches both the source and the transformed images on disk. The general mipmap shows
        // while the image loads and again if it fails, so an empty or broken head image URL still
        // leaves a picture in the avatar view.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general).error(R.mipmap.image_general);
        Glide.with(mContext)
                .load(item.getHeadImage())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(requestOptions)
                .into((ImageView) helper.getView(R.id.iv_partner_avatar));
    }
}
