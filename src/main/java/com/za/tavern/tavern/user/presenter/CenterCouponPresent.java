/*
 * Loads the coupon list for the logged-in user and claims single coupons for the
 * CenterCouponActivity view. Both methods read the user id from UserManager at call time, open the
 * view's dialog before the request and close it in each callback. Reply code 200 passes data to
 * the view, 201 shows the message, logs the user out and opens LoginActivity, and any other code
 * shows the server message. Transport failures set the retry view and show a message chosen by
 * error type.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.CenterCouponActivity;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.model.CenterCouponBean;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;

public class CenterCouponPresent extends BasePresent<CenterCouponActivity> {
    /**
     * Requests every coupon for the current user; on code 200 the whole CenterCouponBean goes to
     * updateList.
     */
    public void getCouponList() {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://service.example")
                .getCouponAll(UserManager.getInstance().getUserId())
                .compose(XApi.<CenterCouponBean>getScheduler())
                .compose(XApi.<CenterCouponBean>getApiTransformer())
                .compose(getV().<CenterCouponBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<CenterCouponBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                        getV().setRetryView(error);
                        // Type 0 shows a data-parsing message, type 1 a network-connection
                        // message, and any other type the error's own text.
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
                    protected void onSuccess(CenterCouponBean data) {
                        getV().hideDialog();
                        // Only code 200 reaches updateList; on other codes the view's list is not
                        // updated.
                        if (data.getCode() == 200) {
                            getV().updateList(data);
                        } else if (data.getCode() == 201) {
                            // A 201 reply is treated as a lost login, so the stored user is logged
                            // out before the login screen opens.
                            getV().showToast(data.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        } else {
                            L.TLong(getV(), data.getMessage());
                        }


                    }

                });
    }

    /**
     * Claims couponId for the current user; on code 200 a claim-succeeded toast is shown before
     * obtainCouponResult receives the reply.
     */
    public void obtainCoupon(String couponId) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://service.example")
                .obtainCoupon(couponId, UserManager.getInstance().getUserId())
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                        getV().setRetryView(error);
                        // Same mapping as in getCouponList: type 0 gives the parsing message, type
                        // 1 the network message, otherwise the error's own message.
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
                    protected void onSuccess(SuccessModel data) {
                        getV().hideDialog();
                        if (data.getCode() == 200) {
                            getV().showToast("领取成功");
                            getV().obtainCouponResult(data);
                        } else if (data.getCode() == 201) {
                            getV().showToast(data.getMessage());
                            // As in getCouponList, logging out comes before LoginActivity is
                            // launched.
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        } else {
                            // Other codes use L.TLong rather than the view's showToast.
                            L.TLong(getV(), data.getMessage());
                        }


                    }

                });
    }

}
