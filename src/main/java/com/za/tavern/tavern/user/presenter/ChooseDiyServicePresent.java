/*
 * Fetches the custom service items for one service category and hands them to
 * ChooseDiyServiceActivity. The call opens the view's dialog, runs through the library's scheduler
 * and API transformers, and is bound to the view's lifecycle; each callback closes the dialog.
 * Code 200 passes the DiyServiceItem to setDiyServiceList, while other codes and transport
 * failures show a message.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.ChooseDiyServiceActivity;
import com.za.tavern.tavern.user.model.DiyServiceItem;
import com.za.tavern.tavern.utils.L;

public class ChooseDiyServicePresent extends BasePresent<ChooseDiyServiceActivity> {
    /**
     * serviceCateId is passed to the service unchanged; a successful reply is logged as JSON
     * before reaching the view.
     */
    public void getDiyServiceInfo(String serviceCateId) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://service.example")
                .getDiyServiceInfo(serviceCateId)
                .compose(XApi.<DiyServiceItem>getScheduler())
                .compose(XApi.<DiyServiceItem>getApiTransformer())
                .compose(getV().<DiyServiceItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<DiyServiceItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // Here the retry view is set before the dialog closes; the toast text is
                        // chosen by error type, 0 for parsing and 1 for network, else the error's
                        // own message.
                        getV().setRetryView(error);
                        getV().hideDialog();
                        switch (error.getType()) {
                            case 0: {
                                L.TLong(getV(), "数据解析异常");
                                break;
                            }
                            case 1: {
                                L.TLong(getV(), "网络连接异常");

                                break;
                            }
                            default: {
                                L.TLong(getV(), error.getMessage());
                                break;
                            }
                        }
                    }

                    @Override
                    protected void onSuccess(DiyServiceItem data) {
                        getV().hideDialog();

                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            getV().setDiyServiceList(data);
                        } else {
                            L.TLong(getV(), data.getMessage());
                        }

                    }

                });
    }

}
