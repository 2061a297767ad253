/*
 * Settings screen that sets its title to 设置 and does nothing else. initView and getNetData are
 * empty, so the b_activity_setting layout is shown as defined, with no data loaded.
 */
package com.za.tavern.tavern.bussiness.activity;

import android.os.Bundle;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.presenter.SettingPresent;

//设置页面
public class SettingActivity extends BaseActivity<SettingPresent> {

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
        return R.layout.b_activity_setting;
    }


    @Override
    public void getNetData() {


    }

}
