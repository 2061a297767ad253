/*
 * Adapter over plain strings whose convert binds nothing. Every row therefore shows its layout
 * exactly as inflated, whatever the list's strings hold.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewsListFragmentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NewsListFragmentAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
