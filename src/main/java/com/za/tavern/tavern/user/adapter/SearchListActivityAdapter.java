/*
 * String adapter with one constructor that takes a layout id and one that takes only data. Its
 * convert binds nothing, so rows show their layouts as inflated.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchListActivityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchListActivityAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public SearchListActivityAdapter(@Nullable List<String> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {


    }
}
