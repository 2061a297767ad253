/*
 * Loads the list of hot cities for CityPickerActivity. A dialog is opened before the request and
 * closed in each callback; code 200 hands the HotCityItem to setHotCityList after logging it as
 * JSON, and any other code shows the server message.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.CityPickerActivity;
import com.za.tavern.tavern.user.model.HotCityItem;
import com.za.tavern.tavern.utils.L;

public class CityPickerActivityPresent extends BasePresent<CityPickerActivity> {
    /**
     * Takes no arguments: the hot-city request carries no user or city parameter.
     */
    public void getHotCityList() {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://service.example")
                .getHotCity()
                .compose(XApi.<HotCityItem>getScheduler())
                .compose(XApi.<HotCityItem>getApiTransformer())
                .compose(getV().<HotCityItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<HotCityItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                        getV().setRetryView(error);
                        // Type 0 shows a data-parsing message, type 1 a network-connection
                        // message, and any other type the error's own message.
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
                    protected void onSuccess(HotCityItem data) {
                        getV().hideDialog();
                        // Code 201 has no logout handling here; it is shown like any other non-200
                        // message.
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            getV().setHotCityList(data);
                        } else {
                            L.TLong(getV(), data.getMessage());
                        }

                    }

                });
    }
}
