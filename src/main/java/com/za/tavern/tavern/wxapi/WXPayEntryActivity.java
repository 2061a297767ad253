/*
 * handleIntent passes WeChat SDK callbacks to this activity; a reply arrives in onResp, which
 * posts WxPayEvent only when errCode is zero. Every reply finishes the screen.
 */
package com.za.tavern.tavern.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.za.tavern.tavern.event.WxPayEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's answer to a payment comes here; a successful one is posted as a WxPayEvent.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent the SDK cannot handle would leave a blank screen, so the activity closes at
        // once.
        if (!WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest reply when the running activity is reused.
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == 0) {
            EventBus.getDefault().post(new WxPayEvent());
        }
        // Finishes whatever the code was, so a failed reply also closes this screen.
        finish();
    }
}
