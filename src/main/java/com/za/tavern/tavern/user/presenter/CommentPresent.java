/*
 * Loads pages of comments and sends friend requests for CommentActivity. Both methods read the
 * current user id from UserManager when called; getCommentMoreBean opens the view's dialog and
 * closes it in both callbacks, while addFriend shows no dialog. Replies with code 200 go back to
 * the view, addFriend treats 201 as an ended login by logging out and opening LoginActivity, and
 * transport failures set the retry view and show a message chosen by error type.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.http.ToJsonFactory;
import com.za.tavern.tavern.user.activity.CommentActivity;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.model.CommentMoreBean;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;

import java.util.HashMap;

public class CommentPresent extends BasePresent<CommentActivity> {
    /**
     * Requests page pageNum of comments for id, with the page size fixed at the string "10" rather
     * than taken from the caller.
     */
    public void getCommentMoreBean(String id, int pageNum) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://service.example")
                .getCommentMoreBean(UserManager.getInstance().getUserId(), id, pageNum, "10")
                .compose(XApi.<CommentMoreBean>getScheduler())
                .compose(XApi.<CommentMoreBean>getApiTransformer())
                .compose(getV().<CommentMoreBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommentMoreBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                        getV().setRetryView(error);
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
                    protected void onSuccess(CommentMoreBean data) {
                        getV().hideDialog();
                        // Only code 200 reaches getCommentMoreResult; other codes show the server
                        // message and the view gets no result for that page.
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            getV().getCommentMoreResult(data);
                        } else {
                            L.TLong(getV(), data.getMessage());
                        }


                    }
                });
    }

    /**
     * Sends a friend request from the current user to friendUserId; pos is used only to tell
     * addFriendResult which item succeeded.
     */
    public void addFriend(String friendUserId, final int pos) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getUserId());
        params.put("friendUserId", friendUserId);
        // The two-entry map holding userId and friendUserId is passed through
        // ToJsonFactory.toJson, and that result is the request argument.
        RetrofitManager.getInstance().getApiService("http://service.example")
                .addFriend(ToJsonFactory.toJson(params))
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        // No dialog was opened, so failures skip hideDialog; type 0 gives a
                        // parsing message, type 1 a network message, and others the error text.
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
                        if (data.getCode() == 200) {
                            getV().addFriendResult(pos);
                        } else if (data.getCode() == 201) {
                            // A 201 reply logs the user out before LoginActivity opens, as in the
                            // other presenters here.
                            getV().showToast(data.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        } else {
                            // Other codes show the server message, and addFriendResult is not
                            // called for pos.
                            L.TLong(getV(), data.getMessage());
                        }
                    }
                });
    }
}
