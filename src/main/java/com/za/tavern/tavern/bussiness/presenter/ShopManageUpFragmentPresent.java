/*
 * Requests one page of the shop management list for ShopManageUpFragment, sending a page, a
 * length, wd and an id. Code-200 replies are logged as JSON and then handed to the fragment.
 */
package com.za.tavern.tavern.bussiness.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.bussiness.model.ShopListItem;
import com.za.tavern.tavern.bussiness.otherfragment.ShopManageUpFragment;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.utils.L;

public class ShopManageUpFragmentPresent extends BasePresent<ShopManageUpFragment> {


    public void getShopManageList(String page, String length, String wd, String id) {
        // All four strings go to the service unchanged in the order page, length, wd, id, and the
        // stream is bound to the fragment's lifecycle.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getShopManageList(page, length, wd, id)
                .compose(XApi.<ShopListItem>getScheduler())
                .compose(XApi.<ShopListItem>getApiTransformer())
                .compose(getV().<ShopListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShopListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(ShopListItem shopListItem) {
                       // Loading is cleared on every successful reply before the code check. A
                       // reply with code 500 still ends the indicator, even though the list is not
                       // updated.
                       getV().hideLoading();
                        if (shopListItem.getCode() == 200) {
                            L.i(JSON.toJSONString(shopListItem));
                            getV().setShopManageList(shopListItem);
                        }
                    }
                });
    }


}
