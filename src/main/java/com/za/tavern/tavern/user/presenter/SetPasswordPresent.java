/*
 * Drives a password-reset screen, FindPasswordActivity, through two requests: getVercode asks the
 * server to send a verification code for a mobile number and vertype, and updatePassword submits a
 * prebuilt RequestBody. Both show a loading dialog first and hide it in every callback. The server
 * can reject updatePassword with code 600, which the view reports as a wrong verification code.
 * The presenter keeps no state linking the two calls.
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
import com.za.tavern.tavern.user.activity.FindPasswordActivity;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.ToastUtil;

import okhttp3.RequestBody;

public class SetPasswordPresent extends BasePresent<FindPasswordActivity> {
    /**
     * The body is sent as-is; the caller builds it, so its fields and encoding are decided outside
     * this class.
     */
    public void updatePassword( RequestBody body) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example")
                .updatePassword(body)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {

                        L.i(error + "error");
                        getV().hideDialog();
                        // On any failure the dialog closes and setRetryView gets the error before
                        // a toast picks the message by error type.
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case NetError.ParseError:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case NetError.NoConnectError:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(SuccessModel successModel) {
                        getV().hideDialog();
                        // Response codes: 200 shows a success toast and finishes the activity; 201
                        // logs out and opens LoginActivity; 600 shows a wrong-verification-code
                        // toast; every other code shows a generic abnormal-result toast and
                        // ignores the server message.
                        if (successModel.getCode() == 200) {
                            ToastUtil.showShort(getV(),"修改成功");
                            // finish() runs only on 200, so after any other code the screen stays
                            // open and the user can correct the input and submit again.
                            getV().finish();
                        }else if(successModel.getCode()==201){
                            getV().showToast(successModel.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent((Activity)getV()).to(LoginActivity.class).launch();
                        }else if (successModel.getCode() == 600) {
                            ToastUtil.showShort(getV(),"验证码错误");
                        } else {
                            ToastUtil.showShort(getV(),"结果异常");
                        }
                    }
                });
    }

    /**
     * Asks the server to send a code; mobile and vertype pass through unchanged.
     */
    public void getVercode(String mobile, String vertype) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getVercode(mobile,vertype)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {

                        L.i(error + "error");
                        getV().hideDialog();
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case NetError.ParseError:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case NetError.NoConnectError:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(SuccessModel successModel) {
                        getV().hideDialog();
                        // Only on 200 does the view receive the model through setVercodeInfo. Any
                        // other code shows a short toast with the server message, unlike the long
                        // toasts used elsewhere in these presenters.
                        if (successModel.getCode() == 200) {
                            L.i(JSON.toJSONString(successModel));
                            getV().setVercodeInfo(successModel);
                        } else {
                            L.TShort(getV(), successModel.getMessage());
                        }
                    }
                });
    }
}
