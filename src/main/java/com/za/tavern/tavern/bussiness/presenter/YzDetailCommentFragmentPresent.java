/*
 * Loads one page of comments for a goods id and customer id into HouseCommentListFragment.
 * Code-200 replies are logged as JSON before being handed over, and failures are logged and passed
 * to the fragment's retry view.
 */
package com.za.tavern.tavern.bussiness.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.bussiness.model.YzDetailCommentItem;
import com.za.tavern.tavern.bussiness.otherfragment.HouseCommentListFragment;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.utils.L;

public class YzDetailCommentFragmentPresent extends BasePresent<HouseCommentListFragment> {


    public void getYzCommentDetailInfo(String page,String goodsId,String customerId) {
        // Arguments go to the service in the order page, goods id, customer id, and the
        // subscription is bound to the fragment's lifecycle.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getYzCommmentDetailInfo(page,goodsId,customerId)
                .compose(XApi.<YzDetailCommentItem>getScheduler())
                .compose(XApi.<YzDetailCommentItem>getApiTransformer())
                .compose(getV().<YzDetailCommentItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<YzDetailCommentItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(YzDetailCommentItem yzDetailCommentItem) {
                        // hideLoading runs before the code check, so any successful reply clears
                        // the fragment's loading state whatever its code. Only code 200 passes the
                        // comments on to the fragment.
                        getV().hideLoading();
                        if (yzDetailCommentItem.getCode() == 200) {
                            L.i(JSON.toJSONString(yzDetailCommentItem));
                            getV().setYzCommentDetailInfo(yzDetailCommentItem);
                        }
                    }
                });
    }


}
