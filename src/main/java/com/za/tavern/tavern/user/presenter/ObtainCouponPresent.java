/*
 * Lists claimable coupons for ObtainCouponActivity and claims one of them. getCouponList sends a
 * caller-built parameter map and, on code 200, passes only result.getData() to updateList.
 * obtainCoupon claims a coupon by id for the current user, shows a progress dialog for the life of
 * the request, and reports success with the list position so the view can update that row. Both
 * methods use the shared RetrofitManager service with XApi's scheduler, API transformers and
 * lifecycle binding. Both treat code 201 as a lost session: toast, UserManager.logout, then
 * LoginActivity.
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
import com.za.tavern.tavern.user.activity.ObtainCouponActivity;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.model.YzTicketListBean;
import com.za.tavern.tavern.utils.L;

import java.util.Map;

public class ObtainCouponPresent extends BasePresent<ObtainCouponActivity> {

    /**
     * params is passed as-is to getYzCouponList, and the presenter adds no keys. Paging and
     * filters therefore come entirely from the caller.
     */
    public void getCouponList(Map<String, String> params) {
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getYzCouponList(params).compose(XApi.<YzTicketListBean>getScheduler())
                .compose(XApi.<YzTicketListBean>getApiTransformer())
                .compose(getV().<YzTicketListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<YzTicketListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // On a transport failure the list screen shows its retry view, then a
                        // toast chosen by error type.
                        getV().setRetryView(error);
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
                    protected void onSuccess(YzTicketListBean result) {
                        if (result.getCode() == 200) {
                            // Only the data part of the bean is passed on, not its code or
                            // message.
                            getV().updateList(result.getData());
                        } else if (result.getCode() == 201) {
                            getV().showToast(result.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        } else {
                            L.TLong(getV(), result.getMessage());
                        }
                    }
                });
    }


    /**
     * pos is final so the anonymous subscriber can capture it. It is never sent to the server and
     * is only echoed back to obtainCouponResult.
     */
    public void obtainCoupon(String id, final int pos) {
        // The dialog opens before the request is built. Both callbacks below hide it as their
        // first step, so it closes on a transport failure and on every server code.
        getV().showDialog();
        // The claim sends the coupon id first and the current user id, read from UserManager at
        // call time, second.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .obtainCoupon(id, UserManager.getInstance().getUserId()).compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                        getV().setRetryView(error);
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
                    protected void onSuccess(SuccessModel result) {
                        getV().hideDialog();
                        if (result.getCode() == 200) {
                            // On 200 a fixed "claimed successfully" toast is shown before the view
                            // is told which position changed.
                            getV().showToast("领取成功");
                            getV().obtainCouponResult(result, pos);
                        } else if (result.getCode() == 201) {
                            // The same lost-session handling as the list request applies: the
                            // server message, then logout, then the login screen.
                            getV().showToast(result.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        } else {
                            // Any other code only toasts the server message, and
                            // obtainCouponResult is not called, so the row stays unchanged.
                            L.TLong(getV(), result.getMessage());
                        }
                    }
                });
    }

}
