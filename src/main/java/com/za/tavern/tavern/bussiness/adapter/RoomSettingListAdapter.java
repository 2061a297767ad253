/*
 * Shows each facility as a name chip whose background marks whether it is selected;
 * BaseQuickAdapter inflates the given layout for each row and calls convert with that row's item.
 */
package com.za.tavern.tavern.bussiness.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.bussiness.model.HouseBaseInfoItem;

import java.util.List;

public class RoomSettingListAdapter extends BaseQuickAdapter<HouseBaseInfoItem.DataBean.FacilitiesInfoBean.FacilitiesBean, BaseViewHolder> {
    public RoomSettingListAdapter(int layoutResId, @Nullable List<HouseBaseInfoItem.DataBean.FacilitiesInfoBean.FacilitiesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseBaseInfoItem.DataBean.FacilitiesInfoBean.FacilitiesBean item) {

        helper.setText(R.id.name, item.getName());

        // Only an isSelected value of exactly 1 gets the green background; 0 or any other value
        // gets the gray one.
        if (item.getIsSelected() == 1) {
            helper.setBackgroundRes(R.id.name_bg, R.drawable.button_bg_green_2);
        } else {
            helper.setBackgroundRes(R.id.name_bg, R.drawable.button_bg_gray_2);
        }
    }

}
