/*
 * Fills a traveller row with the person's actual name and certificate number, and registers the
 * delete icon so taps on it are reported through the adapter's item-child click callback.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.TravellerBean;

import java.util.List;

public class HeaderOrderCustomeNameAdapter extends BaseQuickAdapter<TravellerBean.DataBean, BaseViewHolder> {

    public HeaderOrderCustomeNameAdapter(int layoutResId, @Nullable List<TravellerBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TravellerBean.DataBean item) {
        holder.setText(R.id.tv_name, item.getActualName());
        holder.setText(R.id.tv_id, item.getCertificatesNo());
        holder.addOnClickListener(R.id.iv_delete);
    }
}
