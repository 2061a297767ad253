/*
 * Binds each coupon row: name, amount and spending threshold passed through MathUtils.moneySet,
 * validity range, coupon and business kind labels, a members-only tag, and a claim button whose
 * text and click depend on whether the coupon is already taken.
 */
package com.za.tavern.tavern.bussiness.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.YzTicketListBean;
import com.za.tavern.tavern.utils.MathUtils;

import java.util.List;

public class TicketListAdapter extends BaseQuickAdapter<YzTicketListBean.DataEntity, BaseViewHolder> {
    public TicketListAdapter(int layoutResId, @Nullable List<YzTicketListBean.DataEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YzTicketListBean.DataEntity item) {

        helper.setText(R.id.name, item.getName());

        helper.setText(R.id.amount, MathUtils.moneySet(item.getAmount()) + "");
        helper.setText(R.id.lowerLimitAmount, "满" + MathUtils.moneySet(item.getLowerLimitAmount()) + "可用");
        helper.setText(R.id.time, item.getStartTime() + "-" + item.getEndTime());
        // Type 0 and bizType 0 each pick the first label; every other value, not just 1, gets the
        // second.
        helper.setText(R.id.type, item.getType() == 0 ? "满减券" : "折扣券");
        helper.setText(R.id.type_biz, item.getBizType() == 0 ? "驿栈券" : "商品券");

        if (item.getVipUserType() == 0) {
            helper.setText(R.id.type_vip, "会员专享");
            // setGone with true makes the tag visible; any vipUserType other than 0 hides it.
            helper.setGone(R.id.type_vip, true);
        } else {
            helper.setGone(R.id.type_vip, false);
        }

        if(item.getFlag()==1){
            helper.setText(R.id.tv_obtain,"已领取");
        }else {
            helper.setText(R.id.tv_obtain,"立即领取");
            helper.addOnClickListener(R.id.tv_obtain);
        }

    }
}
