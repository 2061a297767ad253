/*
 * Stand-in for the WeChat Open SDK's IWXAPI (com.tencent.mm.opensdk, not served by any registry).
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    /** Hands the answer carried by an intent to WeChat's callback activity's handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
