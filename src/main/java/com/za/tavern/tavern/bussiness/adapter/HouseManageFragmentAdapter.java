/*
 * Binds a room to a row of the management list: the same title, edit time, score, price and
 * rounded cover as the edit list, plus a sales count and an edit button. goEdit is registered as a
 * child click, so the host's child-click listener handles it, not the row click.
 */
package com.za.tavern.tavern.bussiness.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.bussiness.model.HouseManageFragmentItem;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HouseManageFragmentAdapter extends BaseQuickAdapter<HouseManageFragmentItem.DataBean.RoomsListBean, BaseViewHolder> {


    public HouseManageFragmentAdapter(int layoutResId, @Nullable List<HouseManageFragmentItem.DataBean.RoomsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseManageFragmentItem.DataBean.RoomsListBean item) {
        helper.setText(R.id.title,item.getTitle());
        helper.setText(R.id.edit_time,"最后编辑于 "+item.getUpdateTime());
        helper.setText(R.id.commentPoint,item.getCommentPoint()+"分");
        helper.setText(R.id.price,"¥"+item.getPrice());


            // Sales gets the label prefix "销量" (sales), so 35 sales shows as "销量35".
            helper.setText(R.id.sales,"销量"+item.getSales());


        RequestOptions options =new RequestOptions();

        // Corner radius 6 with zero margin on every corner, slightly rounder than the edit list's
        // 4. The general image shows while loading and on failure.
        options= RequestOptions.bitmapTransform(new RoundedCornersTransformation(mContext,6,0, RoundedCornersTransformation.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general)
                .error(R.mipmap.image_general);

        Glide.with(mContext).load(item.getImagePath()).transition(DrawableTransitionOptions.withCrossFade()).apply(options).into((ImageView)helper.getView(R.id.imagePath));

        // Without this registration, taps on goEdit never reach the host's child-click listener.
        helper.addOnClickListener(R.id.goEdit);
    }
}
