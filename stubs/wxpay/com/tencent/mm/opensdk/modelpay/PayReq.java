/*
 * Stand-in for the WeChat Open SDK's PayReq (com.tencent.mm.opensdk, not served by any registry): the
 * signed payment the app asks WeChat to make.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
