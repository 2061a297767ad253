/*
 * Submits a new emergency contact as a prepared request body, with no progress dialog. A network
 * failure calls setRetryView and toasts a message chosen by error type. On a response, code 200
 * logs the model and finishes the activity, and code 201 logs out and opens LoginActivity. The
 * server message is then toasted for every code, 200 and 201 included.
 */
package com.za.tavern.tavern.user.presenter;

import android.app.Activity;
import android.content.Context;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.AddEmergencyContactActivity;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;

import okhttp3.RequestBody;

public class AddEmergencyContactPresenter extends BasePresent<AddEmergencyContactActivity> {
    public void addContact(RequestBody body){
        RetrofitManager
                .getInstance()
                .getApiService("http://api.server.example")
                .addEmergencyContact(body)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // The retry view is set before the type-specific toast.
                        getV().setRetryView(error);
                        // Parse and connection errors get fixed texts. Every other failure shows
                        // the error's own message.
                        switch (error.getType()) {
                            case NetError.ParseError://数据解析异常
                                L.TLong(((Context) getV()), "数据解析异常");
                                break;
                            case NetError.NoConnectError://网络连接异常
                                L.TLong(getV(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                        }
                    }

                    @Override
                    protected void onSuccess(SuccessModel successModel) {
                        if (successModel.getCode() == 200) {
                            L.i(JSON.toJSONString(successModel));
                            // Only a 200 response closes this screen.
                            getV().finish();
                        } else if(successModel.getCode() == 201){
                            UserManager.getInstance().logout();
                            Router.newIntent((Activity) getV()).to(LoginActivity.class).launch();
                        }
                        // This sits outside the if/else, so it runs for every code. For example, a
                        // 200 response finishes the activity and then toasts the server message.
                        L.TLong(getV(), successModel.getMessage());
                    }
                });
    }
}
