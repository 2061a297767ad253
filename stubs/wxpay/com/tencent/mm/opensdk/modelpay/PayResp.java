/*
 * Stand-in for the WeChat Open SDK's PayResp (com.tencent.mm.opensdk, not served by any registry): the
 * outcome of a payment.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
}
