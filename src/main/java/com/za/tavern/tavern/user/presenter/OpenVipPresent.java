/*
 * Runs the membership purchase for OpenVipActivity as two chained requests, and separately loads
 * the price. creatTradeId asks the server for a trade number for the current user. On code 200 it
 * passes that number to paySign, together with the payment type the caller gave. paySign then
 * gives the signed payload to the activity's Alipay or WeChat launcher. The loading dialog opened
 * at the start of creatTradeId stays up across both requests and is closed in whichever callback
 * ends the chain.
 */
package com.za.tavern.tavern.user.presenter;

import android.app.Activity;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.OpenVipActivity;
import com.za.tavern.tavern.user.model.SignBean;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.model.VipAmountResult;
import com.za.tavern.tavern.utils.L;

public class OpenVipPresent extends BasePresent<OpenVipActivity> {

    /**
     * type is not used by the trade request itself; it is captured for the paySign call made once
     * a trade number arrives.
     */
    public void creatTradeId(final String type) {
        getV().showDialog();
        // The trade number is requested for UserManager's current user id, and the stream is bound
        // to the activity lifecycle through bindToLifecycle.
        RetrofitManager.getInstance().getApiService("https://api.tavern.example").creatTradeId(UserManager.getInstance().getUserId())
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // Closes the dialog here because a failed first request means paySign
                        // never runs to close it.
                        getV().hideDialog();
                        getV().setRetryView(error);
                        // Error types 0 and 1 get fixed messages for data parsing and network
                        // connection failures; any other type shows the NetError's own message.
                        switch (error.getType()) {
                            case 0:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(SuccessModel data) {
                        if (data.getCode() == 200) {
                            String tradeNo = data.getData();
                            // The dialog is not hidden on this path; paySign's callbacks close it,
                            // so the trade number flows on with type unchanged.
                            paySign(tradeNo, type);
                        } else if (data.getCode() == 201) {
                            // Code 201 clears the session through UserManager.logout and opens
                            // LoginActivity; the cast requires the view to be an Activity.
                            getV().hideDialog();
                            getV().showToast(data.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent((Activity) getV())
                                    .to(LoginActivity.class)
                                    .launch();
                        } else {
                            getV().hideDialog();
                            L.TLong(getV(), data.getMessage());
                        }
                    }
                });
    }

    /**
     * Never calls showDialog, only hideDialog, pairing with the dialog opened in creatTradeId.
     */
    public void paySign(String tradeNo, final String type) {
        RetrofitManager.getInstance().getApiService("https://api.tavern.example").paySign(tradeNo, type)
                .compose(XApi.<SignBean>getScheduler())
                .compose(XApi.<SignBean>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SignBean>() {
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
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(SignBean data) {
                        // Hidden before the code check, so any reply, including an error code,
                        // ends the dialog.
                        getV().hideDialog();
                        if (data.getCode() == 200) {
                            // Type "1" passes only the signed result string to openAlipay; any
                            // other type, null included, passes the whole data object to
                            // openWepay.
                            if ("1".equals(type)) {
                                // 支付宝
                                getV().openAlipay(data.getData().getResult());
                            } else {
                                // 微信
                                getV().openWepay(data.getData());
                            }
                        } else {
                            L.TLong(getV(), data.getMessage());
                        }
                    }
                });
    }

    /**
     * Shows no dialog; only code 200 reaches getVipAmountResult, and any other code just shows a
     * toast.
     */
    public void getVipAmount() {
        RetrofitManager.getInstance().getApiService("https://api.tavern.example").getVipAmount()
                .compose(XApi.<VipAmountResult>getScheduler())
                .compose(XApi.<VipAmountResult>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<VipAmountResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 0:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(VipAmountResult data) {
                        if (data.getCode() == 200) {
                            getV().getVipAmountResult(data);
                        } else {
                            L.TLong(getV(), data.getMessage());
                        }
                    }
                });
    }
}
