/*
 * Shows the 关于我们 screen. It sets only the title on a fixed layout, and it has no presenter and no
 * network load.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;

/**
 * 关于我们
 */

public class AboutMeActivity extends BaseActivity {
    @Override
    public Object newP() {
        // Returns null because this screen makes no presenter calls.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("关于我们");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_me;
    }

    @Override
    public void getNetData() {

    }
}
