/*
 * Presenter for the shop list screen that loads one page of goods from one of four listings: new
 * items, a listing tied to the current user's friends, a recommendation listing filtered by city
 * and sort order, and a listing for one shop class id. Each method builds the same RxJava chain.
 * It asks the service for the page with a fixed size of "10", applies the library's scheduler and
 * API transformers, and binds the subscription to the view's lifecycle. A code-200 result goes to
 * the view's getQueryResult and a failure goes to setRetryView, while the caller keeps track of
 * the page number.
 */
package com.za.tavern.tavern.user.adapter;

import android.app.Activity;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.ShopListActivity;
import com.za.tavern.tavern.user.model.FriendQueryBean;
import com.za.tavern.tavern.utils.L;

public class ShopListPresent extends BasePresent<ShopListActivity> {
    //新品
    public void getNewQueryBean(int mPageNum){
        // The page size is passed as the string "10" in each of the four methods separately, so
        // changing it here leaves the others unchanged.
        RetrofitManager.getInstance().getApiService("http://shop.example").getNewQueryBean(mPageNum,"10")
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<FriendQueryBean>() {
                    // Logs the error and switches the view to its retry state; nothing reaches
                    // getQueryResult on this path.
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(FriendQueryBean friendQueryBean) {
                        // A successful reply whose code is not 200 is dropped, so the view gets
                        // neither data nor a retry prompt.
                        if (friendQueryBean.getCode()==200){
                            L.i(JSON.toJSONString(friendQueryBean));
                            getV().getQueryResult(friendQueryBean);
                        }

                    }

                });
    }

    public void getFriendQueryBean(int mPageNum){
        // The user id is read from UserManager when the call starts, so the request reflects
        // whoever is logged in at that moment.
        RetrofitManager.getInstance().getApiService("http://shop.example").getFriendQueryBean(UserManager.getInstance().getUserId(),mPageNum,"10")
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<FriendQueryBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(FriendQueryBean friendQueryBean) {
                        // Code 200 delivers the page, and code 201 ends the session: the user is
                        // logged out before the login screen is opened from this activity. Any
                        // other code is ignored.
                        if (friendQueryBean.getCode()==200){
                            L.i(JSON.toJSONString(friendQueryBean));
                            getV().getQueryResult(friendQueryBean);
                        }else if (friendQueryBean.getCode()==201){
                            UserManager.getInstance().logout();
                            Router.newIntent((Activity) getV())
                                    .to(LoginActivity.class)
                                    .launch();
                        }

                    }

                });

    }

    public void getRecommendQueryBean(String city,String orderBy,int mPageNum){
        // city and orderBy are passed through unchanged along with the current user id; only code
        // 200 reaches the view, with no 201 branch.
        RetrofitManager.getInstance().getApiService("http://shop.example").getRecommendQueryBean(city,orderBy,UserManager.getInstance().getUserId(),mPageNum,"10")
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<FriendQueryBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(FriendQueryBean friendQueryBean) {
                        if (friendQueryBean.getCode()==200){
                            L.i(JSON.toJSONString(friendQueryBean));
                            getV().getQueryResult(friendQueryBean);
                        }

                    }

                });
    }
    public void getShopClassQueryBean(String id,int mPageNum){
        // id selects the shop class; the result goes to the same getQueryResult as the other
        // listings, so the view cannot tell which request produced it.
        RetrofitManager.getInstance().getApiService("http://shop.example").getShopClassQueryBean(id,mPageNum,"10")
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<FriendQueryBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(FriendQueryBean friendQueryBean) {
                        if (friendQueryBean.getCode()==200){
                            L.i(JSON.toJSONString(friendQueryBean));
                            getV().getQueryResult(friendQueryBean);
                        }

                    }

                });
    }
}
