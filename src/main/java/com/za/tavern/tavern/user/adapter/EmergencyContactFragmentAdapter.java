/*
 * Binds each emergency contact to a row with its name and mobile number. The default contact
 * (defaultStatus 1) is marked with the selected check icon. Child clicks are registered on the
 * check area, edit and delete views for the host to handle.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.EmergencyContactBean;

import java.util.List;

public class EmergencyContactFragmentAdapter extends BaseQuickAdapter<EmergencyContactBean.DataBean, BaseViewHolder> {


    public EmergencyContactFragmentAdapter(int layoutResId, @Nullable List<EmergencyContactBean.DataBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, EmergencyContactBean.DataBean item) {
        // Any value other than 1 shows the unselected icon; both branches set the image because
        // rows are reused.
        if (item.getDefaultStatus()==1){
            helper.setImageResource(R.id.check_img, R.mipmap.select_information);
        }else {
            helper.setImageResource(R.id.check_img, R.mipmap.notselect_information);
        }
        helper.setText(R.id.tv_name,item.getContactName());
        helper.setText(R.id.tv_mobile,item.getMobile());
        helper.addOnClickListener(R.id.check_l);
        helper.addOnClickListener(R.id.edit);
        helper.addOnClickListener(R.id.delete);
    }
}
