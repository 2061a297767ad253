/*
 * Binds each traveller entry to a row showing the actual name and, in a second view, the
 * certificate type name and number joined by a single space.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.TravellerBean;

import java.util.List;

public class ConservationCustomeActivityAdapter extends BaseQuickAdapter<TravellerBean.DataBean, BaseViewHolder> {


    public ConservationCustomeActivityAdapter(int layoutResId, @Nullable List<TravellerBean.DataBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, TravellerBean.DataBean item) {
        helper.setText(R.id.tv_name,item.getActualName());
        // Java string concatenation prints a null name or number as the text "null".
        helper.setText(R.id.tv_identification,item.getCertificatesName()+" "+item.getCertificatesNo());

    }
}
