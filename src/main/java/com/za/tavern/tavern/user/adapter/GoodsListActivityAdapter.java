/*
 * Binds one order per row: a status label and two action buttons chosen by the order's status
 * code, then the order number, goods name and a rounded goods image. Both buttons are registered
 * as child views, so taps reach the base adapter's child-click listener. The same two views carry
 * different labels in different states, so a handler keyed on the view id alone cannot tell the
 * actions apart without the item's status.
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
import com.za.tavern.tavern.user.model.OrderShopBean;

import java.util.List;

public class GoodsListActivityAdapter extends BaseQuickAdapter<OrderShopBean.DataBean, BaseViewHolder> {

    public GoodsListActivityAdapter(int layoutResId, @Nullable List<OrderShopBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderShopBean.DataBean item) {
        // setGone(id, true) shows a view and false hides it. Codes 0 and 6 show both buttons, 1
        // and 7 show only tv_cancel, and 9 shows only tv_pay. Codes 2, 3, 4, 5 and 8 show neither.
        // A status outside 0 to 9 sets neither the label nor the buttons, so a recycled row keeps
        // whatever its previous order showed.
        switch (item.getStatus()) {
            case 0:
                helper.setText(R.id.status, "\u5f85\u652f\u4ed8");
                helper.setGone(R.id.tv_pay, true);
                helper.setText(R.id.tv_pay, "\u53bb\u652f\u4ed8");
                helper.setGone(R.id.tv_cancel, true);
                helper.setText(R.id.tv_cancel, "\u53d6\u6d88");
                break;
            case 1:
                helper.setText(R.id.status, "\u5f85\u786e\u8ba4");
                helper.setGone(R.id.tv_pay, false);
                helper.setGone(R.id.tv_cancel, true);
                helper.setText(R.id.tv_cancel,"\u7533\u8bf7\u9000\u6b3e");
                break;
            case 2:
                helper.setText(R.id.status, "\u9000\u6b3e\u4e2d");
                helper.setGone(R.id.tv_pay, false);
                helper.setGone(R.id.tv_cancel, false);
                break;
            case 3:
                helper.setText(R.id.status, "\u9000\u6b3e\u5931\u8d25");
                helper.setGone(R.id.tv_pay, false);
                helper.setGone(R.id.tv_cancel, false);
                break;
            case 4:
                helper.setText(R.id.status, "\u9000\u6b3e\u6210\u529f");
                helper.setGone(R.id.tv_pay, false);
                helper.setGone(R.id.tv_cancel, false);
                break;
            case 5:
                helper.setText(R.id.status, "\u5df2\u53d6\u6d88");
                helper.setGone(R.id.tv_pay, false);
                helper.setGone(R.id.tv_cancel, false);
                break;
            case 6:
                helper.setText(R.id.status, "\u5f85\u8bc4\u4ef7");
                helper.setGone(R.id.tv_pay, true);
                helper.setText(R.id.tv_pay, "\u5199\u6e38\u8bb0");
                helper.setGone(R.id.tv_cancel, true);
                helper.setText(R.id.tv_cancel, "\u53bb\u8bc4\u4ef7");
                break;
            case 7:
                helper.setText(R.id.status, "\u5f85\u5165\u4f4f");
                helper.setGone(R.id.tv_pay, false);
                helper.setGone(R.id.tv_cancel, true);
                helper.setText(R.id.tv_cancel,"\u7533\u8bf7\u9000\u6b3e");
                break;
            case 8:
                helper.setText(R.id.status, "\u5165\u4f4f\u4e2d");
                helper.setGone(R.id.tv_pay, false);
                helper.setGone(R.id.tv_cancel, false);
                break;
            case 9:
                helper.setText(R.id.status, "\u5df2\u5b8c\u6210");
                helper.setGone(R.id.tv_pay, true);
                helper.setText(R.id.tv_pay, "\u5199\u6e38\u8bb0");
                helper.setGone(R.id.tv_cancel, false);
                break;
        }

        helper.setText(R.id.orderId, "\u8ba2\u5355\u7f16\u53f7\uff1a" + item.getOrderNo());
        helper.setText(R.id.tv_name, item.getGoodsName());
        RequestOptions options = new RequestOptions();
        // Corners are 8 pixels, and image_general serves as both placeholder and error image.
        options = RequestOptions.bitmapTransform(new RoundedCorners(8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general).error(R.mipmap.image_general);
        Glide.with(mContext)
                .load(item.getImagePath())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_picture));
        // Both listeners are registered on every bind, even when a button is hidden; a GONE view
        // receives no taps.
        helper.addOnClickListener(R.id.tv_pay);
        helper.addOnClickListener(R.id.tv_cancel);
    }
}
