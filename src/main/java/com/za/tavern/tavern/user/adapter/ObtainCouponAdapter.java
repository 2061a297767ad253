/*
 * Binds coupons the user can claim: amount, name, minimum spend, validity window and two type
 * labels. It also shows or hides a member-only tag and wires the claim button to the adapter's
 * child-click listener only for coupons not yet claimed.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.YzTicketListBean;
import com.za.tavern.tavern.utils.MathUtils;

import java.util.List;

// 领取优惠券 适配器
public class ObtainCouponAdapter extends BaseQuickAdapter<YzTicketListBean.DataEntity, BaseViewHolder> {

    public ObtainCouponAdapter(int layoutResId, @Nullable List<YzTicketListBean.DataEntity> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, YzTicketListBean.DataEntity item) {

        helper.setText(R.id.amount,""+MathUtils.moneySet(item.getAmount()));
        helper.setText(R.id.name,item.getName());
        // The minimum spend is formatted by MathUtils.moneySet and wrapped in "满…元可用". The
        // validity text joins start and end time with a hyphen.
        helper.setText(R.id.lowerLimitAmount,"满"+MathUtils.moneySet(item.getLowerLimitAmount())+"元可用");
        helper.setText(R.id.time,item.getStartTime()+"-"+item.getEndTime());
        // Only 0 picks the first label; any other type reads as a discount coupon, and any other
        // biz type reads as a goods coupon.
        helper.setText(R.id.type,item.getType()==0?"满减券":"折扣券");
        helper.setText(R.id.type_biz,item.getBizType()==0?"驿栈券":"商品券");

        if(item.getVipUserType()==0) {
            helper.setText(R.id.type_vip, "会员专享");
            helper.setGone(R.id.type_vip,true);//复用的条目可能被隐藏过
        }else {
            helper.setGone(R.id.type_vip,false);//隐藏掉
        }
        //flag 0未领取 ，1已领取
        if(item.getFlag()==1){
            helper.setText(R.id.tv_obtain,"已领取");
            helper.getView(R.id.tv_obtain).setOnClickListener(null);//复用的条目可能绑定过点击事件
        }else {
            helper.setText(R.id.tv_obtain,"立即领取");
            helper.addOnClickListener(R.id.tv_obtain);//点击事件
        }

    }
}
