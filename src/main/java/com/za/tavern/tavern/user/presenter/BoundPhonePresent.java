/*
 * Requests a verification code for a phone number and binds the phone, reporting both results to
 * BoundPhoneActivity. Each method shows a progress dialog, runs its request through the shared
 * scheduler, API-transformer and lifecycle chain, and hides the dialog in both onFail and
 * onSuccess. Code 200 hands the model to the view, and only getBindPhone handles 201 by logging
 * out and opening LoginActivity.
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
import com.za.tavern.tavern.user.activity.BoundPhoneActivity;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.model.LoginItem;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;

import okhttp3.RequestBody;

public class BoundPhonePresent extends BasePresent<BoundPhoneActivity> {

    /**
     * phone and type go straight to the getVercode endpoint without any check here.
     */
    public void getVercode(String phone,String type) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.shop.example").getVercode(phone,type)
                .compose(XApi.getScheduler()).compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                        // setRetryView is called before the type-specific toast, for every failure
                        // type.
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 1:
                                L.TLong(getV(),"网络连接异常");
                                break;
                            case 0:
                                L.TLong(getV(),"数据解析异常");
                                break;
                            default:
                                L.TLong(getV(),error.getMessage());
                        }
                    }

                    @Override
                    protected void onSuccess(SuccessModel model) {
                        getV().hideDialog();
                        // Only code 200 reaches setVercodeInfo, and the model is first logged as
                        // JSON through fastjson.
                        if (model.getCode() == 200) {
                            L.i(JSON.toJSONString(model));
                            getV().setVercodeInfo(model);
                        }
                        // This runs for every code, so a success also shows the server message,
                        // here as a short toast; this method gives code 201 no logout.
                        L.TShort(getV(),model.getMessage());
                    }
                });
    }

    /**
     * data is a prebuilt request body, and the response is parsed as a LoginItem rather than a
     * SuccessModel.
     */
    public void getBindPhone(RequestBody data) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.shop.example").getBindPhoneBean(data)
                .compose(XApi.getScheduler()).compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<LoginItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 1:
                                L.TLong(getV(),"网络连接异常");
                                break;
                            case 0:
                                L.TLong(getV(),"数据解析异常");
                                break;
                            default:
                                L.TLong(getV(),error.getMessage());
                        }
                    }

                    @Override
                    protected void onSuccess(LoginItem model) {
                        getV().hideDialog();
                        if (model.getCode() == 200) {
                            L.i(JSON.toJSONString(model));
                            // setBindPhone receives the whole LoginItem, not only its data.
                            getV().setBindPhone(model);
                        }else if(model.getCode()==201){
                            //token失败
                            UserManager.getInstance().logout();
                            Router.newIntent((Activity) getV())
                                    .to(LoginActivity.class)
                                    .launch();
                        }
                        // This runs after either branch, so for 201 the message is still toasted
                        // after the login screen has been launched.
                        L.TLong(getV(),model.getMessage());
                    }
                });
    }
}
