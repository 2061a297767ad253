/*
 * Fetches recommendation data for RecommendActivity and reports the outcome back to it.
 * getRecommendCourtesy shows a loading dialog and builds the request through RetrofitManager. It
 * runs the request through XDroidMvp's scheduler and API transformers and the view's lifecycle
 * binding. A code-200 response goes to getRecommendResult, and every other outcome ends in a
 * toast.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.RecommendActivity;
import com.za.tavern.tavern.user.model.RecommendBean;
import com.za.tavern.tavern.utils.L;

public class RecommendPresent extends BasePresent<RecommendActivity> {
    public void getRecommendCourtesy() {
        // The dialog is opened before subscribing, so both callbacks below must dismiss it or it
        // stays on screen.
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.server.example")
                .getRecommendCourtesy()
                .compose(XApi.<RecommendBean>getScheduler())
                .compose(XApi.<RecommendBean>getApiTransformer())
                .compose(getV().<RecommendBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<RecommendBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().hideDialog();
                        getV().setRetryView(error);
                        // Network, parse and other failures each get their own toast; the retry
                        // view is set first, whatever the error type.
                        switch (error.getType()) {

                            case NetError.ParseError:
                                /** 解析异常 */
                                L.TLong(getV(),"数据解析异常");
                                break;

                            case NetError.NoConnectError:
                                /** 网络异常 */
                                L.TLong(getV(),"网络连接异常");
                                break;

                            default:
                                L.TLong(getV(),error.getMessage());
                                /** 其他异常 */
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(RecommendBean data) {
                        getV().hideDialog();
                        // Code 200 is the only success; any other code, e.g. 500, shows the
                        // server's message instead of calling the view.
                        if (data.getCode()==200) {
                            getV().getRecommendResult(data);
                        }else {
                            L.TLong(getV(),data.getMessage());
                        }
                    }
                });
    }
}
