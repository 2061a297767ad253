/*
 * Sends a shop order and loads the user's address list for the order screen, handing results to
 * AddShopOrderActivity through getV(). Both requests follow the same chain: an API service from
 * RetrofitManager, XApi's scheduler and API transformers, then the view's lifecycle binding,
 * ending in an ApiSubscriber whose onFail and onSuccess update the view. Response code 200 passes
 * the payload to the view, 201 logs the user out and opens LoginActivity, and any other code shows
 * the server message.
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
import com.za.tavern.tavern.user.activity.AddShopOrderActivity;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.model.MyAddressListItem;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;

import okhttp3.RequestBody;

public class AddShopOrderPresent extends BasePresent<AddShopOrderActivity> {

    /**
     * Wraps the order request in a progress dialog: this showDialog is paired with hideDialog on
     * both the failure and the success path, so the dialog closes whatever the outcome.
     */
    public void order(RequestBody data) {
        getV().showDialog();
        // The compose steps run in this order (scheduler, API transformer, lifecycle binding), and
        // binding to the view's lifecycle keeps callbacks from reaching a view that has gone;
        // every request in these presenters repeats the same three steps.
        RetrofitManager.getInstance().getApiService("http://api.shop.example").getGoodsOrder(data)
                .compose(XApi.getScheduler()).compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                        getV().setRetryView(error);
                        // Failure type 1 shows the network-connection message and type 0 the
                        // data-parsing message; any other type shows the error's own message, and
                        // setRetryView has already run for every type.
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
                        if (model.getCode() == 200) {
                            // goPay receives only model.getData(), and only for code 200; no toast
                            // is shown on this path.
                            getV().goPay(model.getData());
                        }else if(model.getCode()==201){
                            getV().showToast(model.getMessage());
                            // Logout runs before the login screen is launched, and the cast to
                            // Activity requires the view to be an Activity subclass, otherwise it
                            // throws ClassCastException.
                            UserManager.getInstance().logout();
                            Router.newIntent((Activity) getV())
                                    .to(LoginActivity.class)
                                    .launch();
                        }else {
                            getV().showToast(model.getMessage());
                        }
                    }
                });
    }

    /**
     * Unlike order, this shows no progress dialog, so neither callback hides one; failures still
     * reach setRetryView.
     */
    public void getAddressList(String id) {
        RetrofitManager.getInstance().getApiService("http://api.shop.example").getAddressList(id)
                .compose(XApi.getScheduler()).compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MyAddressListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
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
                    protected void onSuccess(MyAddressListItem model) {
                        if (model.getCode() == 200) {
                            L.i(JSON.toJSONString(model));
                            getV().setAddressList(model);
                        }else if(model.getCode()==201){
                            // Code 201 here logs out and opens the login screen without the toast
                            // that order shows first.
                            UserManager.getInstance().logout();
                            Router.newIntent((Activity) getV())
                                    .to(LoginActivity.class)
                                    .launch();
                        }else {
                            // Other codes show the message with L.TLong rather than the view's
                            // showToast used in order.
                            L.TLong(getV(),model.getMessage());
                        }
                    }
                });
    }
}
