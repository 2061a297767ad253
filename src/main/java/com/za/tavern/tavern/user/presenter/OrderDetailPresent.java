/*
 * Loads one order's detail for OrderDetailActivity and carries out the two order actions it
 * offers, cancel and refund. getOrderDetailInfo passes the result to setOrderDetail only on code
 * 200. cancelOrder and refund wrap their request in the loading dialog and finish the activity
 * when the server answers 200, so a successful action closes the screen instead of refreshing it.
 * Any other code, or a NetError, leaves the screen open with a toast.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.http.ToJsonFactory;
import com.za.tavern.tavern.user.activity.OrderDetailActivity;
import com.za.tavern.tavern.user.model.OrderDetailItem;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;

import java.util.HashMap;

public class OrderDetailPresent extends BasePresent<OrderDetailActivity> {

    /**
     * Both ids go to the server as given; here the user id is a parameter instead of being read
     * from UserManager.
     */
    public void getOrderDetailInfo(String orderNo, String userId) {
        RetrofitManager.getInstance().getApiService("https://api.tavern.example").getOrderDetailInfo(orderNo, userId)
                .compose(XApi.<OrderDetailItem>getScheduler())
                .compose(XApi.<OrderDetailItem>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<OrderDetailItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        // Types 0 and 1 map to fixed parse and network messages; every other
                        // NetError shows its own message.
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
                    protected void onSuccess(OrderDetailItem data) {
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            getV().setOrderDetail(data);
                        } else {
                            L.TLong(getV(), data.getMessage());
                        }
                    }
                });
    }

    /**
     * id is sent with a fixed second argument of "0"; the dialog opened here is closed in both
     * callbacks.
     */
    public void cancelOrder(String id) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("https://api.tavern.example").cancelOrder(id, "0")
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        getV().hideDialog();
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
                        getV().hideDialog();
                        if (data.getCode() == 200) {
                            // Success closes the activity instead of updating the displayed
                            // detail.
                            getV().finish();
                        } else {
                            L.TLong(getV(), data.getMessage());
                        }
                    }
                });
    }

    public void refund(String id) {
        getV().showDialog();
        // A capacity of 3 rounds up to a table of 4 with a resize threshold of 3, so the three
        // entries below fit without rehashing.
        HashMap<String, String> map = new HashMap<>(3);
        map.put("orderId", id);
        map.put("type", "0");
        // type is fixed to "0" and refundReson to the literal "refund", so callers supply only the
        // order id.
        map.put("refundReson", "refund");
        // ToJsonFactory.toJson turns the three-entry map into the argument passed to refund.
        RetrofitManager.getInstance().getApiService("https://api.tavern.example").refund(ToJsonFactory.toJson(map))
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        getV().hideDialog();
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
                        // The dialog closes before the code check so it goes away for error codes
                        // too; only 200 finishes the activity.
                        getV().hideDialog();
                        if (data.getCode() == 200) {
                            getV().finish();
                        } else {
                            L.TLong(getV(), data.getMessage());
                        }
                    }
                });
    }
}
