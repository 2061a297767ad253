/*
 * Binds each collected room into a row: title, member price, market price, guest capacity, room
 * count, and a rounded, cross-faded photo loaded by Glide. Its delete view is tagged with the
 * row's adapter position on each bind, and a single lambda listener reports that tag to the
 * listener stored by setOnDeleteClickListener.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.RoomCollectionBean;

import java.util.List;

public class MyCollectionFragmentAdapter extends BaseQuickAdapter<RoomCollectionBean.DataBean, BaseViewHolder> {
    public MyCollectionFragmentAdapter(int layoutResId, @Nullable List<RoomCollectionBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomCollectionBean.DataBean item) {
        helper.setText(R.id.name,item.getTitle());
        // Prices are concatenated after the ¥ sign as they come from the item, with no MathUtils
        // formatting.
        helper.setText(R.id.tv_price,"¥"+item.getMemberPrice());

        helper.setText(R.id.tv_origin_price,"市场价：¥"+item.getUnMemberPrice());
        // With 2 guests and 3 rooms the row reads 可住2人 and 3居室.
        helper.setText(R.id.tv_live_person,"可住"+item.getLivePerson()+"人");
        helper.setText(R.id.tv_room_desc,item.getRoomQuantity()+"居室");

        //圆角处理
        RequestOptions options = new RequestOptions();
        options = RequestOptions.bitmapTransform(new RoundedCorners(8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general)
                .error(R.mipmap.image_general);

        // The cross-fade blends from the placeholder into the loaded image; the options add
        // rounded corners of 8 pixels and full disk caching.
        Glide.with(mContext)
                .load(item.getImagePath())

                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options).into((ImageView) helper.getView(R.id.iv_room));

        View tv_delete = helper.getView(R.id.tv_delete);
        tv_delete.setTag(helper.getAdapterPosition());
        // The check keeps one listener per view even though convert runs again whenever a recycled
        // view is rebound.
        if (!tv_delete.hasOnClickListeners()) {
            tv_delete.setOnClickListener(v->{

                if (mDeleteClickListener != null) {
                    mDeleteClickListener.onDeleteClick(v, (Integer) v.getTag());
                }

            });
        }


    }



    /**
     * Null until setOnDeleteClickListener is called; clicks are ignored meanwhile.
     */
    private MyCollectionFragmentAdapter.OnDeleteClickLister mDeleteClickListener;

    public interface OnDeleteClickLister {
        void onDeleteClick(View v, int itemPosition);
    }

    public void setOnDeleteClickListener(MyCollectionFragmentAdapter.OnDeleteClickLister listener) {
        mDeleteClickListener = listener;
    }



}
