/*
 * Shows each logistics tracking entry as a single line of text.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.LogisticsBean;

import java.util.List;

public class LogisticeRvAdapter extends BaseQuickAdapter<LogisticsBean.DataEntity.DataBean, BaseViewHolder>{
    public LogisticeRvAdapter(int layoutResId, @Nullable List<LogisticsBean.DataEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsBean.DataEntity.DataBean item) {

        // Time and description share one text view, separated by a run of full-width spaces, so a
        // row needs no second column.
        helper.setText(R.id.tv_logistics_info, item.getTime()+"　　　　　"+item.getContext());
    }
}
