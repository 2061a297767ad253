/*
 * Binds a saved address into a row with contact name, phone, address and a default marker, and
 * registers the check, edit and delete views for child clicks so the hosting screen handles them.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.MyAddressListItem;

import java.util.List;

public class MyAddressActivityAdapter extends BaseQuickAdapter<MyAddressListItem.DataBean, BaseViewHolder>{
    public MyAddressActivityAdapter(int layoutResId, @Nullable List<MyAddressListItem.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAddressListItem.DataBean item) {
        // Child clicks are delivered through the adapter's item-child click listener, which the
        // caller sets.
        helper.addOnClickListener(R.id.check_l);

        // Only a status of 1 shows the selected icon; every other value shows the unselected one.
        if (item.getDefaultStatus()==1) {
            helper.setImageResource(R.id.check_img, R.mipmap.select_information);
        } else {
            helper.setImageResource(R.id.check_img, R.mipmap.notselect_information);
        }

        helper.setText(R.id.contactsName,item.getContactsName());
        helper.setText(R.id.mobile,item.getMobile());

        helper.setText(R.id.address,item.getAddress());
        helper.addOnClickListener(R.id.edit);
        helper.addOnClickListener(R.id.delete);
    }
}
