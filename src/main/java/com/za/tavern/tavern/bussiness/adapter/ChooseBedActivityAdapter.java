/*
 * Lists bed models with a name, a remark and a check icon. The icon only reads the bean's
 * isSelected flag, so changing a selection means updating that flag and rebinding the row.
 */
package com.za.tavern.tavern.bussiness.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.bussiness.model.HouseBaseInfoItem;

import java.util.List;

public class ChooseBedActivityAdapter extends BaseQuickAdapter<HouseBaseInfoItem.DataBean.BedModelInfoBean, BaseViewHolder> {


    public ChooseBedActivityAdapter(int layoutResId, @Nullable List<HouseBaseInfoItem.DataBean.BedModelInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseBaseInfoItem.DataBean.BedModelInfoBean item) {
        helper.setText(R.id.name,item.getName());
        helper.setText(R.id.remark,item.getRemark());
        // Only 1 counts as selected; every other value draws the unselected icon.
        if (item.getIsSelected()==1){
            helper.setImageResource(R.id.check_img,R.mipmap.select_information);
        }else {
            helper.setImageResource(R.id.check_img,R.mipmap.notselect_information);
        }
    }
}
