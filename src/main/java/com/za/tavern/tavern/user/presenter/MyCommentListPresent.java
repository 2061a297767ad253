/*
 * Fetches a page of the current user's comments for MyCommentListActivity and passes only the data
 * part of a 200 reply to updateList. Code 201 logs out and opens LoginActivity, and other codes
 * are toasted. Failures set the retry view and toast by error type.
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
import com.za.tavern.tavern.user.activity.MyCommentListActivity;
import com.za.tavern.tavern.user.model.CommentBean;
import com.za.tavern.tavern.utils.L;

public class MyCommentListPresent extends BasePresent<MyCommentListActivity> {
    public void getCommentList(int page) {
        // No progress dialog is shown. The user id is read from UserManager when the call is made,
        // and a fixed "10" string is sent along with page.
        RetrofitManager.getInstance().getApiService("http://server.example").getMyComment(UserManager.getInstance().getUserId(), "10", page)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())//数据转换
                .compose(getV().bindToLifecycle())//生命周期管理
                .subscribe(new ApiSubscriber<CommentBean>() {

                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().setRetryView(error);
                        // Type 0 gets a data-parse toast, type 1 a connection toast, and any other
                        // type the error's own message.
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
                    protected void onSuccess(CommentBean commentBean) {

                                if(commentBean.getCode()==200){
                                    // Unlike the balance list, only getData() reaches the view,
                                    // not the full bean with its code and message.
                                    getV().updateList(commentBean.getData());
                                }else if(commentBean.getCode()==201){
                                    getV().showToast(commentBean.getMessage());
                                    UserManager.getInstance().logout();
                                    Router.newIntent(getV()).to(LoginActivity.class).launch();
                                }else {
                                    L.TLong(getV(), commentBean.getMessage());
                                }

                    }
                });
    }
}
