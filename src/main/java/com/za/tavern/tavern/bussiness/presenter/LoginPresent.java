/*
 * Sends a login request body to the API and reports the outcome to LoginActivity. A progress
 * dialog is shown before the call and hidden on either outcome. A failure switches the activity to
 * its retry view, and every reply is toasted with its server message whatever its code.
 */
package com.za.tavern.tavern.bussiness.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.model.LoginItem;
import com.za.tavern.tavern.utils.L;

import okhttp3.RequestBody;

public class LoginPresent extends BasePresent<LoginActivity> {


    /**
     * The caller builds the request body. The call runs through XApi's scheduler and API
     * transformers and is bound to the activity's lifecycle, so the stream ends with the activity.
     */
    public void login(RequestBody requestBodys) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example")
                .login(requestBodys)
                .compose(XApi.<LoginItem>getScheduler())
                .compose(XApi.<LoginItem>getApiTransformer())
                .compose(getV().<LoginItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<LoginItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().hideDialog();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(LoginItem loginItem) {
                       getV().hideDialog();
                        // Only code 200 hands the item to setLoginInfo; any other code, say 401,
                        // just gets its message toasted below.
                        if(loginItem.getCode()==200){
                            getV().setLoginInfo(loginItem);
                        }
                        L.TShort(getV(),loginItem.getMessage());
                    }
                });
    }


}
