/*
 * Binds the coupons a user can choose from. Each row shows the formatted amount, the name, the
 * minimum spend as "满…元可用", and the validity window as start and end time joined by a hyphen.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.CouponModel;
import com.za.tavern.tavern.utils.MathUtils;

import java.util.List;

// 选择优惠券 适配器
public class SelectCouponAdapter extends BaseQuickAdapter<CouponModel.DataBean, BaseViewHolder> {

    public SelectCouponAdapter(int layoutResId, @Nullable List<CouponModel.DataBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CouponModel.DataBean item) {

        helper.setText(R.id.amount,""+MathUtils.moneySet(item.getAmount()));
        helper.setText(R.id.name,item.getName());
        helper.setText(R.id.lowerLimitAmount,"满"+MathUtils.moneySet(item.getLowerLimitAmount())+"元可用");

        helper.setText(R.id.time,item.getStartTime()+"-"+item.getEndTime());
        // Only type 0 is labelled as a full-reduction coupon; any other value is shown as a
        // discount coupon.
        helper.setText(R.id.type,item.getType()==0?"满减券":"折扣券");


    }
}
