/*
 * Fetches one page of coupons for TicketFragment and shows a progress dialog while the request
 * runs. getCouponList opens the dialog, then requests the page with a fixed page size and the
 * given type. Both callbacks close the dialog before doing anything else, so it does not stay open
 * after a response or a failure. Because the view is a fragment, toasts and navigation go through
 * its host activity.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.model.TicketCouponListBean;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.otherfragment.TicketFragment;
import com.za.tavern.tavern.utils.L;

public class TicketPresent extends BasePresent<TicketFragment>{

    public void getCouponList(String userId, int currentPage,int type) {
        getV().showDialog();
        // Page size is sent as the fixed string "10". currentPage and type are passed through
        // unchanged.
        RetrofitManager.getInstance().getApiService("http://api.example").getCouponList(userId,currentPage,"10",type)
                .compose(XApi.<TicketCouponListBean>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<TicketCouponListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<TicketCouponListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error + "error");
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 0:
                                L.TLong(getV().getActivity(), "数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV().getActivity(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV().getActivity(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(TicketCouponListBean item) {
                        getV().hideDialog();
                        // Code 200 hands the page to the fragment. Code 201 toasts through the
                        // view delegate, logs out and opens LoginActivity from the host activity.
                        // Other codes toast the server message.
                        if (item.getCode() == 200) {
                            getV().getTicketList(item);
                        } else if (item.getCode()==201){
                            getV().getvDelegate().toastShort(item.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV().getActivity()).to(LoginActivity.class).launch();
                        } else {
                            L.TLong(getV().getActivity(), item.getMessage());
                        }
                    }
                });
    }
}
