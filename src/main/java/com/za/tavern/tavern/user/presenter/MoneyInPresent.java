/*
 * Runs a two-step payment request for MoneyInActivity. creatTradeId asks the server for a trade
 * number for the signed-in user and the amount, then hands that number straight to paySign.
 * paySign fetches the sign data and opens the chosen payment. The progress dialog shown at the
 * start stays up across both requests, and whichever step ends the chain hides it; both requests
 * send network errors to fail.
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
import com.za.tavern.tavern.user.activity.MoneyInActivity;
import com.za.tavern.tavern.user.model.SignBean;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;

/**
 * Presenter for MoneyInActivity: a recharge order for the amount, then its pay sign ("1" Alipay,
 * "2" WeChat).
 */
public class MoneyInPresent extends BasePresent<MoneyInActivity> {

    public void creatTradeId(String money, final String type) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("https://api.tavern.example").creatTradeId(UserManager.getInstance().getUserId(), money)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        fail(error);
                    }

                    @Override
                    protected void onSuccess(SuccessModel data) {
                        // Code 200 leaves the dialog showing because paySign continues the chain
                        // and hides it. data.getData() is passed on as the trade number.
                        if (data.getCode() == 200) {
                            paySign(data.getData(), type);
                        } else if (data.getCode() == 201) {
                            getV().hideDialog();
                            getV().showToast(data.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent((Activity) getV()).to(LoginActivity.class).launch();
                        } else {
                            getV().hideDialog();
                            L.TLong(getV(), data.getMessage());
                        }
                    }
                });
    }

    /**
     * Called from creatTradeId with the new trade number. type goes to the server unchanged and
     * also picks which payment is opened.
     */
    public void paySign(String tradeNo, final String type) {
        RetrofitManager.getInstance().getApiService("https://api.tavern.example").paySign(tradeNo, type)
                .compose(XApi.<SignBean>getScheduler())
                .compose(XApi.<SignBean>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SignBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        fail(error);
                    }

                    @Override
                    protected void onSuccess(SignBean data) {
                        // The dialog is hidden first, so it goes away for every answer the server
                        // gives this step.
                        getV().hideDialog();
                        if (data.getCode() == 200) {
                            // Only "1" opens Alipay with the result string. Any other type, not
                            // just "2", takes the WeChat path with the whole data object.
                            if ("1".equals(type)) {
                                getV().openAlipay(data.getData().getResult());
                            } else {
                                getV().openWepay(data.getData());
                            }
                        } else {
                            L.TLong(getV(), data.getMessage());
                        }
                    }
                });
    }

    /**
     * Shared by both requests: it hides the dialog and hands the error to the view's retry view.
     * It shows a fixed toast for parse and no-connection errors and the error's own message for
     * anything else.
     */
    private void fail(NetError error) {
        L.i(error + "error");
        getV().hideDialog();
        getV().setRetryView(error);
        switch (error.getType()) {
            case NetError.ParseError:
                L.TLong(getV(), "数据解析异常");
                break;
            case NetError.NoConnectError:
                L.TLong(getV(), "网络连接异常");
                break;
            default:
                L.TLong(getV(), error.getMessage());
                break;
        }
    }
}
