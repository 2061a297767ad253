package com.za.tavern.tavern.bussiness.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Binds a list of plain strings to rows of the host's layout. convert sets nothing, so each row
 * shows the layout exactly as inflated.
 */
public class MyOrderShopFragmentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public MyOrderShopFragmentAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
