/*
 * Fetches shop detail keyed by a user id for ShopDetailFragment. The reply is logged as JSON and
 * handed to the fragment only when its code is 200; failures are logged and shown through the
 * fragment's retry view.
 */
package com.za.tavern.tavern.bussiness.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.bussiness.model.ShopFragmentDetailItem;
import com.za.tavern.tavern.bussiness.otherfragment.ShopDetailFragment;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.utils.L;

public class ShopDetailFragmentPresent extends BasePresent<ShopDetailFragment> {


    public void getShopDetailInfo(String userId) {
        // The user id is the only request value. The call runs through XApi's scheduler and API
        // transformers and is bound to the fragment's lifecycle, with no loading indicator toggled
        // here.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getShopFragmentDetailInfo(userId)
                .compose(XApi.<ShopFragmentDetailItem>getScheduler())
                .compose(XApi.<ShopFragmentDetailItem>getApiTransformer())
                .compose(getV().<ShopFragmentDetailItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShopFragmentDetailItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(ShopFragmentDetailItem shopFragmentDetailItem) {
                        // For other codes setShopDetailInfo is not called and nothing is shown to
                        // the user.
                        if (shopFragmentDetailItem.getCode() == 200) {
                            L.i(JSON.toJSONString(shopFragmentDetailItem));
                            getV().setShopDetailInfo(shopFragmentDetailItem);
                        }
                    }
                });
    }


}
