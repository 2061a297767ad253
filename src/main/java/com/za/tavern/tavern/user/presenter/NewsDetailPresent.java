/*
 * Loads a page of message details for NewsDetailActivity. getMessageDetail passes a message type,
 * page size, page number and user id to the shared API service, and composes XApi's scheduler, API
 * transformers and the activity lifecycle binding. Code 200 logs the reply and delivers it to
 * getMessageDetailResult. Code 201 logs the user out and opens LoginActivity. Other codes put the
 * view into its retry state and toast the server message. Transport failures set the retry view
 * with the NetError and toast by error type.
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
import com.za.tavern.tavern.model.MessageDetailBean;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.NewsDetailActivity;
import com.za.tavern.tavern.utils.L;

public class NewsDetailPresent extends BasePresent<NewsDetailActivity> {

    /**
     * pageSize and page travel as ints, while type and userId are strings. All four are forwarded
     * in this order without checks.
     */
    public void getMessageDetail(String type, int pageSize, int page, String userId) {
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getMessageBean(type, pageSize, page, userId).compose(XApi.<MessageDetailBean>getScheduler())
                .compose(XApi.<MessageDetailBean>getApiTransformer())
                .compose(getV().<MessageDetailBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<MessageDetailBean>() {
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
                    protected void onSuccess(MessageDetailBean result) {
                        if (result.getCode() == 200) {
                            // The whole reply is serialised with fastjson and logged before the
                            // view receives it, so the raw data can be inspected in the log.
                            L.i(JSON.toJSONString(result));
                            getV().getMessageDetailResult(result);
                        } else if (result.getCode() == 201) {
                            // The session is cleared through UserManager before LoginActivity is
                            // started, so the login screen opens with no stored user.
                            getV().showToast(result.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        } else {
                            // For an unexpected server code, setRetryView is called with null
                            // because there is no NetError here. The view still shows its retry
                            // state, and then the server message is toasted.
                            getV().setRetryView(null);
                            L.TLong(getV(), result.getMessage());
                        }
                    }
                });
    }

}
