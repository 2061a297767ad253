/*
 * Fetches a recommendation result for MyFansEmptyActivity with the same service call as the
 * empty-friends screen. getRecommendCourtesy shows a progress dialog, binds the subscription to
 * the activity's lifecycle, and hides the dialog whichever callback runs. A 200 code hands the
 * model to getRecommendResult. Any other code, or a transport failure, only produces a toast, and
 * failures also set the retry view.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.MyFansEmptyActivity;
import com.za.tavern.tavern.user.model.RecommendBean;
import com.za.tavern.tavern.utils.L;

public class MyFansEmptyPresent extends BasePresent<MyFansEmptyActivity> {
    public void getRecommendCourtesy() {
        // Every exit path below calls hideDialog to pair with this call; keep that pairing when
        // adding branches.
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
                        // There is no 201 branch here, unlike the list presenters, so that code is
                        // toasted like any other non-200 reply.
                        if (model.getCode() == 200) {
                            getV().getRecommendResult(model);
                        } else {
                            L.TLong(getV(), model.getMessage());
                        }
                    }
                });
    }

}
