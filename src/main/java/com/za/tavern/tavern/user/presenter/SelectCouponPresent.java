/*
 * Fetches the coupon list for the coupon-picking screen and routes the outcome to
 * SelectCouponActivity. getCouponList shows a loading dialog, sends sid, the current user id from
 * UserManager and status, and hides the dialog in both callbacks. Code 200 fills the list, code
 * 201 ends the session and opens the login screen, and any other code toasts the server message.
 */
package com.za.tavern.tavern.user.presenter;

import android.app.Activity;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.SelectCouponActivity;
import com.za.tavern.tavern.user.model.CouponModel;
import com.za.tavern.tavern.utils.L;

public class SelectCouponPresent extends BasePresent<SelectCouponActivity> {

    /**
     * The result is not returned; it reaches the activity through updateList, or through the toast
     * and login paths below.
     */
    public void getCouponList(String sid,String status) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example")
                .obtainYzCouponList(sid,UserManager.getInstance().getUserId(),status)
                .compose(XApi.<CouponModel>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<CouponModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<CouponModel>() {
                    @Override
                    protected void onFail(NetError error) {

                        L.i(error + "error");
                        getV().hideDialog();
                        // Failures hand the error to setRetryView after closing the dialog, so the
                        // list screen can show its retry state before the toast appears.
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
                    protected void onSuccess(CouponModel couponModel) {
                        getV().hideDialog();
                        // Three outcomes on a delivered body: 200 passes getData() to updateList;
                        // 201 calls logout on UserManager and then starts LoginActivity, casting
                        // the view to Activity for the Router; any other code only shows the
                        // message.
                        if (couponModel.getCode() == 200) {
                            getV().updateList(couponModel.getData());
                        } else if(couponModel.getCode()==201){
                            getV().showToast(couponModel.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent((Activity) getV()).to(LoginActivity.class).launch();
                        }else {
                            L.TLong(getV(),couponModel.getMessage());
                        }
                    }
                });
    }
}
