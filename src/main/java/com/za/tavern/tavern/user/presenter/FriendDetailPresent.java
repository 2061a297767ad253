/*
 * Loads one user's profile details and their paged travel posts for FriendsDetailActivity. Both
 * methods run the same chain: RetrofitManager builds the call, XApi's scheduler and API
 * transformers are applied, the stream is bound to the view's lifecycle, and an ApiSubscriber
 * routes the outcome. No progress dialog is shown or hidden here. Both methods share one response
 * rule. Code 200 passes the data to the view. Code 201 logs the user out through UserManager and
 * opens LoginActivity. Any other code passes the server message to L.TLong.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.FriendsDetailActivity;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.model.FriendDetailBean;
import com.za.tavern.tavern.user.model.FriendTravelsBean;
import com.za.tavern.tavern.utils.L;

public class FriendDetailPresent extends BasePresent<FriendsDetailActivity> {
    /**
     * 获取朋友圈详情信息
     */
    public void getFriendDetail(String userId) {
        RetrofitManager.getInstance().getApiService("http://api.tavern.example")
                .getFriendDetailBean(userId)
                .compose(XApi.<FriendDetailBean>getScheduler())
                .compose(XApi.<FriendDetailBean>getApiTransformer())
                .compose(getV().<FriendDetailBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<FriendDetailBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // setRetryView is called for every error type before the switch chooses a
                        // message.
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 0:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            case 2:
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(FriendDetailBean bean) {
                        // Only bean.getData() is handed to the view, not the bean itself, so the
                        // view never sees the code or message of a successful response.
                        if (bean.getCode() == 200) {
                            getV().getFriendDetailResult(bean.getData());
                        } else if (bean.getCode() == 201) {
                            // On 201 the steps run in order: the message is shown, the stored
                            // session is cleared with logout, and then LoginActivity is launched.
                            // This method does not finish the current activity.
                            getV().showToast(bean.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        } else {
                            L.TLong(getV(), bean.getMessage());
                        }
                    }
                });
    }


    /**
     * page is an int while size is a String. Both are forwarded unchanged with userId to
     * getFriendTravelsResult, and neither is checked for range here.
     */
    public void getFriendTravelsBean(String userId, int page, String size) {
        RetrofitManager.getInstance().getApiService("http://api.tavern.example")
                .getFriendTravelsResult(userId, page, size)
                .compose(XApi.<FriendTravelsBean>getScheduler())
                .compose(XApi.<FriendTravelsBean>getApiTransformer())
                .compose(getV().<FriendTravelsBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<FriendTravelsBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 0:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            case 2:
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(FriendTravelsBean bean) {
                        // Uses the same 200/201/other split as getFriendDetail. A 200 passes
                        // bean.getData() to the view's getFriendTravelsResult.
                        if (bean.getCode() == 200) {
                            getV().getFriendTravelsResult(bean.getData());
                        } else if (bean.getCode() == 201) {
                            getV().showToast(bean.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        } else {
                            L.TLong(getV(), bean.getMessage());
                        }
                    }
                });
    }

}
