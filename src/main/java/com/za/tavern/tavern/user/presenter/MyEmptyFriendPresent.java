/*
 * Requests a recommendation result for MyFriendsEmptyActivity and delivers it through
 * getRecommendResult. getRecommendCourtesy opens a progress dialog, subscribes to the service call
 * on the view's lifecycle, and closes the dialog in both callbacks. Failures set the retry view
 * and show a toast. A response whose code is not 200 shows its message instead of delivering data.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.MyFriendsEmptyActivity;
import com.za.tavern.tavern.user.model.RecommendBean;
import com.za.tavern.tavern.utils.L;

public class MyEmptyFriendPresent extends BasePresent<MyFriendsEmptyActivity> {
    public void getRecommendCourtesy() {
        // The dialog opens before the request starts, so both onFail and onSuccess must call
        // hideDialog; a new branch that skips it leaves the dialog showing.
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("https://api.tavern.example").getRecommendCourtesy()
                .compose(XApi.getScheduler())
                .compose(XApi.<RecommendBean>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<RecommendBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                        getV().setRetryView(error);
                        // Parse and no-connection errors get fixed text, and any other error type
                        // falls back to the error's own message.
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
                    protected void onSuccess(RecommendBean model) {
                        getV().hideDialog();
                        if (model.getCode() == 200) {
                            getV().getRecommendResult(model);
                        } else {
                            L.TLong(getV(),model.getMessage());
                        }
                    }
                });
    }
}
