/*
 * Confirms a completed VIP purchase. On start it asks the presenter to fetch the user's info. The
 * top-bar back arrow and the system back key both restart MainActivity with NEW_TASK and
 * CLEAR_TASK, so the payment screens cannot be returned to. The VIP detail link posts an
 * OpenVipSuccessEvent, opens VipCenterActivity and closes this screen.
 */
package com.za.tavern.tavern.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.event.OpenVipSuccessEvent;
import com.za.tavern.tavern.user.presenter.OpenVipSuccessPersent;

import org.greenrobot.eventbus.EventBus;

/*
    开通会员成功
 */
public class OpenVipSuccessActivity extends BaseActivity<OpenVipSuccessPersent> {
    @Override
    public int getLayoutId() {
        return R.layout.open_vip_success;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        getNetData();
    }

    private void initView() {
        topBar.addLeftImageButton(R.drawable.ic_keyboard_arrow_left_black_24dp, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(OpenVipSuccessActivity.this,MainActivity.class);
                        // CLEAR_TASK removes every activity in the task, including the payment
                        // screens, so MainActivity becomes the only entry.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
    }

    @Override
    public OpenVipSuccessPersent newP() {
        return new OpenVipSuccessPersent();
    }

    @Override
    public void getNetData() {
        getP().getUserInfo();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never simply closes this screen and always goes through the
        // task reset.
        Intent intent=new Intent(OpenVipSuccessActivity.this,MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.tv_vip_detail)
    public void goVipDetail(){
        // Posted before the next screen opens, so subscribers hear about the new membership first.
        EventBus.getDefault().post(new OpenVipSuccessEvent());
        Router.newIntent(context).to(VipCenterActivity.class).launch();
        finish();
    }
}
