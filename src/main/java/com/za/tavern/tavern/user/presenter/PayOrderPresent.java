/*
 * Drives the payment screen PayOrderActivity: a paged balance list, turning an order id into a
 * trade id, fetching a payment signature for the chosen pay type, and loading an order's timing
 * data. creatTradeId and paySign form a chain. creatTradeId opens the loading dialog and, on code
 * 200, passes the returned trade id straight into paySign, which closes the dialog and routes the
 * signed result to the view by payType. Each request is built through RetrofitManager, passed
 * through XApi's transformers and the view's lifecycle binding, and answered on getV(). The class
 * keeps no fields.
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
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.PayOrderActivity;
import com.za.tavern.tavern.user.model.BalanceBean;
import com.za.tavern.tavern.user.model.PayOrderTimeBean;
import com.za.tavern.tavern.user.model.SignBean;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;

public class PayOrderPresent extends BasePresent<PayOrderActivity> {

    /**
     * page is sent unchanged, together with the user id read from UserManager and the constant
     * "10". The dialog shown first is hidden in both callbacks.
     */
    public void getMyBalanceList(final int page) {
        getV().showDialog();
        RetrofitManager
                .getInstance()
                .getApiService("http://server.example")
                .getMyUserBalanceList(UserManager.getInstance().getUserId(), "10", page)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BalanceBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        //请求失败
                        getV().hideDialog();
                        getV().setRetryView(error);
                        // After the dialog is hidden and the retry view is shown, a toast is
                        // chosen by error type. BusinessError has no statements, so it falls
                        // through into the AuthError/default branch and shows error.getMessage().
                        switch (error.getType()) {
                            case NetError.ParseError:
                                //数据解析错误
                                L.TLong(getV(), "数据解析异常");
                                break;
                            // 连接网络失败
                            case NetError.NoConnectError:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            // 数据为空,业务错误等
                            case NetError.BusinessError:

                            case NetError.AuthError:
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(BalanceBean model) {
                        getV().hideDialog();
                        // Code 200 passes the bean to the view's getMyBalanceList. Code 201 shows
                        // the message, logs out and opens LoginActivity, and any other code only
                        // toasts the message.
                        if (model.getCode() == 200) {
                            L.i(JSON.toJSONString(model));


                            getV().getMyBalanceList(model);
                        } else if (model.getCode() == 201) {
                            getV().showToast(model.getMessage());
                            //退出登录
                            UserManager.getInstance().logout();
                            Router.newIntent((Activity) getV())
                                    .to(LoginActivity.class)
                                    .launch();
                        } else {
                            L.TLong(getV(), model.getMessage());
                        }
                    }
                });
    }



    /**
     * payType is final so that the subscriber can forward it to paySign. The dialog shown here is
     * deliberately left open after a 200 reply, because paySign takes over and hides it when its
     * own call ends. Every other outcome hides it within this method.
     */
    public void creatTradeId(String orderId,final String payType) {
        getV().showDialog();
        RetrofitManager
                .getInstance()
                .getApiService("http://server.example")
                .creatTradeId2(orderId)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        //请求失败
                         getV().hideDialog();
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case NetError.ParseError:
                                //数据解析错误
                                L.TLong(getV(), "数据解析异常");
                                break;
                            // 连接网络失败
                            case NetError.NoConnectError:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            // 数据为空,业务错误等
                            case NetError.BusinessError:

                            case NetError.AuthError:
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(SuccessModel response) {
                        if (response.getCode() == 200) {
                            String tradeId = response.getData();
                            // The trade id from response.getData() is used as returned. For
                            // example, a reply with code 200 whose data is some id T leads to
                            // paySign(T, payType).
                            paySign(tradeId,payType);
                        } else {
                            // A non-200 code ends the chain here, so the dialog opened by
                            // creatTradeId must be closed in this branch.
                            getV().hideDialog();
                            L.TLong(getV(), response.getMessage());
                        }
                    }
                });
    }


    /**
     * Public, so it can also be called directly with an existing trade id. It never shows the
     * dialog itself, but it hides it in both callbacks, which closes the dialog left open by
     * creatTradeId.
     */
    public void paySign(String tradeId, final String payType) {
        RetrofitManager
                .getInstance()
                .getApiService("http://server.example")
                .paySign(tradeId, payType)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SignBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        //请求失败
                        getV().hideDialog();
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case NetError.ParseError:
                                //数据解析错误
                                L.TLong(getV(), "数据解析异常");
                                break;
                            // 连接网络失败
                            case NetError.NoConnectError:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            // 数据为空,业务错误等
                            case NetError.BusinessError:

                            case NetError.AuthError:
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(SignBean response) {
                        // The dialog is hidden before the code check so that it closes for every
                        // code and every pay type.
                        getV().hideDialog();
                        if (response.getCode() == 200) {
                            // payType selects the view action: "1" passes getData().getResult() to
                            // openAlipay, "2" passes the whole data object to openWepay, and "0"
                            // calls balancePay with no data. Any other value matches no branch, so
                            // after a 200 reply the view gets no call.
                            if ("1".equals(payType)) {
                                getV().openAlipay(response.getData().getResult());
                            } else if ("2".equals(payType)) {
                                getV().openWepay(response.getData());
                            } else if ("0".equals(payType)) {
                                getV().balancePay();
                            }
                        } else {
                            L.TLong(getV(), response.getMessage());
                        }
                    }
                });
    }



    /**
     * orderId and orderType are both passed to the request as given.
     */
    public void getPayOrderTimeBean(String orderId, final String orderType) {
        RetrofitManager
                .getInstance()
                .getApiService("http://server.example")
                .getPayOrderTimeBean(orderId,orderType)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<PayOrderTimeBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        //请求失败
                        getV().hideDialog();
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case NetError.ParseError:
                                //数据解析错误
                                L.TLong(getV(), "数据解析异常");
                                break;
                            // 连接网络失败
                            case NetError.NoConnectError:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            // 数据为空,业务错误等
                            case NetError.BusinessError:

                            case NetError.AuthError:
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(PayOrderTimeBean response) {
                        // No code check is made here: every parsed PayOrderTimeBean, whatever its
                        // code, goes to getPayOrderTime.
                        getV().hideDialog();
                        getV().getPayOrderTime(response);
                    }
                });
    }
}
