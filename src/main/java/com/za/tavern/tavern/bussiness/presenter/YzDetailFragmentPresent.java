package com.za.tavern.tavern.bussiness.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.bussiness.model.YzDetailFragmentItem;
import com.za.tavern.tavern.bussiness.otherfragment.YzDetailFragment;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.utils.L;

/**
 * Presenter for YzDetailFragment. It fetches detail for a single goodsId.
 */
public class YzDetailFragmentPresent extends BasePresent<YzDetailFragment> {


    /**
     * Failures are logged and passed to setRetryView. Nothing else changes in the view.
     */
    public void getYzDetailInfo(String goodsId) {
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getYzDetailInfo(goodsId)
                .compose(XApi.<YzDetailFragmentItem>getScheduler())
                .compose(XApi.<YzDetailFragmentItem>getApiTransformer())
                .compose(getV().<YzDetailFragmentItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<YzDetailFragmentItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(YzDetailFragmentItem yzDetailFragmentItem) {
                        // hideLoading runs for every successful response, whatever its code. Only
                        // code 200 is logged and passed to setYzDetailInfo.
                        getV().hideLoading();
                        if (yzDetailFragmentItem.getCode() == 200) {
                            L.i(JSON.toJSONString(yzDetailFragmentItem));
                            getV().setYzDetailInfo(yzDetailFragmentItem);
                        }
                    }
                });
    }


}
