/*
 * Binds rows of life-circle items that show only the title, so the layout passed in needs just the
 * title view for convert to work.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.LifeCircleListItem;

import java.util.List;

public class StarsFragmentAdapter extends BaseQuickAdapter<LifeCircleListItem.DataBean, BaseViewHolder> {


    public StarsFragmentAdapter(int layoutResId, @Nullable List<LifeCircleListItem.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LifeCircleListItem.DataBean item) {
        helper.setText(R.id.title,item.getTitle());
    }

}
