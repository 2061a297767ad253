/*
 * Binds custom service offers with a title, a yen-prefixed price formatted by MathUtils.moneySet
 * and a rounded cover image.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.YzDetailItem;
import com.za.tavern.tavern.utils.GlideUtils;
import com.za.tavern.tavern.utils.MathUtils;

import java.util.List;

public class YzDetailDiyServiceAdapter extends BaseQuickAdapter<YzDetailItem.DataBean.CustomProjectBean,BaseViewHolder> {


    public YzDetailDiyServiceAdapter(int layoutResId, @Nullable List<YzDetailItem.DataBean.CustomProjectBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YzDetailItem.DataBean.CustomProjectBean item) {

        // Taps on the buy area go to the adapter's item-child click listener, so purchase handling
        // lives in the host screen.
        helper.addOnClickListener(R.id.layout_buy);
        helper.setText(R.id.title, item.getTitle() );
        helper.setText(R.id.price, "¥" + MathUtils.moneySet(item.getPrice()) );
        // The 6 is passed as the corner value, and image_general is the fallback drawable.
        GlideUtils.loadRoundImageViewErr(item.getImagePath(), ((ImageView) helper.getView(R.id.coverImage)), 6, R.mipmap.image_general);

    }
}
