/*
 * Supplies the configuration callbacks the xdroidmvp net layer asks for, and answers every one
 * with an empty or zero value: no interceptors, no cookie jar or request handler, zero timeouts,
 * logging and progress dispatch off, and HTTPS setup left untouched.
 */
package com.za.tavern.tavern.http;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.RequestHandler;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class NetProviderImpl implements NetProvider {
    @Override
    public Interceptor[] configInterceptors() {
        return new Interceptor[0];
    }

    @Override
    public long configConnectTimeoutMills() {
        return 0;
    }

    @Override
    public CookieJar configCookie() {
        return null;
    }

    @Override
    public RequestHandler configHandler() {
        return null;
    }

    @Override
    public void configHttps(OkHttpClient.Builder builder) {

    }

    @Override
    public boolean configLogEnable() {
        return false;
    }

    @Override
    public long configReadTimeoutMills() {
        return 0;
    }

    @Override
    public boolean dispatchProgressEnable() {
        return false;
    }

    @Override
    public boolean handleError(NetError netError) {
        // Returning false reports every NetError as not handled here.
        return false;
    }
}
