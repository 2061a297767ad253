/*
 * Shows each news center entry as one line of text.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.NewsCenterBean;

import java.util.List;

public class NewsListActivityAdapter extends BaseQuickAdapter<NewsCenterBean.DataEntity.InfoEntity, BaseViewHolder> {


    public NewsListActivityAdapter(int layoutResId, @Nullable List<NewsCenterBean.DataEntity.InfoEntity> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, NewsCenterBean.DataEntity.InfoEntity item) {
        // Only the entry's info string is bound, into the order message view; every other view in
        // the row keeps its inflated content.
        helper.setText(R.id.tv_msg_order_content, item.getInfo()
        );
    }
}
