/*
 * Sets up a balance record list whose rows show the inflated layout as is.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 余额记录适配器
 */
public class MyBalanceListActivityAdapter extends BaseQuickAdapter<String, BaseViewHolder>{
    public MyBalanceListActivityAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Nothing is bound, so the String item never reaches any view.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
