/*
 * Handles sign-in by verification code or by a third-party account, and requests the code itself,
 * for VercodeLoginActivity. Each method shows the progress dialog, sends one request and hides the
 * dialog first thing in both onFail and onSuccess, so the dialog never outlives a finished
 * request. Failures share one path: a retry view and a long toast picked by the NetError type.
 * Successful responses branch on the code field, and the three methods treat non-200 codes
 * differently.
 */
package com.za.tavern.tavern.user.presenter;

import android.app.Activity;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.VercodeLoginActivity;
import com.za.tavern.tavern.user.model.LoginItem;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.ToastUtil;

import okhttp3.RequestBody;

public class VercodeLoginPresent extends BasePresent<VercodeLoginActivity> {
    /**
     * 验证码登录
     */
    public void vercodeLogin(RequestBody requestBody) {
        // Shown before the request is built. Both callbacks below hide it before doing anything
        // else.
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .vercodeLogin(requestBody)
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
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            case 0:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(LoginItem data) {
                        getV().hideDialog();
                        // Code 200 passes the LoginItem to setLoginInfo. Code 201 toasts, logs out
                        // through UserManager and opens LoginActivity, which needs the view to be
                        // an Activity. Code 600 uses ToastUtil.showShort rather than L.TLong, and
                        // any other code shows a long toast of the server message.
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            getV().setLoginInfo(data);
                        } else if (data.getCode() == 201) {
                            getV().showToast(data.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent((Activity) getV()).to(LoginActivity.class).launch();
                        } else if (data.getCode() == 600) {
                            ToastUtil.showShort(getV(), data.getMessage());
                        } else {
                            L.TLong(getV(), data.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取登录验证码
     */
    public void getVercode(String mobile, String type) {
        getV().showDialog();
        // mobile and type are sent to the server exactly as given, with no checks in this method.
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .getVercode(mobile, type)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            case 0:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(SuccessModel data) {
                        getV().hideDialog();
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            // Only code 200 reaches setVercodeInfo, so the view hears nothing on a
                            // rejected request apart from the toast.
                            getV().setVercodeInfo(data);
                        } else {
                            // Failure codes use a short toast here, unlike the long toast used for
                            // other codes in vercodeLogin.
                            L.TShort(getV(), data.getMessage());
                        }

                    }
                });
    }


    /**
     * 第三方登录
     */
    public void thirdLogin(RequestBody requestBody) {
        getV().showDialog();
        // Uses the same LoginItem model and setLoginInfo callback as vercodeLogin, so the view
        // treats both kinds of sign-in the same way once they succeed.
        RetrofitManager.getInstance().getApiService("http://api.service.example")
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
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            case 0:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(LoginItem data) {
                        getV().hideDialog();
                        // Only code 200 updates the view, but the server message is toasted
                        // afterwards for every code, including 200. There is no 201 or 600 branch
                        // here.
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            getV().setLoginInfo(data);
                        }
                        L.TShort(getV(), data.getMessage());
                    }
                });
    }
}
