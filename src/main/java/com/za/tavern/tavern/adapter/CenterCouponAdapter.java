package com.za.tavern.tavern.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.CenterCouponBean;
import com.za.tavern.tavern.utils.MathUtils;

import java.util.List;

/**
 * Coupons of the coupon centre, each with a claim button (tv_obtain, an item-child click). A
 * claimed coupon leaves the list, so every row shows the button.
 */
public class CenterCouponAdapter extends BaseQuickAdapter<CenterCouponBean.DataEntity, BaseViewHolder> {

    public CenterCouponAdapter(int layoutResId, @Nullable List<CenterCouponBean.DataEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CenterCouponBean.DataEntity item) {
        helper.setText(R.id.amount, "" + MathUtils.moneySet(item.getAmount()));
        helper.setText(R.id.name, item.getPostName());
        helper.setText(R.id.lowerLimitAmount, "满" + MathUtils.moneySet(item.getLowerLimitAmount()) + "元可用");
        helper.setText(R.id.time, item.getStartTime() + "-" + item.getEndTime());
        helper.setText(R.id.type, item.getType() == 0 ? "满减券" : "折扣券");
        helper.setText(R.id.type_biz, item.getBizType() == 0 ? "驿栈券" : "商品券");
        // vipUserType 0 marks a members-only coupon.
        if (item.getVipUserType() == 0) {
            helper.setText(R.id.type_vip, "会员专享");
            helper.setGone(R.id.type_vip, true);
        } else {
            helper.setGone(R.id.type_vip, false);
        }
        helper.setText(R.id.tv_obtain, "立即领取");
        helper.addOnClickListener(R.id.tv_obtain);
    }
}
