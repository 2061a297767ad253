/*
 * Order shipping screen that only sets its title. It uses SettingPresent as its presenter, and its
 * getNetData makes no request, so nothing is loaded from the network when it opens.
 */
package com.za.tavern.tavern.bussiness.activity;

import android.os.Bundle;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.presenter.SettingPresent;

//订单发货页面
public class OrderSendActivity extends BaseActivity<SettingPresent> {

    @Override
    public void initData(Bundle savedInstanceState) {
      initView();
    }

    private void initView() {
        topBar.setTitle("订单发货");
    }


    @Override
    public SettingPresent newP() {
        return new SettingPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_send;
    }

    @Override
    public void getNetData() {


    }
}
