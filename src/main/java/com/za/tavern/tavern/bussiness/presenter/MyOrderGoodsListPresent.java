/*
 * Fetches one page of orders for a shop, filtered by type and customer, and passes the reply's
 * data list to MyOrderYzFragment. No progress indicator is toggled here, and a failure is logged
 * and handed to the fragment's retry view.
 */
package com.za.tavern.tavern.bussiness.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.bussiness.model.OrderBussinessOrderYzBean;
import com.za.tavern.tavern.bussiness.otherfragment.MyOrderYzFragment;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.utils.L;

public class MyOrderGoodsListPresent extends BasePresent<MyOrderYzFragment> {


    public void getOrderList(String page,String shopId,String type,String customerId) {
        // Arguments go to the service in the same order they arrive: page, shop id, type, customer
        // id. The call is bound to the fragment's lifecycle.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getBussinessOrderList(page,shopId,type,customerId)
                .compose(XApi.<OrderBussinessOrderYzBean>getScheduler())
                .compose(XApi.<OrderBussinessOrderYzBean>getApiTransformer())
                .compose(getV().<OrderBussinessOrderYzBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<OrderBussinessOrderYzBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(OrderBussinessOrderYzBean loginItem) {
                        // Only the data list, not the whole reply, reaches the fragment, and only
                        // for code 200; for other codes updateList is not called and nothing is
                        // shown.
                        if(loginItem.getCode()==200){
                            getV().updateList(loginItem.getData());
                        }
                    }
                });
    }


}
