/*
 * Presenter for the bound-account screen, with three requests to the same API: list the bound
 * accounts, add one, and remove one. Each request runs through the XApi scheduler and API
 * transformers, then the view's lifecycle binding, and is checked on the response code. Code 200
 * passes the result to the view's matching method. Code 201 logs the user out through UserManager
 * and opens LoginActivity. Any other code shows a toast. Only the list request shows a progress
 * dialog, and only it toasts network failures.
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
import com.za.tavern.tavern.model.BaseModel;
import com.za.tavern.tavern.model.BindAccountListBean;
import com.za.tavern.tavern.user.activity.AccountBoundActivity;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.utils.L;

import okhttp3.RequestBody;

public class AccountBoundListPresent extends BasePresent<AccountBoundActivity> {
    /**
     * Shows the dialog before the request; both onFail and onSuccess hide it, so it closes either
     * way.
     */
    public void getAccountBoundList(String userId){
        getV().showDialog();
        // The compose steps apply in order: thread scheduling, then XApi's API transformer, then
        // binding to the view's lifecycle.
        RetrofitManager
                .getInstance()
                .getApiService("http://api.server.example")
                .getBindAccountListBean(userId)
                .compose(XApi.<BindAccountListBean>getScheduler())
                .compose(XApi.<BindAccountListBean>getApiTransformer())
                .compose(getV().<BindAccountListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<BindAccountListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                        // Passes the error to the view before the toast is chosen.
                        getV().setRetryView(error);
                        // Parse errors and connection errors get fixed messages. Every other
                        // failure shows the error's own message.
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
                    protected void onSuccess(BindAccountListBean bindAccountListBean) {
                        getV().hideDialog();
                        // Only 200 reaches the view's list callback; the bean is logged as JSON
                        // first.
                        if (bindAccountListBean.getCode() == 200) {
                            L.i(JSON.toJSONString(bindAccountListBean));
                            getV().getAccountBoundList(bindAccountListBean);
                        } else if(bindAccountListBean.getCode() == 201){
                            getV().showToast(bindAccountListBean.getMessage());
                            UserManager.getInstance().logout();
                            // Logout runs before LoginActivity is launched, so the login screen
                            // opens with the user already cleared.
                            Router.newIntent((Activity) getV()).to(LoginActivity.class).launch();
                        }else{
                            L.TLong(getV(), bindAccountListBean.getMessage());
                        }
                    }
                });
    }
    /**
     * Takes a prepared request body. No dialog is shown, and a failure only logs the error and
     * calls setRetryView, with no toast.
     */
    public void getAddBindAccount(RequestBody body){
        RetrofitManager
                .getInstance()
                .getApiService("http://api.server.example")
                .getAddBindAccount(body)
                .compose(XApi.<BaseModel>getScheduler())
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);

                    }

                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        if (baseModel.getCode() == 200) {
                            L.i(JSON.toJSONString(baseModel));
                            getV().getAddBindAccountResult(baseModel);
                        } else if(baseModel.getCode() == 201){
                            UserManager.getInstance().logout();
                            Router.newIntent((Activity) getV()).to(LoginActivity.class).launch();
                        }else{
                            // Any code besides 200 and 201 shows this fixed text rather than the
                            // server's message.
                            L.TLong(getV(), "该账号已被绑定");
                        }
                    }
                });
    }
    /**
     * No dialog is shown, and a failure only logs the error and calls setRetryView. On success it
     * follows the same 200/201/other split as the list request.
     */
    public void getUnbindAccount(String userId){
        RetrofitManager
                .getInstance()
                .getApiService("http://api.server.example")
                .getUnbindAccount(userId)
                .compose(XApi.<BaseModel>getScheduler())
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);

                    }


                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        if (baseModel.getCode() == 200) {
                            L.i(JSON.toJSONString(baseModel));
                            getV().getUnbindAccountResult(baseModel);
                        } else if(baseModel.getCode() == 201){
                            getV().showToast(baseModel.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent((Activity) getV()).to(LoginActivity.class).launch();
                        }else{
                            L.TLong(getV(), baseModel.getMessage());
                        }
                    }
                });
    }
}
