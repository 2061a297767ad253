/*
 * Loads one page of the news center list for NewsListActivity. getNewsCenterInfo sends type and
 * page through the shared API service, applies XApi's scheduler and API transformers plus the
 * activity lifecycle binding, and then sorts the reply into three outcomes. Code 200 hands the
 * bean to newsCenterInfo. Code 201 signs the user out and opens LoginActivity. Any other code, and
 * any transport error, ends in a toast.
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
import com.za.tavern.tavern.user.activity.NewsListActivity;
import com.za.tavern.tavern.user.model.NewsCenterBean;
import com.za.tavern.tavern.utils.L;

public class NewsCenterPresent extends BasePresent<NewsListActivity> {

    /**
     * type and page are forwarded unchanged as strings, so any paging arithmetic belongs to the
     * caller.
     */
    public void getNewsCenterInfo(String type, String page) {
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getNewsCenterBean(type, page).compose(XApi.<NewsCenterBean>getScheduler())
                .compose(XApi.<NewsCenterBean>getApiTransformer())
                .compose(getV().<NewsCenterBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<NewsCenterBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // The retry view is set before the toast, so the list screen offers a
                        // retry whatever the failure type.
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
                    protected void onSuccess(NewsCenterBean result) {
                        if (result.getCode() == 200) {
                            getV().newsCenterInfo(result);
                        } else if (result.getCode() == 201) {
                            getV().showToast(result.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        } else {
                            // Any other code, for example 500, only toasts the server message, and
                            // the list view is left as it was.
                            L.TLong(getV(), result.getMessage());
                        }
                    }
                });
    }

}
