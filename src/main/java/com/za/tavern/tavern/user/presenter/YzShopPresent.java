/*
 * Loads pages of the goods list for YzShopFragment: getGoodsMechart sends the keyword, the page
 * number and a fixed page size. On code 200 it hands the response's data to updateList. The chain
 * is the same XApi scheduler, transformer and lifecycle binding used by the activity presenters.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.model.YzShopModel;
import com.za.tavern.tavern.user.otherfragment.YzShopFragment;
import com.za.tavern.tavern.utils.L;

public class YzShopPresent extends BasePresent<YzShopFragment> {
    /**
     * 获取商城列表数据（每页10条）
     */
    public void getGoodsMechart(String keyword,int page) {
        // The page size goes as the string "10", and the page number is passed as given, so the
        // fragment decides which page to ask for next.
        RetrofitManager.getInstance().getApiService("http://app.server.example")
                .getGoodsMerchant(keyword,page,"10")
                .compose(XApi.<YzShopModel>getScheduler())
                .compose(XApi.<YzShopModel>getApiTransformer())
                .compose(getV().<YzShopModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<YzShopModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 0:
                                // Toasts use the fragment's host activity because the view here is
                                // a fragment; getActivity() returns null once the fragment is
                                // detached.
                                L.TLong(getV().getActivity(), "数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV().getActivity(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV().getActivity(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(YzShopModel data) {
                        if (data.getCode() == 200) {
                            getV().updateList(data.getData());
                        }else {
                            L.TLong(getV().getActivity(), data.getMessage());
                        }
                    }
                });
    }

}
