/*
 * Loads the custom service info using a token and hands the full response to
 * CustomProjectActivity. The request passes through the scheduler, API and lifecycle transformers
 * like the other presenters. Failures set the retry view and toast a message chosen by the error
 * type. A body code of 200 fills the view; any other code, 201 included, only toasts the server
 * message, because this presenter has no logout branch.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.CustomProjectActivity;
import com.za.tavern.tavern.user.model.DiyServiceItem;
import com.za.tavern.tavern.utils.L;

public class CustomProjectPresent extends BasePresent<CustomProjectActivity> {

    /**
     * The token is forwarded as given; no user id is read from UserManager here.
     */
    public void getCustomProjectList(String token) {
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .getDiyServiceInfo(token)
                .compose(XApi.<DiyServiceItem>getScheduler())
                .compose(XApi.<DiyServiceItem>getApiTransformer())
                .compose(this.<DiyServiceItem>getV().<DiyServiceItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<DiyServiceItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        // Only the toast text depends on the error type; setRetryView has already
                        // run for all types.
                        switch (error.getType()) {
                            case 0:
                                /**
                                 * JSON字符串解析异常,即数据解析异常
                                 */
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case 1:
                                /**
                                 * 网络连接失败
                                 */
                                L.TLong(getV(), "网络连接异常");
                                break;
                            default:/**其他错误*/
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(DiyServiceItem diyServiceItem) {
                        // A code of 201 falls into the else branch here, so the user is not logged
                        // out or sent to the login screen.
                        if (diyServiceItem.getCode() == 200) {
                            L.i(JSON.toJSONString(diyServiceItem));
                            getV().setDiyServiceList(diyServiceItem);
                        } else {
                            L.TLong(getV(), diyServiceItem.getMessage());
                        }
                    }
                });
    }
}
