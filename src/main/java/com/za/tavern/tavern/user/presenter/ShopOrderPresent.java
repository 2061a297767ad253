/*
 * Drives an order detail screen: it fetches one order's detail, cancels it, asks for a refund and
 * confirms receipt, each as a network call whose outcome goes back to the attached
 * ShopOrderActivity. Every method shows the activity's loading dialog and builds its request from
 * the RetrofitManager singleton. The request then runs through the XApi scheduler and API
 * transformers and the view's lifecycle binding, and each callback hides the dialog again.
 * Transport failures are turned into long toasts chosen by error type. The detail, cancel and
 * confirm calls pass a reply to the view only when its code is 200 and toast the server message
 * otherwise.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.http.ToJsonFactory;
import com.za.tavern.tavern.user.activity.ShopOrderActivity;
import com.za.tavern.tavern.user.model.ShopOrderDetailBean;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;

import java.util.HashMap;

//订单详情
public class ShopOrderPresent extends BasePresent<ShopOrderActivity> {
    public ShopOrderPresent() {

    }

    /**
     * Requests the detail of orderId with the fixed second argument "0" and hands only the inner
     * data object, not the whole bean, to the activity.
     */
    public void getShopOrderDetailInfo(String orderId) {
        // The dialog is opened before the request is built; both callbacks below close it, so
        // removing either hideDialog call would leave it on screen after that outcome.
        getV().showDialog();
        // The scheduler transformer comes first, then the API transformer, then the lifecycle
        // binding, which ties the subscription to the activity's lifecycle so callbacks stop once
        // the screen is gone.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getShopOrderDetailInfo(orderId, "0")
                .compose(XApi.<ShopOrderDetailBean>getScheduler())
                .compose(XApi.<ShopOrderDetailBean>getApiTransformer())
                .compose(getV().<ShopOrderDetailBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShopOrderDetailBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failure path: the error is logged, the activity receives it to set up
                        // its retry view, the dialog is closed, and then a toast is picked from
                        // the error type.
                        L.i(error + "error");
                        getV().setRetryView(error);
                        getV().hideDialog();
                        // Type 0 shows the data parsing message and type 1 the connection message;
                        // any other type falls back to the error's own message text.
                        switch (error.getType()) {
                            case 0://数据错误
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case 1://网络连接错误
                                L.TLong(getV(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }

                    }

                    @Override
                    protected void onSuccess(ShopOrderDetailBean data) {
                        getV().hideDialog();
                        // A delivered response can still carry a non-200 code; then nothing is
                        // passed to the view and the server's message is toasted instead.
                        if (data.getCode() == 200) {
                            getV().getShopOrderDetailBean(data.getData());
                        } else {
                            L.TLong(getV(), data.getMessage());
                        }
                    }
                });
    }

    //请求取消订单
    public void cancelOrder(String orderId) {
        // Cancels orderId, sending the fixed second argument "1"; cancelOrderResult takes no data,
        // so on success only the 200 code decides whether the view is told.
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example")
                .cancelOrder(orderId, "1")
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        getV().hideDialog();
                        switch (error.getType()) {
                            case 0://数据错误
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case 1://网络连接错误
                                L.TLong(getV(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }

                    }

                    @Override
                    protected void onSuccess(SuccessModel data) {
                        getV().hideDialog();
                        if (data.getCode() == 200) {
                            getV().cancelOrderResult();
                        } else {
                            L.TLong(getV(), data.getMessage());
                        }
                    }
                });
    }

    //申请退款
    public void refund(String orderId) {
        getV().showDialog();
        // The refund body is built from a map of three entries: orderId, type "0" and a fixed
        // reason value under the key refundReson.
        HashMap<String, String> map = new HashMap<>(3);
        map.put("orderId", orderId);
        map.put("type", "0");
        map.put("refundReson", "refund");
        // Unlike the other calls, this request sends the whole map as one string serialized by
        // ToJsonFactory rather than as separate arguments.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .refund(ToJsonFactory.toJson(map))
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        getV().hideDialog();
                        switch (error.getType()) {
                            case 0://数据错误
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case 1://网络连接错误
                                L.TLong(getV(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }

                    }

                    @Override
                    protected void onSuccess(SuccessModel data) {
                        getV().hideDialog();
                        data.getCode();
                    }
                });
    }

    //确认收货
    public void confirmReceipt(String orderId, int type) {
        // Confirms receipt of orderId; type is passed through unchanged as an int, whereas the
        // detail and cancel calls send fixed strings.
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example")
                .confirmReceipt(orderId, type)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        getV().hideDialog();
                        switch (error.getType()) {
                            case 0://数据错误
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case 1://网络连接错误
                                L.TLong(getV(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }

                    }

                    @Override
                    protected void onSuccess(SuccessModel data) {
                        getV().hideDialog();
                        // Only a 200 code triggers confirmReceiptResult on the activity; any other
                        // code is shown to the user as the server's message.
                        if (data.getCode() == 200) {
                            getV().confirmReceiptResult();
                        } else {
                            L.TLong(getV(), data.getMessage());
                        }
                    }
                });
    }


}
