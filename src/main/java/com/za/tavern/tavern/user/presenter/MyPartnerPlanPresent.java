/*
 * Loads the current user's partner plan and hands it to MyPartnerPlanActivity, which is also the
 * context used for toasts and navigation. The single request follows the shared chain of
 * scheduler, API transformer and lifecycle binding. The reply is split by code: 200 passes the
 * whole bean to the activity, and 201 logs out and opens the login screen.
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
import com.za.tavern.tavern.user.activity.MyPartnerPlanActivity;
import com.za.tavern.tavern.user.model.MyPartnerPlanBean;
import com.za.tavern.tavern.utils.L;

public class MyPartnerPlanPresent extends BasePresent<MyPartnerPlanActivity> {
    /**
     * No dialog is shown. The only inputs are the current user's id and the activity that getV()
     * returns.
     */
    public void getPartnerPlanResult() {

        RetrofitManager.getInstance().getApiService("https://api.server.example").getMyPartnerPlan(
                UserManager.getInstance().getUserId()
        ).compose(XApi.getScheduler())
                .compose(XApi.<MyPartnerPlanBean>getApiTransformer())
                .compose(getV().<MyPartnerPlanBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyPartnerPlanBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 0:
                                // The view here is an activity, so getV() is passed as the context
                                // directly, where the fragment presenters pass
                                // getV().getActivity().
                                L.TLong(getV(),"数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV(),"网络连接异常");
                                break;
                            default:
                                L.TLong(getV(),error.getMessage());
                                break;
                        }
                    }

                    // This override passes straight through to ApiSubscriber's own onError, so
                    // errors keep the parent's handling.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    protected void onSuccess(MyPartnerPlanBean binBean) {
                        if (binBean.getCode()==200){
                            // The whole bean goes to updateList, not just its data, so the
                            // activity can read any field of the reply.
                            getV().updateList(binBean);

                        }else if(binBean.getCode()==201){
                            // 201 uses the activity's own showToast before logout and the jump to
                            // LoginActivity.
                            getV().showToast(binBean.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV())
                                    .to(LoginActivity.class)
                                    .launch();
                        }
                        else {
                            L.TLong(getV(),binBean.getMessage());
                        }
                    }
                });
    }


}
