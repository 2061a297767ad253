/*
 * Fills each list row with one custom project entry: a Glide-loaded picture plus title and price
 * text. The host supplies the row layout id and the backing list, and the base adapter calls
 * convert for each row it binds.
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
import com.za.tavern.tavern.bussiness.model.HouseBaseInfoItem;

import java.util.List;

public class AddHouseFFragmentAdapter extends BaseQuickAdapter<HouseBaseInfoItem.DataBean.CustomProjectInfoBean, BaseViewHolder> {

    public AddHouseFFragmentAdapter(int layoutResId, @Nullable List<HouseBaseInfoItem.DataBean.CustomProjectInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseBaseInfoItem.DataBean.CustomProjectInfoBean item) {
        ImageView imageView=helper.getView(R.id.img);
        // The options are built again for every row. Each load is cached on disk with
        // DiskCacheStrategy.ALL, and the general image shows both while loading and after a failed
        // load.
        RequestOptions myOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general)
                .error(R.mipmap.image_general);
        Glide.with(mContext).load(item.getImage_path()).transition(DrawableTransitionOptions.withCrossFade()).apply(myOptions).into(imageView);
        // Concatenating onto an empty string turns any value into text, so a null title shows as
        // "null" instead of reaching setText as null.
        helper.setText(R.id.title,""+item.getTitle());
        helper.setText(R.id.price,""+item.getPrice());

    }
}
