/*
 * Runs password login and third-party login for LoginActivity. Both post a request body built by
 * the caller and expect a LoginItem back. Each method shows the view's dialog, sends the request
 * through RetrofitManager with XApi's scheduler and API transformers and the view's lifecycle
 * binding, then hides the dialog in both callbacks. The two methods differ only in the service
 * call they make; their failure and success handling is identical.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.model.LoginItem;
import com.za.tavern.tavern.utils.L;

import okhttp3.RequestBody;

public class LoginPresent extends BasePresent<LoginActivity> {
    /**
     * 登录
     */
    public void login(RequestBody requestBody) {
        // The dialog is shown before the request. onFail and onSuccess each hide it before any
        // other view update, so every finished request clears it.
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.tavern.example")
                .login(requestBody)
                .compose(XApi.<LoginItem>getScheduler())
                .compose(XApi.<LoginItem>getApiTransformer())
                .compose(getV().<LoginItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<LoginItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                        getV().setRetryView(error);
                        // Types 0 and 1 get fixed parse- and connection-failure messages. Type 2
                        // and every other value use the error's own message.
                        switch (error.getType()) {
                            case 0:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            case 2:
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }


                    @Override
                    protected void onSuccess(LoginItem loginItem) {
                        getV().hideDialog();
                        // A 200 response hands the LoginItem to setLoginInfo. Then, for any code,
                        // the server's message is passed to L.TShort, so a successful login also
                        // reports the server message.
                        if (loginItem.getCode() == 200) {
                            L.i(JSON.toJSONString(loginItem));
                            getV().setLoginInfo(loginItem);
                        }
                        L.TShort(getV(), loginItem.getMessage());
                    }
                });
    }

    /**
     * 第三方登录
     */
    public void thirdLogin(RequestBody requestBody) {
        // Same flow as login, but calls thirdLogin. The content of the request body is entirely up
        // to the caller.
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.tavern.example")
                .thirdLogin(requestBody)
                .compose(XApi.<LoginItem>getScheduler())
                .compose(XApi.<LoginItem>getApiTransformer())
                .compose(getV().<LoginItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<LoginItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 0:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            case 2:
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }


                    @Override
                    protected void onSuccess(LoginItem loginItem) {
                        getV().hideDialog();
                        if (loginItem.getCode() == 200) {
                            L.i(JSON.toJSONString(loginItem));
                            getV().setLoginInfo(loginItem);
                        }
                        L.TShort(getV(), loginItem.getMessage());
                    }
                });
    }
}
