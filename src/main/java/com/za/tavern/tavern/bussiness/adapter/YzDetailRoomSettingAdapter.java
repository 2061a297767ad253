/*
 * Lists facilities with a check-mark icon and a name whose color follows the item's selection
 * flag.
 */
package com.za.tavern.tavern.bussiness.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.bussiness.model.YzDetailFragmentItem;

import java.util.List;

public class YzDetailRoomSettingAdapter extends BaseQuickAdapter<YzDetailFragmentItem.DataBean.FacilitiesInfoBean.FacilitiesBean, BaseViewHolder> {

    public YzDetailRoomSettingAdapter(int layoutResId, @Nullable List<YzDetailFragmentItem.DataBean.FacilitiesInfoBean.FacilitiesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YzDetailFragmentItem.DataBean.FacilitiesInfoBean.FacilitiesBean item) {

        helper.setText(R.id.name, item.getName());

        // An isSelected of 1 gets the roomget mark and opaque black text, 0xFF000000; any other
        // value gets roomnone and opaque gray 0xFF9B9B9B, both ARGB with full alpha.
        if(item.getIsSelected()==1){
            helper.setBackgroundRes(R.id.check,R.mipmap.roomget);
            helper.setTextColor(R.id.name, 0xFF000000);
        }else {
            helper.setBackgroundRes(R.id.check,R.mipmap.roomnone);
            helper.setTextColor(R.id.name, 0xFF9B9B9B);
        }
    }
}
