/*
 * Renders a list of Boolean flags as rows whose check image shows the selected or unselected icon,
 * and registers child clicks on the check area, edit and delete views so the host can act on them
 * by position.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;

import java.util.List;

public class ChooseCustomeActivityAdapter extends BaseQuickAdapter<Boolean, BaseViewHolder> {


    public ChooseCustomeActivityAdapter(int layoutResId, @Nullable List<Boolean> data) {
        super(layoutResId, data);

    }
    @Override
    protected void convert(BaseViewHolder helper, Boolean item) {
        // Both branches set the image because a recycled row may still show the previous item's
        // icon.
        if (item){
            helper.setImageResource(R.id.check_img, R.mipmap.select_information);
        }else {
            helper.setImageResource(R.id.check_img, R.mipmap.notselect_information);
        }
        //添加每个item的点击事件
        helper.addOnClickListener(R.id.check_l);
        helper.addOnClickListener(R.id.edit);
        helper.addOnClickListener(R.id.delete);

    }
}
