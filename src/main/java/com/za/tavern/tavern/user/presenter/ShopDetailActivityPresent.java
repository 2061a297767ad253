/*
 * Loads one shop's details by shopId for ShopDetailActivity and passes the whole ShopDetailItem to
 * setShopDetailInfo on code 200. Like SettingPresent it shows no loading dialog. Errors go to
 * setRetryView with a toast, and a non-200 body only toasts the server message.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.ShopDetailActivity;
import com.za.tavern.tavern.user.model.ShopDetailItem;
import com.za.tavern.tavern.utils.L;

public class ShopDetailActivityPresent extends BasePresent<ShopDetailActivity>{
    /**
     * shopId is forwarded unchanged. Repeated calls start separate requests, and each success
     * calls setShopDetailInfo again.
     */
    public void getShopDetailInfo(String shopId) {
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getShopDetailInfo(shopId)
                .compose(XApi.<ShopDetailItem>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<ShopDetailItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShopDetailItem>() {
                    @Override
                    protected void onFail(NetError error) {

                        L.i(error + "error");
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case NetError.ParseError:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case NetError.NoConnectError:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(ShopDetailItem shopDetailItem) {
                        // The body is logged as JSON only on success; a non-200 response is not
                        // logged, only toasted.
                        if (shopDetailItem.getCode() == 200) {
                            L.i(JSON.toJSONString(shopDetailItem));
                            getV().setShopDetailInfo(shopDetailItem);

                        } else {
                            L.TLong(getV(), shopDetailItem.getMessage());
                        }
                    }
                });
    }
}
