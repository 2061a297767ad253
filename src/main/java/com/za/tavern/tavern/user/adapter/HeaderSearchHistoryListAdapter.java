/*
 * Shows a hot-search entry's name in a single text view for each HotSearchItem data row.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.HotSearchItem;

import java.util.List;

public class HeaderSearchHistoryListAdapter extends BaseQuickAdapter<HotSearchItem.DataBean, BaseViewHolder> {

    public HeaderSearchHistoryListAdapter(int layoutResId, @Nullable List<HotSearchItem.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HotSearchItem.DataBean item) {
        // The name is passed straight to setText, with no trimming or null handling in this
        // method.
        holder.setText(R.id.name,item.getSearchName());
    }
}
