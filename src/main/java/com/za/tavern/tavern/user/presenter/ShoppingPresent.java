/*
 * Loads data for the shopping tab fragment: a banner list for a given position and a paged search
 * of shop items by keyword. Both requests come from the RetrofitManager singleton and pass through
 * the XApi scheduler and API transformers and the fragment's lifecycle binding. Each delivers the
 * whole response bean to the fragment only when its code is 200. Neither opens a loading dialog,
 * and toasts take the fragment's host activity as their context.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.mainfragment.ShoppingFragment;
import com.za.tavern.tavern.user.model.BannerItem;
import com.za.tavern.tavern.user.model.ShopQueryBean;
import com.za.tavern.tavern.utils.L;

public class ShoppingPresent extends BasePresent<ShoppingFragment> {

    public ShoppingPresent() {

    }

    /**
     * Fetches banners for position; on a 200 code the response is logged as JSON with fastjson
     * before the full BannerItem goes to the fragment.
     */
    public void getBannerList(String position) {
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getBannerItem(position)
                .compose(XApi.<BannerItem>getScheduler())
                .compose(XApi.<BannerItem>getApiTransformer())
                .compose(getV().<BannerItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<BannerItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // The fragment sets up its retry view from the error before the toast;
                        // unlike the order presenter, there is no dialog to close here.
                        getV().setRetryView(error);
                        // Type 0 gives the parsing message, type 1 the connection message, and
                        // anything else the error's own text; getActivity supplies the context
                        // because the view is a fragment.
                        switch (error.getType()) {
                            case 0://数据错误
                                L.TLong(getV().getActivity(), "数据解析异常");
                                break;
                            case 1://网络连接错误
                                L.TLong(getV().getActivity(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV().getActivity(), error.getMessage());
                                break;
                        }

                    }

                    @Override
                    protected void onSuccess(BannerItem data) {
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            getV().getBannerList(data);

                        } else {
                            L.TLong(getV().getActivity(), data.getMessage());
                        }
                    }
                });
    }
    //请求search列表
    public void getShopQuery(String page, String key) {
        // Besides page and keyword, the current user's id from the UserManager singleton is sent,
        // read at the moment the request is built.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getShopQueryBean(page, key, UserManager.getInstance().getUserId())
                .compose(XApi.<ShopQueryBean>getScheduler())
                .compose(XApi.<ShopQueryBean>getApiTransformer())
                .compose(getV().<ShopQueryBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<ShopQueryBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 0://数据错误
                                L.TLong(getV().getActivity(), "数据解析异常");
                                break;
                            case 1://网络连接错误
                                L.TLong(getV().getActivity(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV().getActivity(), error.getMessage());
                                break;
                        }

                    }

                    @Override
                    protected void onSuccess(ShopQueryBean data) {
                        // Only a 200 code passes the result on; page and key are not stored by
                        // this presenter, so each call stands alone.
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            getV().getShopQueryResult(data);

                        } else {
                            L.TLong(getV().getActivity(), data.getMessage());
                        }
                    }
                });
    }
}
