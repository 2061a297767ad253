/*
 * Drives TicketListActivity with two calls: getTicketList loads the ticket list from a map of
 * query values, and obtainCoupon claims one coupon for the signed-in user. obtainCoupon reads the
 * user id from UserManager at call time and shows a dialog that each of its outcomes hides. On a
 * code-201 reply it logs the user out and opens LoginActivity. Failures from both calls go to the
 * activity's retry view.
 */
package com.za.tavern.tavern.bussiness.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.bussiness.activity.TicketListActivity;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.model.YzTicketListBean;
import com.za.tavern.tavern.utils.L;

import java.util.Map;

public class TicketListPresent extends BasePresent<TicketListActivity> {


    /**
     * The map is passed straight to the service as its query values. No dialog is shown before
     * this call, though a failure still calls hideDialog.
     */
    public void getTicketList(Map<String,String> map) {
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getTicketListInfo(map)
                .compose(XApi.<YzTicketListBean>getScheduler())
                .compose(XApi.<YzTicketListBean>getApiTransformer())
                .compose(getV().<YzTicketListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<YzTicketListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(YzTicketListBean yzTicketListBean) {
                        // Only code 200 reaches setTicketInfo; other codes produce no message.
                        if (yzTicketListBean.getCode() == 200) {
                            L.i(JSON.toJSONString(yzTicketListBean));
                            getV().setTicketInfo(yzTicketListBean);
                        }
                    }
                });
    }

    /**
     * The value i is not sent to the server. It is only handed back to obtainCouponResult on
     * success, and it is final so the anonymous subscriber can capture it.
     */
    public void obtainCoupon(String couId, final int i) {
        getV().showDialog();
        final String userId = UserManager.getInstance().getUserId();
        RetrofitManager.getInstance().getApiService("http://api.example")
                .obtainCoupon(couId, userId)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                        getV().setRetryView(error);
                        // After the retry view is set, a long toast explains the failure. Parse
                        // errors and no-connection errors each get a fixed text; any other type
                        // shows the error's own message.
                        switch (error.getType()) {
                            case NetError.ParseError: {
                                L.TLong(getV(), "数据解析异常");
                            }
                            break;
                            case NetError.NoConnectError: {
                                L.TLong(getV(), "网络连接异常");
                            }
                            break;
                            default: {
                                L.TLong(getV(), error.getMessage());
                            }
                            break;
                        }
                    }

                    @Override
                    protected void onSuccess(SuccessModel successModel) {
                        getV().hideDialog();
                        if (successModel.getCode() == 200) {
                            getV().showToast("领取成功");
                            getV().obtainCouponResult(successModel,i);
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
