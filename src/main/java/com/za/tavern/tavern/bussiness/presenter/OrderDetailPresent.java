/*
 * Looks up one order's details by trade number for OrderDetailActivity. The reply is logged as
 * JSON and passed to the activity only when its code is 200, and a network or parse failure
 * switches the activity to its retry view.
 */
package com.za.tavern.tavern.bussiness.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.bussiness.activity.OrderDetailActivity;
import com.za.tavern.tavern.bussiness.model.BussinessOrderDetailItem;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.utils.L;

public class OrderDetailPresent extends BasePresent<OrderDetailActivity> {


    public void getOrderDetailInfo(String tradeNo) {
        // No dialog is shown around this call. The stream passes through XApi's scheduler and API
        // transformers and is bound to the activity's lifecycle.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getBussinessOrderDetailInfo(tradeNo)
                .compose(XApi.<BussinessOrderDetailItem>getScheduler())
                .compose(XApi.<BussinessOrderDetailItem>getApiTransformer())
                .compose(getV().<BussinessOrderDetailItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<BussinessOrderDetailItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(BussinessOrderDetailItem bussinessOrderDetailItem) {
                        // A reply with another code, say 404, is neither logged nor shown, and
                        // setOrderDetail is not called.
                        if (bussinessOrderDetailItem.getCode() == 200) {
                            L.i(JSON.toJSONString(bussinessOrderDetailItem));
                            getV().setOrderDetail(bussinessOrderDetailItem);
                        }
                    }
                });
    }


}
