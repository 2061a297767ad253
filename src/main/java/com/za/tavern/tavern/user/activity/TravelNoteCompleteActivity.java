/*
 * Shows the completion layout under an empty top-bar title. initView and getNetData have empty
 * bodies, so this screen loads nothing and sends nothing.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.presenter.SettingPresent;

public class TravelNoteCompleteActivity extends BaseActivity<SettingPresent> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_note_complete;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("");
        initView();
    }

    private void initView() {

    }

    @Override
    public void getNetData() {

    }

    @Override
    public SettingPresent newP() {
        return new SettingPresent();
    }
}
