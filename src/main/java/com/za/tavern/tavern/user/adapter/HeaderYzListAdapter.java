/*
 * Binds a merchant search result to a row with its post name and a rounded head image.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.SearchListItem;
import com.za.tavern.tavern.utils.GlideUtils;

import java.util.List;

public class HeaderYzListAdapter extends BaseQuickAdapter<SearchListItem.DataBean.MerchantBean , BaseViewHolder> {

    public HeaderYzListAdapter(int layoutResId, @Nullable List<SearchListItem.DataBean.MerchantBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchListItem.DataBean.MerchantBean item) {
        holder.setText(R.id.postName,item.getPostName());
        // Uses corner radius 8 and the notlogin image as the error image, matching the avatar
        // fallback in HomeAdapter rather than the general picture used for goods.
        GlideUtils.loadRoundImageViewErr(item.getPostHeadImage(), (ImageView) holder.getView(R.id.postHeadImage), 8, R.mipmap.notlogin);
      }
}
