/*
 * Shows one checkbox per entry, checked from each Boolean, and routes checkbox taps to the
 * adapter's item-child click listener. A null entry would fail when unboxed for setChecked.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;

import java.util.List;

public class VisibleFriendsFragmentAdapter extends BaseQuickAdapter<Boolean, BaseViewHolder> {


    public VisibleFriendsFragmentAdapter(int layoutResId, @Nullable List<Boolean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Boolean item) {
        helper.setChecked(R.id.checkbox,item);
        helper.addOnClickListener(R.id.checkbox);

    }
}
