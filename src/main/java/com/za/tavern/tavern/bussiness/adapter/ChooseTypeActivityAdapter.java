/*
 * Lists room types by name with a check icon driven by the bean's isSelected flag. The adapter
 * only reads that flag, so selection changes are made on the beans and then rebound.
 */
package com.za.tavern.tavern.bussiness.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.bussiness.model.HouseBaseInfoItem;

import java.util.List;

public class ChooseTypeActivityAdapter extends BaseQuickAdapter<HouseBaseInfoItem.DataBean.RoomTypeInfoBean, BaseViewHolder> {


    public ChooseTypeActivityAdapter(int layoutResId, @Nullable List<HouseBaseInfoItem.DataBean.RoomTypeInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseBaseInfoItem.DataBean.RoomTypeInfoBean item) {

        helper.setText(R.id.name,item.getName());
        // Value 1 means selected; any other value, including 0, shows the empty check.
        if (item.getIsSelected()==1){
            helper.setImageResource(R.id.check_img,R.mipmap.select_information);
        }else {
            helper.setImageResource(R.id.check_img,R.mipmap.notselect_information);
        }
    }
}
