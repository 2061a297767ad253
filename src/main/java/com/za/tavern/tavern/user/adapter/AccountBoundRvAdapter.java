/*
 * Binds each bound-account entry to a list row: it shows the account type name and account, always
 * hides the et_bind_zhb field, hides the whole row for account type 4, and labels the status
 * button by binding status. Taps on that button reach the host through the adapter's child-click
 * callback.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.model.BindAccountListBean;

import java.util.List;

public class AccountBoundRvAdapter extends BaseQuickAdapter<BindAccountListBean.DataEntity, BaseViewHolder> {

    public AccountBoundRvAdapter(int layoutResId, @Nullable List<BindAccountListBean.DataEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BindAccountListBean.DataEntity item) {
        helper.addOnClickListener(R.id.tv_bind_status)
                .setText(R.id.tv_bind_name, item.getAccountTypeName())
                .setVisible(R.id.et_bind_zhb,false)
        ;

        // Rows are recycled, so both branches set visibility; setting it only for type 4 would
        // leave a reused row hidden.
        if (item.getAccountType()==4) {
            helper.setVisible(R.id.rl_bind_item,false);
        }else {
            helper.setVisible(R.id.rl_bind_item,true);
        }


        // Only status 1 gets the first label; any other status gets the second.
        if (item.getStatus() == 1) {
            helper.setText(R.id.tv_bind_account, item.getAccount())
                    .setText(R.id.tv_bind_status, "解绑");
        } else {
            helper.setText(R.id.tv_bind_account, item.getAccount())
                    .setText(R.id.tv_bind_status, "去绑定");
        }

    }
}
