/*
 * Fetches the launch-screen advert data for LaunchActivity. On success the bean goes to
 * getLuanchAdverResult. On failure the activity's retry view is set and a toast is picked by error
 * type.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.LaunchActivity;
import com.za.tavern.tavern.user.model.LuanchAdverBean;
import com.za.tavern.tavern.utils.L;

public class LuanchPresent extends BasePresent<LaunchActivity> {
    public void getLuanchAdverBean() {

        // A new request chain is built on every call, and the compose steps run in order. The last
        // step binds the subscription to the activity's lifecycle, so the request does not outlive
        // the screen.
        RetrofitManager.getInstance().getApiService("http://server.example").getLuanchAdverBean()
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())//数据转换
                .compose(getV().bindToLifecycle())//生命周期管理
                .subscribe(new ApiSubscriber<LuanchAdverBean>() {

                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().setRetryView(error);
                        // Type 0 shows a data-parse toast, type 1 shows a connection toast, and
                        // any other type shows the NetError's own message.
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
                    protected void onSuccess(LuanchAdverBean luanchAdverBean) {
                        // The bean's code is not checked here, so the activity gets the whole
                        // reply whatever its code.
                        getV().getLuanchAdverResult(luanchAdverBean);


                    }
                });
    }
}
