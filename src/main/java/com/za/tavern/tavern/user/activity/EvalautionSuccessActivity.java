/*
 * A confirmation screen whose single action depends on the "type" extra. Type 0, the default,
 * opens TravelNoteActivity; type 1 restarts MainActivity with "pos" set to 2. Both the top-bar
 * back button and the system back key restart MainActivity in a cleared task instead of returning
 * to the previous screen. Any other type leaves the action label as set in the layout, and the
 * action only finishes this screen.
 */
package com.za.tavern.tavern.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.presenter.SettingPresent;

public class EvalautionSuccessActivity extends BaseActivity<SettingPresent> {

    @BindView(R.id.tv_order_detail)
    TextView tvOrderDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluation_success;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("评级");
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0:
                tvOrderDetail.setText("去写游记");
                break;
            case 1:
                tvOrderDetail.setText("去下单");
                break;
        }

        initView();
    }


    private void initView() {
        // Adds a left image button with the top bar's back id; its handler replaces the whole task
        // instead of finishing this screen.
        View leftBackButton = topBar.addLeftImageButton(R.drawable.ic_keyboard_arrow_left_black_24dp, R.id.qmui_topbar_item_left_back);
        leftBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EvalautionSuccessActivity.this, MainActivity.class);
                // NEW_TASK combined with CLEAR_TASK removes every activity in the task, including
                // this one, so MainActivity becomes the only screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    public SettingPresent newP() {
        return new SettingPresent();
    }

    @Override
    public void getNetData() {
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never simply finishes this activity; it always
        // opens a fresh MainActivity.
        Intent intent = new Intent(EvalautionSuccessActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    /**
     * Read once in initData and used by goOrder, so the label and the action always match.
     */
    private int type;

    @OnClick(R.id.tv_order_detail)
    public void goOrder() {
        switch (type) {
            case 0:
                Router.newIntent(context).to(TravelNoteActivity.class).launch();

                break;
            case 1:
                Intent intent = new Intent(EvalautionSuccessActivity.this, MainActivity.class);
                // MainActivity receives "pos" 2 and starts fresh in a cleared task instead of
                // reusing an earlier instance.
                intent.putExtra("pos", 2);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
        // Finishing after case 0 removes this screen, so going back from the note screen skips it;
        // in case 1 the cleared task has already removed it.
        finish();


    }


}
