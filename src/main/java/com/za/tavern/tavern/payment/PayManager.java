package com.za.tavern.tavern.payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.za.tavern.tavern.user.model.SignBean;

import java.util.Map;

/**
 * Hands a signed payment to Alipay or WeChat.
 * Alipay: the outcome comes to the handler as a message with what 1 (paid) or 2 (not paid), obj = the
 * result map. WeChat: success comes back through wxapi.WXPayEntryActivity as a WxPayEvent.
 */
public class PayManager {

    public static void alipay(final Activity activity, final Handler handler, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                Message msg = handler.obtainMessage();
                msg.what = "9000".equals(result.get("resultStatus")) ? 1 : 2;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }

    public static void wepay(Activity activity, SignBean.Data data) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, data.getAppid());
        api.registerApp(data.getAppid());
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageValue();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        api.sendReq(req);
    }
}
