/*
 * Serves OrderShopDetailActivity with five independent requests: the product order detail for the
 * current user, adding and removing the product from the user's collection, attribute data for a
 * sub-item, and a share record post. Each call is bound to the activity lifecycle. Each failure
 * handler sets the retry view and shows a toast chosen by NetError type. The two collection calls
 * share one view setter: collect passes the Long returned by the server and uncollect passes 0L,
 * and both treat code 201 by logging out and opening LoginActivity. No call here shows a loading
 * dialog.
 */
package com.za.tavern.tavern.user.presenter;

import android.app.Activity;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.OrderShopDetailActivity;
import com.za.tavern.tavern.user.model.BaseResponse;
import com.za.tavern.tavern.user.model.OrderShopDetailBean;
import com.za.tavern.tavern.user.model.ShopAttrBean;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.ToastUtil;

import okhttp3.RequestBody;

public class OrderShopDetailPresent extends BasePresent<OrderShopDetailActivity> {

    public void getOrderShopDetailBean(String orderId) {
        // The order id is paired with UserManager's current user id, so the caller supplies only
        // the order.
        RetrofitManager.getInstance().getApiService("https://api.tavern.example").getOrderShopDetailBean(orderId, UserManager.getInstance().getUserId())
                .compose(XApi.<OrderShopDetailBean>getScheduler())
                .compose(XApi.<OrderShopDetailBean>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<OrderShopDetailBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        // Types 0 and 1 get the fixed parse and network messages and other types
                        // fall back to the error's own message; the same block repeats in every
                        // callback below.
                        switch (error.getType()) {
                            case 0:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(OrderShopDetailBean data) {
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            // Only code 200 reaches the view, after the whole response is logged
                            // as JSON via fastjson.
                            getV().getOrderShopDetailResult(data);
                        } else {
                            L.TLong(getV(), data.getMessage());
                        }
                    }
                });
    }

    public void collect(String productId) {
        // The first argument is the fixed string "2", followed by the product id and the user id
        // from UserManager.
        RetrofitManager.getInstance().getApiService("https://api.tavern.example").addCollection("2", productId,UserManager.getInstance().getUserId())
                .compose(XApi.<BaseResponse<Long>>getScheduler())
                .compose(XApi.<BaseResponse<Long>>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<Long>>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 0:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(BaseResponse<Long> data) {
                        // Only collect and uncollect in this class check code 201; the detail,
                        // attribute and share calls just toast any non-200 code.
                        if (data.getCode() == 200) {
                            ToastUtil.showShort(getV(),"添加收藏成功");
                            // The Long payload is forwarded to setCollectioned as returned.
                            getV().setCollectioned(data.getData());
                        }else if (data.getCode() == 201){
                            getV().showToast(data.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent((Activity) getV())
                                    .to(LoginActivity.class)
                                    .launch();
                        } else {
                            L.TLong(getV(), data.getMessage());
                        }
                    }
                });
    }

    public void uncollect(String collectId) {
        // Sends only the collection id, not the product id, to deleteCollection2; no user id goes
        // with it.
        RetrofitManager.getInstance().getApiService("https://api.tavern.example").deleteCollection2(collectId)
                .compose(XApi.<BaseResponse<String>>getScheduler())
                .compose(XApi.<BaseResponse<String>>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 0:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(BaseResponse<String> data) {
                        if (data.getCode() == 200) {
                            ToastUtil.showShort(getV(),"取消收藏");
                            // Resets the view's collection value to 0L; the String payload of the
                            // reply is not read.
                            getV().setCollectioned(0L);
                        }else if (data.getCode() == 201){
                            // Same 201 handling as collect: toast, logout through UserManager,
                            // then LoginActivity via Router, whose cast requires the view to be an
                            // Activity.
                            getV().showToast(data.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent((Activity) getV())
                                    .to(LoginActivity.class)
                                    .launch();
                        } else {
                            L.TLong(getV(), data.getMessage());
                        }
                    }
                });
    }

    /**
     * mInit is final so the anonymous subscriber can capture it. It is never sent to the server
     * and only comes back with the result in getShopAttrBean, letting the view tell apart calls
     * made with true and with false.
     */
    public void getShopAttrInfo(final boolean mInit, String subId, RequestBody body) {
        // subId and the caller-built RequestBody are passed through unchanged.
        RetrofitManager.getInstance().getApiService("https://api.tavern.example").getShopAttrInfo(subId, body)
                .compose(XApi.<ShopAttrBean>getScheduler())
                .compose(XApi.<ShopAttrBean>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ShopAttrBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 0:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(ShopAttrBean data) {
                        // A non-200 attribute reply only shows a toast and the view is not called.
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            getV().getShopAttrBean(mInit,data);
                        } else {
                            L.TLong(getV(), data.getMessage());
                        }
                    }
                });
    }

    public void getShareRecord(RequestBody body) {
        // Posts a caller-built RequestBody. Failures go through the usual retry view and toast,
        // while a successful reply leads to no view call.
        RetrofitManager.getInstance().getApiService("https://api.tavern.example").getShareRecord(body)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 0:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(SuccessModel data) {
                    }
                });
    }
}
