/*
 * Adapter over a list of plain strings that inflates the layout resource passed to its constructor
 * once for each entry; it hands the layout id and list to the base class.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShoppingFragmentAdapter extends BaseQuickAdapter<String,BaseViewHolder> {


    public ShoppingFragmentAdapter(int layoutResId,@Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert( BaseViewHolder helper,  String item) {
    }

}
