/*
 * Drives the travel comment screen: loading a page of comments, adding a commenter as a friend,
 * and posting a comment. Each method builds its request, applies the library's scheduler and API
 * transformer, binds the subscription to TravelCommentActivity's lifecycle and reports back
 * through that activity. All three share the same failure path, which puts the view in its retry
 * state and toasts according to the error type. getCommentList and addFriend read the current user
 * id from UserManager, while travelComment receives it as a parameter.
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
import com.za.tavern.tavern.model.CommentModel;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.TravelCommentActivity;
import com.za.tavern.tavern.user.model.BaseResponse;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TravalCommentPresent  extends BasePresent<TravelCommentActivity> {

    /**
     * Requests the comments for a note using the current user's id, plus the page number and
     * lastId supplied by the caller.
     */
    public void getCommentList(String travelId, int page,String lastId) {
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getCommentList(travelId, UserManager.getInstance().getUserId(), page,lastId)
                .compose(XApi.<BaseResponse<List<CommentModel>>>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<BaseResponse<List<CommentModel>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<List<CommentModel>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        // Type 0 shows a parsing message, type 1 a network message, and anything
                        // else shows the error's own text.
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
                    protected void onSuccess(BaseResponse<List<CommentModel>> result) {
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result));
                            // Only the list from getData reaches the view, not the wrapper with
                            // its code and message.
                            getV().setCommentList(result.getData());
                        } else if (result.getCode()==201){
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
     * Sends a friend request from the current user to the user identified by key. The two ids are
     * serialized into a JSON body with ToJsonFactory instead of being sent as a field map.
     */
    public void addFriend(String key) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getUserId());
        params.put("friendUserId",key);
        RetrofitManager.getInstance().getApiService("http://api.example").addFriend(ToJsonFactory.toJson(params))
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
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
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(SuccessModel result) {
                        // On 200 a short success toast is shown and the result goes to
                        // addFriendResult. A 201 logs out the same way as in getCommentList.
                        if (result.getCode() == 200) {
                            ToastUtil.showShort(getV(),"添加成功");
                            getV().addFriendResult(result);
                        } else if (result.getCode()==201){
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
     * 评论游记
     */
    public void travelComment(String travelsId,String userId,String text,String parentId) {
        // Posts the comment as four string fields. The initial capacity of 3 only sizes the map,
        // which grows to hold the fourth entry.
        Map<String, String> params = new HashMap<>(3);
        params.put("travelsId", travelsId);
        params.put("commentUserId", userId);
        params.put("commentText", text);
        // parentId is stored exactly as given, including null, since HashMap accepts null values.
        params.put("parentId", parentId);
        RetrofitManager.getInstance().getApiService("http://api.example")
                .travelComment(params)
                .compose(XApi.<BaseResponse>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<BaseResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse>() {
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
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(BaseResponse result) {
                        // On 200 the view is told the comment succeeded, and then the success
                        // toast is shown. This method has no 201 branch, so a 201 only toasts the
                        // server message.
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result));
                            getV().setCommentSuc();
                            ToastUtil.showShort(getV(),"评论成功");
                        } else {
                            L.TLong(getV(), result.getMessage());
                        }
                    }
                });
    }
}
