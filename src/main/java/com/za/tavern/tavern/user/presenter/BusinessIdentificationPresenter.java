/*
 * Sends merchant identification requests to the remote service and routes each reply into
 * BussinessIdentificationActivity. Each of the four methods builds a Retrofit call, passes it
 * through the library's scheduler and API transformers, binds it to the view's lifecycle, and
 * subscribes with an ApiSubscriber whose onSuccess or onFail calls back into the view. A body code
 * of 200 means success, and in three of the methods other codes show the server message. In
 * identificationStep1 a 201 also logs the user out and opens LoginActivity. The presenter declares
 * no fields of its own.
 */
package com.za.tavern.tavern.user.presenter;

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
import com.za.tavern.tavern.user.activity.BussinessIdentificationActivity;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.model.StatusReview1;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;

import okhttp3.RequestBody;

public class BusinessIdentificationPresenter extends BasePresent<BussinessIdentificationActivity> {

    /**
     * Submits the first identification step without opening a dialog; on code 200 the returned
     * data goes to step1Success.
     */
    public void identificationStep1(RequestBody body) {
        // bindToLifecycle ties the subscription to the view's lifecycle, so the callbacks below
        // stop arriving once that lifecycle ends.
        RetrofitManager.getInstance().getApiService("http://service.example")
                .identificationStep1(body)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        // Type 0 shows a data-parsing message and type 1 a network-connection
                        // message; any other type falls through to the error's own message text.
                        switch (error.getType()) {
                            case 0: {
                                L.TLong(getV(), "数据解析异常");

                                break;
                            }
                            case 1: {
                                L.TLong(getV(), "网络连接异常");

                                break;
                            }
                            default: {
                                L.TLong(getV(), error.getMessage());
                                break;
                            }
                        }
                    }

                    @Override
                    protected void onSuccess(SuccessModel data) {
                        if (data.getCode() == 200) {
                            getV().step1Success(data.getData());
                        } else if (data.getCode() == 201) {
                            // Code 201 is handled as an ended login: the message is shown,
                            // UserManager logs out, and LoginActivity is launched.
                            getV().showToast(data.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        } else {
                            // Any other code only shows the server message, and step1Success is
                            // not called.
                            getV().showToast(data.getMessage());
                        }

                    }

                });
    }

    /**
     * Loads the merchant's review status for userId; the dialog opened here is closed first in
     * both callbacks, so it does not stay up after a reply.
     */
    public void getInfo(String userId) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://service.example")
                .getMerchantStatusReview(userId)
                .compose(XApi.<StatusReview1>getScheduler())
                .compose(XApi.<StatusReview1>getApiTransformer())
                .compose(getV().<StatusReview1>bindToLifecycle())
                .subscribe(new ApiSubscriber<StatusReview1>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error + "error");
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 0: {
                                L.TLong(getV(), "数据解析异常");
                                break;
                            }
                            case 1: {
                                L.TLong(getV(), "网络连接异常");
                                break;
                            }
                            default: {
                                L.TLong(getV(), error.getMessage());
                                break;
                            }
                        }
                    }

                    @Override
                    protected void onSuccess(StatusReview1 data) {
                        getV().hideDialog();
                        // Unlike identificationStep1, code 201 gets no special handling here and
                        // is shown like any other non-200 message.
                        if (data.getCode() == 200) {
                            getV().updateInfo(data.getData());
                        } else {
                            L.TLong(getV(), data.getMessage());
                        }

                    }

                });
    }

    /**
     * Adds a bound account; name is not sent with the request, it is only handed back to
     * getAddBindAccountResult on code 200 so the view knows which account was added.
     */
    public void getAddBindAccount(RequestBody body, String name) {
        RetrofitManager.getInstance().getApiService("http://service.example")
                .getAddBindAccount(body)
                .compose(XApi.<BaseModel>getScheduler())
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failures only log and set the retry view; no toast is shown for this
                        // request.
                        L.i(error + "error");
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(BaseModel data) {

                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            getV().getAddBindAccountResult(name);
                        } else {
                            L.TLong(getV(), data.getMessage());
                        }

                    }

                });
    }


    /**
     * Fetches the accounts bound to userId and passes the whole BindAccountListBean to the view's
     * getAccountBoundList on code 200.
     */
    public void getAccountBoundList(String userId) {
        getV().showDialog();

        RetrofitManager.getInstance().getApiService("http://service.example")
                .getBindAccountListBean(userId)
                .compose(XApi.<BindAccountListBean>getScheduler())
                .compose(XApi.<BindAccountListBean>getApiTransformer())
                .compose(getV().<BindAccountListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<BindAccountListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();

                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(BindAccountListBean data) {
                        getV().hideDialog();

                        // A non-200 code only closes the dialog; no message is shown and
                        // getAccountBoundList is not called.
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            getV().getAccountBoundList(data);
                        }

                    }

                });
    }
}
