/*
 * Takes a list of strings but sets nothing in convert, so each row shows its layout exactly as
 * inflated and the item values never appear.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class YzCommentListActivityAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public YzCommentListActivityAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
