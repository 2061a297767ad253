/*
 * Shows the travel note content layout. Its top-bar "下一步" button logs the tap and opens
 * TravelNoteActivity with no extras, so that screen starts with an empty form, no mModel and no id
 * in its submission.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.view.View;

import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.presenter.SettingPresent;
import com.za.tavern.tavern.utils.L;

/**
 * 游记内容
 */

public class TravelNoteNextActivity extends BaseActivity<SettingPresent> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_note_next;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("游记内容");
        topBar.addRightTextButton("下一步", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.i("下一步");
                // Opening the screen without a "travelId" means TravelNoteActivity.initData skips
                // the detail fetch.
                Router.newIntent(context).to(TravelNoteActivity.class).launch();
            }
        });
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
