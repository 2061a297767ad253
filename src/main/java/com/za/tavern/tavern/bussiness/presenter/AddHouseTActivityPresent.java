/*
 * Loads a house's order settings by id for AddHouseTFragment. A dialog covers the request, which
 * runs through XApi's scheduler and API transformers and the fragment's lifecycle binding. The
 * dialog is hidden on both outcomes. A code-200 HouseOrdertem reply goes to setOrderInfo, and a
 * failure sends the NetError to the retry view.
 */
package com.za.tavern.tavern.bussiness.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.bussiness.model.HouseOrdertem;
import com.za.tavern.tavern.bussiness.otherfragment.AddHouseTFragment;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.utils.L;

public class AddHouseTActivityPresent extends BasePresent<AddHouseTFragment> {

    public void getData(String houseId){
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").getOrderInfo(houseId)
                .compose(XApi.<HouseOrdertem>getScheduler())
                .compose(XApi.<HouseOrdertem>getApiTransformer())
                .compose(getV().<HouseOrdertem>bindToLifecycle())
                .subscribe(new ApiSubscriber<HouseOrdertem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().hideDialog();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(HouseOrdertem data) {
                        getV().hideDialog();
                        // Any other code ends silently, with no toast and no change to the
                        // fragment.
                        if (data.getCode()==200){
                            L.i(JSON.toJSONString(data));
                            getV().setOrderInfo(data);
                        }

                    }
                });
    }

}
