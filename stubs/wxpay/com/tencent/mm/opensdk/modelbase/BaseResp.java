/*
 * Stand-in for the WeChat Open SDK's BaseResp (com.tencent.mm.opensdk, not served by any registry): the
 * answer WeChat hands back; errCode 0 means success.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
}
