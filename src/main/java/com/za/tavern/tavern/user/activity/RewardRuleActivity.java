/*
 * Shows a reward-rules page: the layout comes from getLayoutId and initData only sets the top bar
 * title. getNetData does nothing and newP returns null, so no presenter is created.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.presenter.SettingPresent;

public class RewardRuleActivity extends BaseActivity<SettingPresent> {
    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("奖励规则");
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_reward_rule;
    }

    @Override
    public void getNetData() {

    }

    @Override
    public SettingPresent newP() {
        return null;
    }

}
