/*
 * Fetches version information for the settings screen and passes it to
 * SettingActivity.updateVersion when the code is 200. No loading dialog is shown or hidden, so the
 * request runs behind the visible screen. Failures still call setRetryView and toast a message
 * chosen by error type.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.SettingActivity;
import com.za.tavern.tavern.user.model.VersionBean;
import com.za.tavern.tavern.utils.L;

public class SettingPresent extends BasePresent<SettingActivity> {
    /**
     * Takes no arguments, and every call issues a new request. A non-200 code shows only the
     * server message and does not update the view.
     */
    public void getVersionBean() {
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getVersionBean()
                .compose(XApi.<VersionBean>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<VersionBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<VersionBean>() {
                    @Override
                    protected void onFail(NetError error) {

                        L.i(error + "error");
                        // The error goes to setRetryView, but no dialog is hidden here, which
                        // matches getVersionBean never showing one.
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
                    protected void onSuccess(VersionBean versionBean) {
                        if (versionBean.getCode() == 200) {
                            getV().updateVersion(versionBean);
                        } else {
                            L.TLong(getV(), versionBean.getMessage());
                        }
                    }
                });
    }
}
