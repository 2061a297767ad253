/*
 * Lists users for a privacy setting. Each row shows a nickname, an avatar and a checkbox that
 * mirrors the user's flag, and taps on the checkbox go to the host through the child-click
 * listener.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.SetSecretItem;
import com.za.tavern.tavern.utils.GlideUtils;

import java.util.List;

public class SetSecretAdapter extends BaseQuickAdapter<SetSecretItem.DataBean, BaseViewHolder> {

    public SetSecretAdapter(int layoutResId, @Nullable List<SetSecretItem.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SetSecretItem.DataBean item) {
        helper.setText(R.id.name,item.getNickName())
                .addOnClickListener(R.id.checkbox);
        // Both branches set the checkbox, so a recycled row never keeps the previous user's state;
        // flag 0 unchecks it and any other value checks it.
        if (item.getFlag()==0){
            helper.setChecked(R.id.checkbox,false);
        }else {
            helper.setChecked(R.id.checkbox,true);
        }
        GlideUtils.loadImageViewErrAndHolder(item.getHeadImage(),(ImageView) helper.getView(R.id.iv_avatar),R.mipmap.image_general,R.mipmap.image_general);
    }
}
