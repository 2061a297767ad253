/*
 * Drives the merchant detail screen: each public method sends one request through the
 * RetrofitManager service and reports back to the YzDetailActivity that getV() returns. Every
 * chain composes the XApi scheduler, then the XApi response transformer, then the view's
 * bindToLifecycle, so callbacks stop once the activity's lifecycle ends. Failures arrive in onFail
 * as a NetError. Except in getShareRecord, a failure ends in a toast chosen by the error type.
 * onSuccess checks the response's own code: 200 passes data to the view, and for the collection
 * and phone calls 201 logs the user out and opens LoginActivity. collect and uncollect share the
 * view's collection state through setCollectioned.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.YzDetailActivity;
import com.za.tavern.tavern.user.model.BaseResponse;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.model.YzDetailItem;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.ToastUtil;

import okhttp3.RequestBody;

public class YzDetailActivityPresent extends BasePresent<YzDetailActivity> {

    /**
     * All five arguments go to getUserYzDetailInfo unchanged and in this order, so callers must
     * keep that order; the YzDetailItem result is handed whole to setYzDetailInfo.
     */
    public void getYzDetailInfo(String merchantId, String userId,
                                String goodId, String location, String type) {
        RetrofitManager.getInstance().getApiService("http://app.server.example")
                .getUserYzDetailInfo(merchantId, userId, goodId, location, type)
                .compose(XApi.<YzDetailItem>getScheduler())
                .compose(XApi.<YzDetailItem>getApiTransformer())
                .compose(getV().<YzDetailItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<YzDetailItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        // Type 0 shows the parse-failure text and type 1 the network-failure text;
                        // any other type falls back to the NetError's own message.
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
                    protected void onSuccess(YzDetailItem data) {
                        // Loading is hidden before the code is checked, so it disappears for an
                        // error code as well as for 200.
                        getV().hideLoading();
                        // Unlike the collection and phone calls, a 201 here gets no logout: it
                        // falls into the else branch and only shows the server message.
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            getV().setYzDetailInfo(data);
                        }else {
                            L.TLong(getV(), data.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the current user's id from UserManager, then both arguments in the given order, to the
     * addHistory endpoint; the caller supplies no user id.
     */
    public void addHistory(String mechangId,long merchartId){
        RetrofitManager.getInstance().getApiService("http://app.server.example")
                .addHistory(UserManager.getInstance().getUserId(),mechangId,merchartId)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // No retry view is set on this path, unlike the other calls, so a failure
                        // only shows a toast and leaves the screen as it was.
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

    /**
     * 收藏店铺
     */
    public void collect(String merchartId) {
        RetrofitManager.getInstance().getApiService("http://app.server.example")
                .addCollection("0",merchartId, UserManager.getInstance().getUserId())
                .compose(XApi.<BaseResponse<Long>>getScheduler())
                .compose(XApi.<BaseResponse<Long>>getApiTransformer())
                .compose(getV().<BaseResponse<Long>>bindToLifecycle())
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
                        // On 200 the Long from the response body becomes the view's collection
                        // state, which uncollect later resets to 0L.
                        if (data.getCode() == 200) {
                            ToastUtil.showShort(getV(), "添加收藏成功");
                            getV().setCollectioned(data.getData());
                        }else if (data.getCode() == 201){
                            getV().showToast(data.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        }else {
                            L.TLong(getV(), data.getMessage());
                        }

                    }
                });
    }

    /**
     * 取消收藏
     */
    public void uncollect(String collectionId) {
        RetrofitManager.getInstance().getApiService("http://app.server.example")
                .deleteCollection2(collectionId)
                .compose(XApi.<BaseResponse<String>>getScheduler())
                .compose(XApi.<BaseResponse<String>>getApiTransformer())
                .compose(getV().<BaseResponse<String>>bindToLifecycle())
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
                            // Writing 0L resets the state that collect filled from the server's
                            // Long, so after a successful removal the view's value is always 0.
                            getV().setCollectioned(0L);
                        }else if (data.getCode() == 201){
                            getV().showToast(data.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        }else {
                            ToastUtil.showShort(getV(),data.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取商家电话
     */
    public void getPhone(String merchartId) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://app.server.example")
                .getMerchantPhone(UserManager.getInstance().getUserId(), merchartId)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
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
                        getV().hideDialog();
                        if (data.getCode() == 200) {
                            // On 200 the response's data goes unchanged to the view's contact
                            // method; any code other than 200 or 201 only shows the server
                            // message.
                            getV().contact(data.getData());
                        }else if (data.getCode() == 201){
                            getV().showToast(data.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        }else {
                            getV().showToast(data.getMessage());
                        }
                    }
                });
    }

    /**
     * 上报分享记录
     */
    public void getShareRecord(RequestBody body) {
        RetrofitManager.getInstance().getApiService("http://app.server.example")
                .getShareRecord(body)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(SuccessModel data) {

                    }
                });
    }
}
