/*
 * Loads one page of a merchant's balance entries between two dates for MyBalancetListActivity. The
 * call is wrapped in a progress dialog that is hidden on either outcome, and the reply reaches the
 * activity only when its code is 200.
 */
package com.za.tavern.tavern.bussiness.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.bussiness.activity.MyBalancetListActivity;
import com.za.tavern.tavern.bussiness.model.MyBalanceListItem;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.utils.L;

public class MyBalanceListPresent extends BasePresent<MyBalancetListActivity> {


    /**
     * The service call takes page second, before the dates, unlike this signature. Keep that
     * mapping when either signature changes.
     */
    public void getMyBalanceList(String merchantId,String startDate,String endDate,String page,String pageSize) {
        getV().showDialog();
        // The stream goes through XApi's scheduler and API transformers and is bound to the
        // activity's lifecycle, so it stops once the activity ends.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getMyBalanceList(merchantId,page,startDate,endDate,pageSize)
                .compose(XApi.<MyBalanceListItem>getScheduler())
                .compose(XApi.<MyBalanceListItem>getApiTransformer())
                .compose(getV().<MyBalanceListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyBalanceListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().hideDialog();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(MyBalanceListItem loginItem) {
                       getV().hideDialog();
                        // A reply with any other code, for example 500, only closes the dialog:
                        // nothing is logged, toasted or passed to the activity.
                        if(loginItem.getCode()==200){
                            L.i(JSON.toJSONString(loginItem));
                            getV().getMyBalanceList(loginItem);
                        }
                    }
                });
    }


}
