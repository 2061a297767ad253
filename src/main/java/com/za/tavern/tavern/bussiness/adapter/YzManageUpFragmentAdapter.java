/*
 * Binds a list of strings to rows of the given layout but writes nothing into them, so each row
 * shows the layout as inflated.
 */
package com.za.tavern.tavern.bussiness.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class YzManageUpFragmentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public YzManageUpFragmentAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
