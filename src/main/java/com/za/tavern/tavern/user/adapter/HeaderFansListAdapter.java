/*
 * Binds one FriendBuyListEntity per row: a rounded image, the title, the member price and the
 * unmember price after a fixed label, plus a buyer note. Both prices are formatted by
 * MathUtils.moneySet and prefixed with a currency sign.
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
import com.za.tavern.tavern.user.model.ShopQueryBean;
import com.za.tavern.tavern.utils.MathUtils;

import java.util.List;

public class HeaderFansListAdapter extends BaseQuickAdapter<ShopQueryBean.DataEntity.FriendBuyListEntity, BaseViewHolder> {

    public HeaderFansListAdapter(int i, @Nullable List<ShopQueryBean.DataEntity.FriendBuyListEntity> data) {
        super(i, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopQueryBean.DataEntity.FriendBuyListEntity item) {
        // Corners are 6 pixels, with image_general as both placeholder and error image.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(6))
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.image_general).error(R.mipmap.image_general);

        Glide.with(mContext)
                .load(item.getImageUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into((ImageView) helper.getView(R.id.headImg));
        helper.setText(R.id.tv_shop_name, item.getTitle())
                .setText(R.id.tv_new_price, "\u00a5" + MathUtils.moneySet(item.getMemberPrice()))
                .setText(R.id.tv_old_price, "\u5e02\u573a\u4ef7:\u00a5" + MathUtils.moneySet(item.getUnMemberPrice()))
                .setVisible(R.id.tv_friend_buy,true);
        // Status 0 selects the first text and every other value selects the second, so there is no
        // case that hides the note.
        if (item.getStatus() == 0) {
            helper.setText(R.id.tv_friend_buy, "\u4f60\u7684\u597d\u53cb\u8d2d\u4e70\u8fc7");
        } else {
            helper.setText(R.id.tv_friend_buy, "\u4f60\u7684\u7c89\u4e1d\u8d2d\u4e70\u8fc7");
        }
    }
}
