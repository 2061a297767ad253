/*
 * Backs YzManageDetailActivity: loads a merchant's detail, posts a reply to a comment, and reports
 * a share. Each is one request through RetrofitManager's service with the XApi scheduler, the XApi
 * transformer and the view's lifecycle binding. The detail load and the reply show a dialog before
 * sending and hide it in both callbacks. Every failure marks the retry view and shows a toast
 * chosen by error type. A 201 on the detail load logs out and opens LoginActivity.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.bussiness.model.SuccessBaseModel;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.YzManageDetailActivity;
import com.za.tavern.tavern.user.model.MerchantBean;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;

import okhttp3.RequestBody;

public class YzManageDetailActivityPresent extends BasePresent<YzManageDetailActivity> {

    /**
     * Passes the merchant id, then the user id, to getMerchantDetail; on 200 the whole
     * MerchantBean goes to setYzManageInfo.
     */
    public void getYzManageList(String merchartId,String userId) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://app.server.example")
                .getMerchantDetail(merchartId,userId)
                .compose(XApi.<MerchantBean>getScheduler())
                .compose(XApi.<MerchantBean>getApiTransformer())
                .compose(getV().<MerchantBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<MerchantBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // The dialog is closed on the failure path too; without this a failed load
                        // would leave it on screen.
                        getV().hideDialog();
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
                    protected void onSuccess(MerchantBean data) {
                        getV().hideDialog();
                        if (data.getCode() == 200) {
                            getV().setYzManageInfo(data);
                        } else if (data.getCode() == 201) {
                            getV().showToast(data.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        } else {
                            L.TLong(getV(), data.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the caller's prebuilt RequestBody unchanged; nothing in the body is checked here.
     */
    public void commentReplay(RequestBody body) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://app.server.example")
                .commentReplay(body)
                .compose(XApi.<SuccessBaseModel>getScheduler())
                .compose(XApi.<SuccessBaseModel>getApiTransformer())
                .compose(getV().<SuccessBaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessBaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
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
                    protected void onSuccess(SuccessBaseModel data) {
                        getV().hideDialog();
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            getV().setCommentReplay(data);
                        }
                        // The server message is shown for every code, after setCommentReplay on
                        // 200, so the user sees the result text whether or not the reply went
                        // through; a 201 gets no logout here.
                        L.TShort(getV(), data.getMessage());
                    }
                });
    }

    /**
     * Unlike the share report in the detail presenter, a failure here also shows a toast by error
     * type; a success changes nothing on screen.
     */
    public void getShareRecord(RequestBody body){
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
