/*
 * Backs NewsDetailThreeActivity with four independent requests: load the detail for a user id,
 * bind a friend, mark a message read, and accept a friend. Each method builds its own call on the
 * shared RetrofitManager service and composes XApi's scheduler and API transformers plus the
 * activity lifecycle binding. Each reports back only through view callbacks or toasts. All four
 * share the same failure handling: they set the retry view and pick a toast by NetError type. They
 * differ only in which server codes they treat specially. The presenter holds no fields, so the
 * calls can be made in any order.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.model.BaseModel;
import com.za.tavern.tavern.model.NewsDetailThreeBean;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.NewsDetailThreeActivity;
import com.za.tavern.tavern.user.model.BindFriendBean;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.ToastUtil;

public class NewsDetailThreePresent extends BasePresent<NewsDetailThreeActivity> {

    /**
     * Only code 200 reaches the view's getNewsDetail. Every other code, 201 included, is shown as
     * a toast of the server message.
     */
    public void getNewsThreeBean(String userId) {
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getNewsDetailThreeBean(userId)
                .compose(XApi.<NewsDetailThreeBean>getScheduler())
                .compose(XApi.<NewsDetailThreeBean>getApiTransformer())
                .compose(getV().<NewsDetailThreeBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NewsDetailThreeBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // The retry view is set for any failure before the toast is picked. Type 0
                        // and type 1 get fixed texts, and other types show the error's own
                        // message.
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
                    protected void onSuccess(NewsDetailThreeBean result) {
                        if (result.getCode() == 200) {
                            getV().getNewsDetail(result);
                        } else {
                            L.TLong(getV(), result.getMessage());
                        }
                    }
                });
    }


    /**
     * The current user id is read from UserManager at call time rather than passed in. josnObject
     * and mInvite are forwarded as given, after the user id and in that order.
     */
    public void getBindFriend(String josnObject, String mInvite) {
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getBindFriend(UserManager.getInstance().getUserId(), josnObject, mInvite)
                .compose(XApi.<BindFriendBean>getScheduler())
                .compose(XApi.<BindFriendBean>getApiTransformer())
                .compose(getV().<BindFriendBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<BindFriendBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // This failure path writes no log line. Otherwise it matches the others:
                        // retry view first, then a toast chosen by error type.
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
                    protected void onSuccess(BindFriendBean result) {
                        // This request has no view callback. Code 201 logs the user out and opens
                        // LoginActivity. Every other code, 200 included, just toasts the server
                        // message.
                        if (result.getCode() == 201) {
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
     * Marks the message with the given id as read. The reply is a plain BaseModel, and its code
     * alone decides the outcome.
     */
    public void getReadMessage(String id) {
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getReadMessageBean(id)
                .compose(XApi.<BaseModel>getScheduler())
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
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
                    protected void onSuccess(BaseModel result) {
                        if (result.getCode() == 200) {
                            // On 200 the same BaseModel is handed to the view's getReadMessage.
                            // Any other code is toasted.
                            getV().getReadMessage(result);
                        } else {
                            L.TLong(getV(), result.getMessage());
                        }
                    }
                });
    }


    /**
     * Accepts the friend request identified by id. Like getReadMessage, the reply is a plain
     * BaseModel.
     */
    public void getAcceptFriend(String id) {
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getAcceptFriend(id)
                .compose(XApi.<BaseModel>getScheduler())
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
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
                    protected void onSuccess(BaseModel result) {
                        if (result.getCode() == 200) {
                            getV().getAcceptFriend(result);
                        } else if (result.getCode() == 600) {
                            ToastUtil.showShort(getV(), "已经是好友了");
                        } else {
                            L.TLong(getV(), result.getMessage());
                        }
                    }
                });
    }
}
