/*
 * Lists electric appliances by name and marks each one as available or not from its flag.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.YzDetailItem;

import java.util.List;

public class YzDetailElectricSettingAdapter extends BaseQuickAdapter<YzDetailItem.DataBean.FacilitiesBean.ElectricBean,BaseViewHolder> {

//    0:没有，1：有
    public YzDetailElectricSettingAdapter(int layoutResId, @Nullable List<YzDetailItem.DataBean.FacilitiesBean.ElectricBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YzDetailItem.DataBean.FacilitiesBean.ElectricBean item) {

        helper.setText(R.id.name, item.getName() );

        // Flag 1 alone gets the roomget mark and opaque black name text; every other value gets
        // roomnone and grey. Both branches write the mark and the colour, so recycled rows can't
        // carry over the previous item's look.
        if (item.getFlag() == 1){
            helper.setBackgroundRes(R.id.check, R.mipmap.roomget);
            helper.setTextColor(R.id.name,0xFF000000);
        }else {
            helper.setBackgroundRes(R.id.check, R.mipmap.roomnone);
            helper.setTextColor(R.id.name,0xFF9B9B9B);
        }


    }
}
