/*
 * Fetches shipping-tracking data for one id and hands it to LogisticsActivity. The single method
 * shows the view's dialog, then sends the request through RetrofitManager with XApi's scheduler
 * and API transformers and the view's lifecycle binding. The dialog is hidden in either callback.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.LogisticsActivity;
import com.za.tavern.tavern.user.model.LogisticsBean;
import com.za.tavern.tavern.utils.L;

public class LogisticsPersent extends BasePresent<LogisticsActivity>{
    /**
     * 获取物流信息
     */
    public void getLogisticsBean(String id) {
        // Both callbacks hide this dialog. In onFail the retry view is set before the dialog is
        // hidden.
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.tavern.example")
                .getLogisticsBean(id)
                .compose(XApi.<LogisticsBean>getScheduler())
                .compose(XApi.<LogisticsBean>getApiTransformer())
                .compose(getV().<LogisticsBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<LogisticsBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        getV().hideDialog();
                        // Types 0 and 1 get fixed messages. Type 2 and any other value use the
                        // error's own message.
                        switch (error.getType()) {
                            case 0:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            case 2:
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }


                    @Override
                    protected void onSuccess(LogisticsBean bean) {
                        getV().hideDialog();
                        // On 200 the whole LogisticsBean goes to getLogisticsResult. Other codes
                        // pass the server message to L.TLong, and no code triggers a logout here.
                        if (bean.getCode() == 200) {
                            getV().getLogisticsResult(bean);
                        } else {
                            L.TLong(getV(), bean.getMessage());
                        }

                    }
                });

    }
}
