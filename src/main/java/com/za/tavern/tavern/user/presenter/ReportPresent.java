/*
 * Sends a report for a travel entry and reacts to the result on ReportActivity. reportTravels
 * passes the entry id and the report text to the API, and the subscriber splits the response three
 * ways. Code 200 shows a success toast and closes the activity. Code 201 logs the user out and
 * opens the login screen, and any other code shows the server's message. No loading dialog is
 * shown or hidden along this path.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.ReportActivity;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.ToastUtil;

public class ReportPresent extends BasePresent<ReportActivity> {

    public void reportTravels(String id , String report) {
        // bindToLifecycle ties the request to the activity's lifecycle, so a report still in
        // flight stops delivering callbacks once the activity is gone.
        RetrofitManager.getInstance().getApiService("http://api.server.example")
                .reportTravels(id,report)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().setRetryView(error);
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
                    protected void onSuccess(SuccessModel data) {
                        // finish() runs only on code 200, so a failed report leaves the form open
                        // for another attempt.
                        if (data.getCode()==200) {//成功
                            ToastUtil.showShort(getV(),"举报成功");
                            getV().finish();
                        }else if (data.getCode()==201){//跳转到登录界面
                            // The message is shown from the current activity before logout and
                            // navigation, and the report activity itself is not finished on this
                            // path.
                            getV().showToast(data.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        }else {
                            L.TLong(getV(),data.getMessage());
                        }
                    }
                });
    }
}
