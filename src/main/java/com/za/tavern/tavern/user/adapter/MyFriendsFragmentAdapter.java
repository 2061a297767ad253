/*
 * Binds a friend into a row with nickname, avatar and account, plus a status badge whose presence
 * depends on the type passed to the constructor.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.FriendBean;
import com.za.tavern.tavern.utils.GlideUtils;

import java.util.List;

/**
 * 我的好友列表 适配器
 */

public class MyFriendsFragmentAdapter extends BaseQuickAdapter<FriendBean.DataBean, BaseViewHolder> {

    /**
     * Fixed at construction; 0 shows the clickable status badge, any other value hides it.
     */
    private int type;

    public MyFriendsFragmentAdapter(int layoutResId, @Nullable List<FriendBean.DataBean> data,int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendBean.DataBean item) {
        helper.setText(R.id.name,item.getNickName());
        GlideUtils.loadImageViewErr(item.getHeadImage(), (ImageView) helper.getView(R.id.iv_head),R.mipmap.notlogin);

        helper.setText(R.id.tv_phone, item.getAccount());
        if (type == 0) {
            // A VIP status of 1 shows VIP; otherwise days of -1 shows 推荐 (recommend) and any other
            // days value shows 已推荐 (recommended).
            if (item.getVip_status() == 1) {
                helper.setText(R.id.tv_vip_status, "VIP");
            } else {
                if (item.getDays() == -1) {
                    helper.setText(R.id.tv_vip_status, "推荐");
                } else {
                    helper.setText(R.id.tv_vip_status, "已推荐");
                }
            }
            // The badge is registered for child clicks so the host can act on it.
            helper.addOnClickListener(R.id.tv_vip_status).setVisible(R.id.tv_vip_status, true);
        } else {
            helper.setVisible(R.id.tv_vip_status, false);
        }
    }
}
