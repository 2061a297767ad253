/*
 * Stand-in for the WeChat Open SDK's WXAPIFactory (com.tencent.mm.opensdk, not served by any registry).
 * WeChat can't run here: by default a payment request is taken and never answered, so the app is never
 * told of a payment (unpaid). Only a test may set the answer of the next payment through
 * setNextPayResult; WeChat's answer then comes, as on a device, to the app's
 * <package>.wxapi.WXPayEntryActivity. The app never calls the hook.
 */
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {

    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static Integer nextPayResult;

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Integer errCode = takeNextPayResult();
                if (req instanceof PayReq && errCode != null) {
                    Intent intent = new Intent();
                    intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
                    intent.putExtra(EXTRA_ERR_CODE, errCode.intValue());
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
                handler.onResp(resp);
                return true;
            }
        };
    }

    private static synchronized Integer takeNextPayResult() {
        Integer result = nextPayResult;
        nextPayResult = null;
        return result;
    }

    /** Test hook: WeChat's errCode for the next payment (0 = paid, -2 = cancelled). Not for the app. */
    public static synchronized void setNextPayResult(Integer errCode) {
        nextPayResult = errCode;
    }
}
