/*
 * Renders a user's balance flow records. Each row shows the record's description and date, and its
 * amount is signed and coloured by the direction of the flow.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.BalanceBean;

import java.util.List;

// 用户余额 适配
public class MyUserBalanceListActivityAdapter extends BaseQuickAdapter<BalanceBean.DataBean.ListBean, BaseViewHolder> {

    public MyUserBalanceListActivityAdapter(int layoutResId, @Nullable List<BalanceBean.DataBean.ListBean> data) {
        super(layoutResId, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, BalanceBean.DataBean.ListBean item) {

        helper.setText(R.id.amtDes,item.getInfo())
                .setText(R.id.txDate,item.getHappenDate());
        // Type 0 adds "+" and the accent colour, and type 1 adds "-" and black; for example, price
        // 20 with type 0 shows "+20". Any other value leaves the amount view untouched, so a
        // recycled row keeps the previous record's text and colour.
        if(item.getFlowType()==0){//交易方向（0：转入，1：转出）
            helper.setText(R.id.amt,"+"+item.getPrice())
                    .setTextColor(R.id.amt,mContext.getResources().getColor(R.color.colorAccent));
        }else if(item.getFlowType()==1)
        {
            helper.setText(R.id.amt,"-"+item.getPrice())
                    .setTextColor(R.id.amt,mContext.getResources().getColor(R.color.black));
        }

    }
}
