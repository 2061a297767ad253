/*
 * Binds a fan into a row with nickname, avatar, account and a VIP badge, passing notlogin to
 * GlideUtils as the avatar's error image.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.model.FansBean;
import com.za.tavern.tavern.utils.GlideUtils;

import java.util.List;

/**
 * 我的粉丝列表 适配器
 */
public class MyFansFragmentApapter extends BaseQuickAdapter<FansBean.DataBean, BaseViewHolder> {

    public MyFansFragmentApapter(int layoutResId, @Nullable List<FansBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansBean.DataBean item) {
        helper.setText(R.id.name,item.getNickName());
        GlideUtils.loadImageViewErr(item.getHeadImage(), (ImageView) helper.getView(R.id.iv_head),R.mipmap.notlogin);

        helper.setText(R.id.tv_phone, item.getAccount());
        // Only a VIP status of 1 shows the badge; setVisible(false) makes it INVISIBLE, so its
        // space stays reserved.
        if (item.getVipStatus() == 1) {
            helper.setText(R.id.tv_vip_status, "VIP").setVisible(R.id.tv_vip_status, true);
        } else {
            helper.setVisible(R.id.tv_vip_status, false);
        }
    }
}
