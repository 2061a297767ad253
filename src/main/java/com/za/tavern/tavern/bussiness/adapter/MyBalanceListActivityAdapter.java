/*
 * Lists balance entries as a description, an amount and a transaction date. The host supplies the
 * row layout and the list. The amount is concatenated onto an empty string, so any value becomes
 * text before setText.
 */
package com.za.tavern.tavern.bussiness.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.bussiness.model.MyBalanceListItem;

import java.util.List;

public class MyBalanceListActivityAdapter extends BaseQuickAdapter<MyBalanceListItem.DataBean.ItemsBean, BaseViewHolder> {


    public MyBalanceListActivityAdapter(int layoutResId, @Nullable List<MyBalanceListItem.DataBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBalanceListItem.DataBean.ItemsBean item) {
        helper.setText(R.id.amtDes,item.getAmtDes());
        helper.setText(R.id.amt,""+item.getAmt());
        helper.setText(R.id.txDate,item.getTxDate());
    }
}
