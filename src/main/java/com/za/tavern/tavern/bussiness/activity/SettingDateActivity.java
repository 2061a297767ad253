/*
 * Date setting screen that shows set_date_activity under the title 设置. initView and getNetData are
 * empty, so nothing is bound or fetched and the layout appears as defined.
 */
package com.za.tavern.tavern.bussiness.activity;

import android.os.Bundle;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.presenter.SettingPresent;

//日期设置页面
public class SettingDateActivity extends BaseActivity<SettingPresent> {

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("设置");
      initView();
    }


    @Override
    public SettingPresent newP() {
        return new SettingPresent();
    }

    private void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.set_date_activity;
    }


    @Override
    public void getNetData() {


    }

}
