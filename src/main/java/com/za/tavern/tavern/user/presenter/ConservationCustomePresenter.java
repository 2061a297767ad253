/*
 * Fetches the logged-in user's traveller list and passes it to ConservationCustomeActivity. The
 * request runs through the shared scheduler and API transformers and is bound to the activity's
 * lifecycle. The response is then dispatched by its body code: 200 fills the list, 201 logs the
 * user out and opens the login screen, and any other code is toasted.
 */
package com.za.tavern.tavern.user.presenter;

import android.app.Activity;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.ConservationCustomeActivity;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.model.TravellerBean;
import com.za.tavern.tavern.utils.L;

public class ConservationCustomePresenter extends BasePresent<ConservationCustomeActivity> {

    public void getTravellerList() {
        // The user id is read from UserManager when the request starts, so it belongs to whoever
        // is logged in at that moment rather than when the presenter was created.
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .getTravellersList(UserManager.getInstance().getUserId())
                .compose(XApi.<TravellerBean>getScheduler())
                .compose(XApi.<TravellerBean>getApiTransformer())
                .compose(this.<TravellerBean>getV().<TravellerBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<TravellerBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // Every failure type reaches setRetryView; the switch below only chooses
                        // the toast text.
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 0:
                                /**
                                 * JSON字符串解析异常,即数据解析异常
                                 */
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case 1:
                                /**
                                 * 网络连接失败
                                 */
                                L.TLong(getV(), "网络连接异常");
                                break;
                            default:/**其他错误*/
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(TravellerBean travellerBean) {
                        // Only a body code of 200 counts as success, even though the request
                        // itself already succeeded to reach this callback.
                        if (travellerBean.getCode() == 200) {
                            getV().setTravellerList(travellerBean.getData());
                        } else if (travellerBean.getCode() == 201) {
                            getV().showToast(travellerBean.getMessage());
                            UserManager.getInstance().logout();
                            // The cast requires the view to be an Activity, because Router needs
                            // one to start LoginActivity; logout runs before the navigation.
                            Router.newIntent((Activity) getV()).to(LoginActivity.class).launch();
                        } else
                            L.TLong(getV(), travellerBean.getMessage());

                    }
                });
    }
}
