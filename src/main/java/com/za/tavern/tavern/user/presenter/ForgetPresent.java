/*
 * Drives the two server calls of the password-reset screen: sending a new password and requesting
 * a verification code. Each outcome is reported back to the ForgetPasswordActivity view. Both
 * methods follow one path: show the view's dialog, build the call through RetrofitManager, apply
 * XApi's scheduler and API transformers, bind the stream to the view's lifecycle, then handle the
 * result in an ApiSubscriber. Errors reach onFail, which hides the dialog, hands the error to the
 * view's retry view and picks a message by error type. Responses reach onSuccess, where only code
 * 200 updates the view.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.ForgetPasswordActivity;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;

import okhttp3.RequestBody;

public class ForgetPresent extends BasePresent<ForgetPasswordActivity> {
    /**
     * 更新密码
     */
    public void updatePassword(RequestBody requestBody) {
        // The dialog is shown before the request starts, and each callback below hides it. A new
        // branch added to either callback must also call hideDialog, or the dialog stays up.
        getV().showDialog();
        // bindToLifecycle is composed after the scheduler and API transformers, so the lifecycle
        // binding wraps the already scheduled and checked stream.
        RetrofitManager.getInstance().getApiService("http://api.tavern.example")
                .updatePassword(requestBody)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                        getV().setRetryView(error);
                        // Type 0 gets a fixed parse-failure message and type 1 a fixed
                        // connection-failure message. Type 2 and any other value fall through to
                        // the error's own message.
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
                    protected void onSuccess(SuccessModel successModel) {
                        getV().hideDialog();
                        // Any code other than 200 counts as a failure. The view is not updated,
                        // and the server's message goes to L.TShort instead.
                        if (successModel.getCode() == 200) {
                            L.i(JSON.toJSONString(successModel));
                            getV().setUpdatePassword(successModel);
                        } else {
                            L.TShort(getV(), successModel.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取验证码
     */
    public void getVercode(String phone, String type) {
        // Same flow as updatePassword. phone and type are passed straight through to getVercode,
        // and a 200 result goes to setVercodeInfo instead.
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.tavern.example")
                .getVercode(phone, type)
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
                    protected void onSuccess(SuccessModel successModel) {
                        getV().hideDialog();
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
