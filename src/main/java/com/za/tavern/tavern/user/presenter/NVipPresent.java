/*
 * Fetches the VIP amount for NVipCenterActivity. getVipAmount builds one request on the shared
 * RetrofitManager service and runs it through XApi's scheduler and API transformers. It binds the
 * request to the activity lifecycle and routes the outcome back to the view. A code-200 body goes
 * to getVipAmountResult. Any other body, and any network failure, ends in a long toast.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.NVipCenterActivity;
import com.za.tavern.tavern.user.model.VipAmountResult;
import com.za.tavern.tavern.utils.L;

public class NVipPresent extends BasePresent<NVipCenterActivity> {

    /**
     * Nothing is returned. The result reaches the screen only through the view calls in the
     * subscriber below, once the request completes.
     */
    public void getVipAmount() {
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getVipAmount().compose(XApi.<VipAmountResult>getScheduler())
                .compose(XApi.<VipAmountResult>getApiTransformer())
                .compose(getV().<VipAmountResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<VipAmountResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // On failure the error is logged and the view is put into its retry state
                        // before a toast is chosen, so the retry view appears for every error
                        // type.
                        L.i(error + "error");
                        getV().setRetryView(error);
                        // Types 0 and 1 get fixed messages. Any other type, for example 2, shows
                        // the NetError's own message.
                        switch (error.getType()) {
                            case 0:
                                /** 解析错误,数据异常*/
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                /** 网络错误*/
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(VipAmountResult data) {
                        // A body that parses can still carry a non-200 server code. In that case
                        // only the server's message is toasted, and getVipAmountResult is not
                        // called.
                        if (data.getCode() == 200) {
                            getV().getVipAmountResult(data);
                        } else {
                            L.TLong(getV(), data.getMessage());
                        }
                    }
                });
    }

}
