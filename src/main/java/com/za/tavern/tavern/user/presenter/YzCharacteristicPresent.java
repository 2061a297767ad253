/*
 * Loads the characteristics list for YzCharacteristicActivity in one request with no dialog. A
 * code 200 response goes to the view, and any other code only produces a toast of the server
 * message.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.YzCharacteristicActivity;
import com.za.tavern.tavern.user.model.YzCharacterItem;
import com.za.tavern.tavern.utils.L;

public class YzCharacteristicPresent extends BasePresent<YzCharacteristicActivity> {
    /**
     * 获取特色列表
     */
    public void getYzCharacterList() {
        // Takes no arguments, so each call sends the same request. Because the API transformer
        // runs before the lifecycle binding, a response it rejects lands in onFail rather than
        // onSuccess.
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .getYzCharacterList()
                .compose(XApi.<YzCharacterItem>getScheduler())
                .compose(XApi.<YzCharacterItem>getApiTransformer())
                .compose(getV().<YzCharacterItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<YzCharacterItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // The retry view lets the user start the load again. The toast text
                        // depends on the error type, with type 1 and type 0 getting fixed
                        // messages.
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            case 0:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(YzCharacterItem data) {
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            // The result goes to a view method that has the same name as this
                            // presenter method.
                            getV().getYzCharacterList(data);
                        } else {
                            L.TLong(getV(), data.getMessage());
                        }
                    }
                });
    }
}
