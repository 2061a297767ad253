/*
 * Backs FindPayPasswordActivity, changing the payment password and requesting verification codes.
 * Both calls show the loading dialog first and hide it in either callback, then map the server
 * code to a view action. Code 200 succeeds, code 201 logs the user out and opens LoginActivity,
 * and any other code shows the server's message. modifyPayPassword also gives code 600 its own
 * fixed toast.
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
import com.za.tavern.tavern.user.activity.FindPayPasswordActivity;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.ToastUtil;

import okhttp3.RequestBody;

/**
 * Typed to FindPayPasswordActivity, so getV() exposes its dialog, toast, finish and setVercodeInfo
 * methods to the callbacks.
 */
public class PayPasswordPresent extends BasePresent<FindPayPasswordActivity> {

    /**
     * Sends the caller-built body unchanged. On code 200 it toasts success and calls finish(),
     * which closes the screen.
     */
    public void modifyPayPassword(RequestBody body) {
        getV().showDialog();
        RetrofitManager
                .getInstance()
                .getApiService("http://server.example")
                .modifyPayPwd(body)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        //请求失败
                        getV().hideDialog();
                        getV().setRetryView(error);
                        // BusinessError has no statements of its own, so it falls through into the
                        // AuthError/default branch, which shows error.getMessage().
                        switch (error.getType()) {
                            case NetError.ParseError:
                                //数据解析错误
                                L.TLong(getV(), "数据解析异常");
                                break;
                            // 连接网络失败
                            case NetError.NoConnectError:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            // 数据为空,业务错误等
                            case NetError.BusinessError:

                            case NetError.AuthError:
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(SuccessModel model) {
                        getV().hideDialog();
                        if (model.getCode() == 200) {
                            ToastUtil.showShort(getV(), "修改成功");
                            getV().finish();
                        } else if (model.getCode() == 201) {
                            // Code 201 shows the message, clears the session and opens
                            // LoginActivity. This activity is not finished here.
                            getV().showToast(model.getMessage());
                            //退出登录
                            UserManager.getInstance().logout();
                            Router.newIntent((Activity) getV())
                                    .to(LoginActivity.class)
                                    .launch();
                        } else if (model.getCode() == 600) {
                            // Code 600 is the only code in this class answered with a fixed text
                            // instead of the server's message.
                            ToastUtil.showShort(getV(), "验证码错误");
                        } else {
                            L.TLong(getV(), model.getMessage());
                        }

                    }
                });

    }

    /**
     * phone and type are sent as given. On code 200 the whole SuccessModel goes to setVercodeInfo.
     */
    public void getVercode(String phone, final String type) {
        getV().showDialog();
        RetrofitManager
                .getInstance()
                .getApiService("http://server.example")
                .getVercode(phone, type)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        //请求失败
                        getV().hideDialog();
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case NetError.ParseError:
                                //数据解析错误
                                L.TLong(getV(), "数据解析异常");
                                break;
                            // 连接网络失败
                            case NetError.NoConnectError:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            // 数据为空,业务错误等
                            case NetError.BusinessError:

                            case NetError.AuthError:
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }

                    }

                    @Override
                    protected void onSuccess(SuccessModel model) {
                        getV().hideDialog();
                        if (model.getCode() == 200) {
                            // The reply is serialised only for the log, so the view receives the
                            // same object.
                            L.i(JSON.toJSONString(model));
                            getV().setVercodeInfo(model);
                        } else if (model.getCode() == 201) {
                            getV().showToast(model.getMessage());
                            //退出登录
                            UserManager.getInstance().logout();
                            Router.newIntent((Activity) getV())
                                    .to(LoginActivity.class)
                                    .launch();
                        } else {
                            // Other codes get a short toast here, where the rest of these
                            // presenters use the long form.
                            L.TShort(getV(), model.getMessage());
                        }

                    }
                });
    }
}
