/*
 * Binds a room to a row of the editable list: title, last-edited time, score, price and a rounded
 * cover image. The text fields carry fixed labels, so update time T shows as "最后编辑于 T" (last
 * edited at T), score 4.8 as "4.8分" and price 128 as "¥128".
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

public class HouseManageEditFragmentAdapter extends BaseQuickAdapter<HouseManageFragmentItem.DataBean.RoomsListBean, BaseViewHolder> {


    public HouseManageEditFragmentAdapter(int layoutResId, @Nullable List<HouseManageFragmentItem.DataBean.RoomsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseManageFragmentItem.DataBean.RoomsListBean item) {
        helper.setText(R.id.title,item.getTitle());
        helper.setText(R.id.edit_time,"最后编辑于 "+item.getUpdateTime());
        helper.setText(R.id.commentPoint,item.getCommentPoint()+"分");
        helper.setText(R.id.price,"¥"+item.getPrice());

        RequestOptions options =new RequestOptions();

        // Rounds all four corners with radius 4 and margin 0. The general image stands in while
        // loading and on failure, and results are cached on disk.
        options= RequestOptions.bitmapTransform(new RoundedCornersTransformation(mContext,4,0, RoundedCornersTransformation.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general)
                .error(R.mipmap.image_general);

        // The view from getView is cast to ImageView because Glide's into needs an ImageView
        // target here.
        Glide.with(mContext).load(item.getImagePath()).transition(DrawableTransitionOptions.withCrossFade()).apply(options).into((ImageView)helper.getView(R.id.imagePath));

    }
}
