/*
 * Loads a house's introduction data by id for AddHouseSFragment. A dialog covers the request,
 * which runs through XApi's scheduler and API transformers and the fragment's lifecycle binding.
 * The dialog is hidden on success and on failure. Only a code-200 reply reaches setIntroduceInfo;
 * a failure sends the NetError to the retry view.
 */
package com.za.tavern.tavern.bussiness.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.bussiness.model.HouseIntroduceItem;
import com.za.tavern.tavern.bussiness.otherfragment.AddHouseSFragment;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.utils.L;

public class AddHouseSActivityPresent extends BasePresent<AddHouseSFragment> {

    public void getData(String houseId){
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").getIntroduce(houseId)
                .compose(XApi.<HouseIntroduceItem>getScheduler())
                .compose(XApi.<HouseIntroduceItem>getApiTransformer())
                .compose(getV().<HouseIntroduceItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<HouseIntroduceItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().hideDialog();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(HouseIntroduceItem data) {
                        getV().hideDialog();
                        // Other codes end silently, with no toast and no change to the fragment.
                        if (data.getCode()==200){
                            L.i(JSON.toJSONString(data));
                            getV().setIntroduceInfo(data);
                        }

                    }
                });
    }
}
