/*
 * Loads the address list for a given user id and hands the whole response object to
 * ConsigneeActivity. The call runs through the shared scheduler, API and lifecycle transformers,
 * so results are delivered only while the activity's lifecycle binding allows. Failures set the
 * retry view and toast a message chosen by the error type. Successful responses branch on their
 * body code: 200 shows the list, 201 logs out and opens the login screen, and any other code
 * toasts the server message.
 */
package com.za.tavern.tavern.user.presenter;

import android.app.Activity;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.ConsigneeActivity;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.model.MyAddressListItem;
import com.za.tavern.tavern.utils.L;

public class ConsigneePresent extends BasePresent<ConsigneeActivity> {

    /**
     * The caller supplies the user id, and it is passed to the API unchanged, null included.
     */
    public void getAddressList(String userId) {
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .getAddressList(userId)
                .compose(XApi.<MyAddressListItem>getScheduler())
                .compose(XApi.<MyAddressListItem>getApiTransformer())
                .compose(this.<MyAddressListItem>getV().<MyAddressListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyAddressListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        // The switch only chooses the toast text; setRetryView above has already
                        // run for every error type.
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
                    protected void onSuccess(MyAddressListItem addressListItem) {
                        if (addressListItem.getCode() == 200) {
                            // The full response is logged as JSON with fastjson before the view
                            // receives it.
                            L.i(JSON.toJSONString(addressListItem));
                            getV().setAddressList(addressListItem);
                        } else if (addressListItem.getCode() == 201) {
                            getV().showToast(addressListItem.getMessage());
                            UserManager.getInstance().logout();
                            // The cast requires ConsigneeActivity to be an Activity, which Router
                            // needs to launch LoginActivity after the local logout.
                            Router.newIntent((Activity) getV()).to(LoginActivity.class).launch();
                        } else
                            L.TLong(getV(), addressListItem.getMessage());
                    }
                });
    }
}
