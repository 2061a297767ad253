/*
 * Fetches one page of a shop's orders through the shop-order endpoint, filtered by type and
 * customer, and passes the reply's data list to MyOrderShopFragment. No progress indicator is
 * shown, and a failure goes to the fragment's retry view.
 */
package com.za.tavern.tavern.bussiness.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.bussiness.model.OrderBussinessOrderShopBean;
import com.za.tavern.tavern.bussiness.otherfragment.MyOrderShopFragment;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.utils.L;

public class MyOrderShopListPresent extends BasePresent<MyOrderShopFragment> {


    public void getOrderList(String page,String shopId,String type,String customerId) {
        // Parameters pass through unchanged in the order page, shop id, type, customer id. Binding
        // to the fragment's lifecycle stops the stream when the fragment ends.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getBussinessOrderShopList(page,shopId,type,customerId)
                .compose(XApi.<OrderBussinessOrderShopBean>getScheduler())
                .compose(XApi.<OrderBussinessOrderShopBean>getApiTransformer())
                .compose(getV().<OrderBussinessOrderShopBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<OrderBussinessOrderShopBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(OrderBussinessOrderShopBean loginItem) {
                        // For any code other than 200 the callback does nothing, so updateList is
                        // not called and the user sees no message.
                        if(loginItem.getCode()==200){
                            getV().updateList(loginItem.getData());
                        }
                    }
                });
    }


}
