/*
 * Performs the same comment-page load and add-friend requests as the fragment presenter, but for
 * EvaluationYzListActivity, which serves directly as the context for toasts and navigation. Both
 * methods pass their Retrofit call through XApi's scheduler and API transformers and the
 * activity's lifecycle binding, then route the result to onFail or onSuccess. Unlike the fragment
 * version, the comment load also treats code 201 as a logout. The presenter holds no fields;
 * addFriend carries its row position into the callback through a final parameter.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.http.ToJsonFactory;
import com.za.tavern.tavern.user.activity.EvaluationYzListActivity;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.model.CommentMoreBean;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;

import java.util.ArrayList;
import java.util.HashMap;

public class EvaluationListPresenter extends BasePresent<EvaluationYzListActivity> {

    /**
     * Shows the dialog before requesting; each callback hides it. The user id comes from
     * UserManager, and the page size is the fixed string "10".
     */
    public void getEvaluationList(String shopId, int page) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://server.example")
                .getCommentMoreBean(UserManager.getInstance().getUserId(), shopId, page, "10")
                .compose(XApi.<CommentMoreBean>getScheduler())
                .compose(XApi.<CommentMoreBean>getApiTransformer())
                .compose(getV().<CommentMoreBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommentMoreBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                        getV().setRetryView(error);
                        // Error types 1 and 0 map to fixed messages, and any other type shows the
                        // error's own message. The retry view is set first in all cases.
                        switch (error.getType()) {
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            case 0:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                        }
                    }

                    @Override
                    protected void onSuccess(CommentMoreBean commentMoreBean) {
                        getV().hideDialog();
                        if (commentMoreBean.getCode() == 200) {
                            // A missing data field becomes an empty list, so updateList never
                            // receives null on a 200 reply.
                            if (commentMoreBean.getData() == null) {
                                getV().updateList(new ArrayList<>());
                            } else {
                                getV().updateList(commentMoreBean.getData().getComment());
                            }
                        } else if (commentMoreBean.getCode() == 201) {
                            getV().showToast(commentMoreBean.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        } else {
                            L.TLong(getV(), commentMoreBean.getMessage());
                        }
                    }
                });
    }

    /**
     * The two ids are sent as a JSON body built by ToJsonFactory. pos is not sent; it is only
     * returned to addFriendResult on code 200 so the activity knows which row to update.
     */
    public void addFriend(String friendUserId, final int pos) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getUserId());
        params.put("friendUserId", friendUserId);
        RetrofitManager.getInstance().getApiService("http://server.example")
                .addFriend(ToJsonFactory.toJson(params))
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // No dialog is shown for this request, so the failure path sets the retry
                        // view and toasts without hiding anything.
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            case 0:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                        }
                    }

                    @Override
                    protected void onSuccess(SuccessModel successModel) {
                        if (successModel.getCode() == 200) {
                            getV().addFriendResult(pos);
                        } else if (successModel.getCode() == 201) {
                            getV().showToast(successModel.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        } else {
                            L.TLong(getV(), successModel.getMessage());
                        }
                    }
                });
    }
}
