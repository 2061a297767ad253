/*
 * Shows each house requirement as a text label with an agree icon and a disagree icon, and picks
 * the icon pair from the item's checked status. Taps on either icon are registered as child
 * clicks, so the host's child-click listener decides what a tap changes and must rebind the row to
 * show it.
 */
package com.za.tavern.tavern.bussiness.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.bussiness.model.HouseIntroduceItem;

import java.util.List;

public class AddHouseSActivityAdapter extends BaseQuickAdapter<HouseIntroduceItem.DataBean.RequirementsBean, BaseViewHolder> {


    public AddHouseSActivityAdapter(int layoutResId, @Nullable List<HouseIntroduceItem.DataBean.RequirementsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseIntroduceItem.DataBean.RequirementsBean item) {
        helper.setText(R.id.name,item.getText());
        // Only status 1 draws the selected agree pair. Any other value, 0 included, draws the
        // opposite pair.
        if (item.getCheckedStatus()==1){
            helper.setImageResource(R.id.agree,R.mipmap.select_information);
            helper.setImageResource(R.id.dis_agree,R.mipmap.agree_noclick);
        }else {
            helper.setImageResource(R.id.agree,R.mipmap.notselect_information);
            helper.setImageResource(R.id.dis_agree,R.mipmap.notagree_click);
        }
        helper.addOnClickListener(R.id.agree);
        helper.addOnClickListener(R.id.dis_agree);
    }
}
