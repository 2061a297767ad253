/*
 * Binds coupon rows, filling amount, minimum spend, validity range and name from each bean, and
 * styles every row by one status fixed when the adapter is built. Taps on go_use are routed to the
 * adapter's item-child click listener, so the host screen decides what using a coupon does.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.model.TicketCouponListBean;

import java.util.List;

public class TicketFragmentAdapter extends BaseQuickAdapter<TicketCouponListBean.DataEntity.DataBean, BaseViewHolder> {
    /**
     * Shared by every row and set only by the three-argument constructor; the two-argument
     * constructor leaves it at 0, so its rows render as unused coupons.
     */
    private int stauts;

    public TicketFragmentAdapter(int layoutResId, @Nullable List<TicketCouponListBean.DataEntity.DataBean> data) {
        super(layoutResId, data);
    }

    public TicketFragmentAdapter(int layoutResId, @Nullable List<TicketCouponListBean.DataEntity.DataBean> data, int stauts) {
        super(layoutResId, data);
        this.stauts = stauts;
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketCouponListBean.DataEntity.DataBean item) {
        helper.setText(R.id.amount, item.getAmount() + "")
                .setText(R.id.lowerLimitAmount, "满" + item.getLowerLimitAmount() + "元使用")
                .setText(R.id.time, item.getStartTime() + "-" + item.getEndTime())//有效期
                .setText(R.id.name, item.getCouponName())
                .addOnClickListener(R.id.go_use);
        helper.setText(R.id.type, "满减券");//优惠券类别
        helper.setText(R.id.type_biz, item.getBizType() == 0 ? "驿栈券" : "商品券");//业务类型
        // A vipUserType of 0 shows the tag with the members-only text; any other value removes the
        // tag from layout.
        if (item.getVipUserType() == 0) {//是否为会员专享优惠券
            helper.setText(R.id.type_vip, "会员专享").setGone(R.id.type_vip, true);
        } else {
            helper.setGone(R.id.type_vip, false);
        }
        // There is no default branch, so a value other than 0, 1 or 2 leaves the button visibility
        // and the background as the recycled row last had them. setVisible(false) hides the button
        // but keeps its space.
        switch (stauts) {//未使用0，已使用1，已过期2
            case 0://未用
                helper.setVisible(R.id.go_use, true)
                        .setBackgroundRes(R.id.ll_item, R.mipmap.coupon_notused);
                break;
            case 1://已用
                helper.setVisible(R.id.go_use, false).setBackgroundRes(R.id.ll_item, R.mipmap.coupon_used);
                break;
            case 2://过期
                helper.setVisible(R.id.go_use, false).setBackgroundRes(R.id.ll_item, R.mipmap.coupon_expired);
                break;
        }
    }
}
