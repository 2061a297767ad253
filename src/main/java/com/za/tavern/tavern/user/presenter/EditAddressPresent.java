/*
 * Submits an address, as a request body built by the caller, and reports the result to
 * EditAddressActivity. A progress dialog is shown before the request and hidden at the start of
 * both callbacks. Failures set the retry view and toast a message chosen by the error type. On
 * success the body code decides the branch: 200 logs the response and calls editAddressSuccess,
 * 201 logs the user out and opens the login screen. In every case the server message is toasted
 * afterwards.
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
import com.za.tavern.tavern.user.activity.EditAddressActivity;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;

import okhttp3.RequestBody;

public class EditAddressPresent extends BasePresent<EditAddressActivity> {

    /**
     * The body is sent exactly as the caller built it; no fields are added or checked here.
     */
    public void addAddress(RequestBody body) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .addAddress(body)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(this.<SuccessModel>getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                        // setRetryView runs for every error type; the switch below only chooses
                        // the toast text.
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 0:
                                /**
                                 * JSON字符串解析异常,即数据解析异常
                                 */
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case 1:
                                /**
                                 * 网络连接失败
                                 */
                                L.TLong(getV(), "网络连接异常");
                                break;
                            default:/**其他错误*/
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(SuccessModel successModel) {
                        getV().hideDialog();
                        if (successModel.getCode() == 200) {
                            L.i(JSON.toJSONString(successModel));
                            getV().editAddressSuccess(successModel);
                        } else if (successModel.getCode() == 201) {
                            // Unlike the other presenters, this 201 branch shows no toast before
                            // logging out; the message comes only from the line after the if.
                            UserManager.getInstance().logout();
                            Router.newIntent((Activity) getV()).to(LoginActivity.class).launch();
                        }
                        // This line is outside the if, so it runs for 200, 201 and every other
                        // code; for 201 it runs after LoginActivity has been launched.
                        L.TShort(getV(), successModel.getMessage());

                    }
                });
    }
}
