/*
 * Sends a new address to the server as a prepared request body, with a progress dialog covering
 * the request. A network failure hides the dialog, calls setRetryView and toasts a message chosen
 * by error type. A response with code 200 toasts the server message and calls addAddressSuccess on
 * the activity. Code 201 logs out and opens LoginActivity, and any other code toasts the server's
 * message.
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
import com.za.tavern.tavern.user.activity.AddAddressActivity;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;

import okhttp3.RequestBody;

public class AddAddressPresent extends BasePresent<AddAddressActivity>{
    public void addAddress(RequestBody body){
        // The dialog is shown before subscribing, and both callbacks hide it first.
        getV().showDialog();
        RetrofitManager
                .getInstance()
                .getApiService("http://api.server.example")
                .addAddress(body)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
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
                        getV().hideDialog();
                        // On 200 the server message is shown as a short toast before the view's
                        // callback runs.
                        if (successModel.getCode() == 200) {
                            L.TShort(getV(),successModel.getMessage());
                            L.i(JSON.toJSONString(successModel));
                            getV().addAddressSuccess(successModel);
                        }else if(successModel.getCode() == 201){
                            getV().showToast(successModel.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent((Activity) getV()).to(LoginActivity.class).launch();
                        } else{
                            L.TLong(getV(), successModel.getMessage());
                        }
                    }
                });
    }
}
