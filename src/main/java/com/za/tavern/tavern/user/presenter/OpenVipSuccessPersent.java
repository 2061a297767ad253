/*
 * Refreshes the cached profile of the current user by fetching it from the server and storing it
 * in the UserManager singleton rather than giving it to the view. Code 201 instead logs out and
 * sends the user to the login screen. Failures only set the retry view and show a toast.
 */
package com.za.tavern.tavern.user.presenter;

import android.app.Activity;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.common.UserInfoBean;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.OpenVipSuccessActivity;
import com.za.tavern.tavern.utils.GsonUtil;
import com.za.tavern.tavern.utils.L;

public class OpenVipSuccessPersent extends BasePresent<OpenVipSuccessActivity> {

    public void getUserInfo() {
        RetrofitManager.getInstance().getApiService("https://api.tavern.example").getUserInfo(UserManager.getInstance().getUserId())
                .compose(XApi.<UserInfoBean>getScheduler())
                .compose(XApi.<UserInfoBean>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<UserInfoBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // A failure leaves the cached user info untouched and marks the view for
                        // retry.
                        getV().setRetryView(error);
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
                    protected void onSuccess(UserInfoBean data) {
                        if (data.getCode() == 200) {
                            // Round-trips the payload through JSON to turn data.getData() into a
                            // typed UserInfoBean.DataBean, whatever object the response parser
                            // produced. Only its userInfo part is stored.
                            UserInfoBean.DataBean info = GsonUtil.fromJson(GsonUtil.toJson(data.getData()), UserInfoBean.DataBean.class);
                            UserManager.getInstance().setUserInfo(info.getUserInfo());
                        }else if (data.getCode() == 201){
                            // No dialog is involved here, so code 201 goes straight to the toast,
                            // logout and LoginActivity launch.
                            getV().showToast(data.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent((Activity) getV())
                                    .to(LoginActivity.class)
                                    .launch();
                        } else {
                            L.TLong(getV(), data.getMessage());
                        }
                    }
                });
    }
}
