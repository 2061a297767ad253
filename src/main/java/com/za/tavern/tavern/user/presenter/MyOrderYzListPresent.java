/*
 * Drives MyOrderYzFragment's order list: it loads pages with a fixed status and keyword, cancels
 * orders and submits refunds. It uses the same request chain and reply-code split as the
 * shop-order presenter. After a successful cancel or refund, it reloads page 0 instead of editing
 * a single row, so the fragment always receives a fresh list through updateList. Cancel and refund
 * show the fragment's dialog for the length of the request, and the list load does not.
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
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.model.OrderShopBean;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.otherfragment.MyOrderYzFragment;
import com.za.tavern.tavern.utils.L;

import java.util.HashMap;

public class MyOrderYzListPresent extends BasePresent<MyOrderYzFragment> {
    /**
     * The caller sets only the page. The status "100" and keyword "1" are fixed here, while
     * MyOrderShopListPresent.getOrderList takes both from its caller.
     */
    public void getOrderList(int page) {
        RetrofitManager.getInstance().getApiService("https://api.server.example").getMyOrderList(
                UserManager.getInstance().getUserId(), "100", "1", "10", page
        ).compose(XApi.getScheduler())
                .compose(XApi.<OrderShopBean>getApiTransformer())
                .compose(getV().<OrderShopBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<OrderShopBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // The retry view is set on any failure before the toast, so a failed load
                        // leaves the fragment ready to retry.
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 0:
                                L.TLong(getV().getActivity(),"数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV().getActivity(),"网络连接异常");
                                break;
                            default:
                                L.TLong(getV().getActivity(),error.getMessage());
                                break;
                        }
                    }
                    @Override
                    protected void onSuccess(OrderShopBean binBean) {

                        // 200 feeds getData() to updateList. 201 clears the session through logout
                        // and opens LoginActivity. Other codes only toast the message.
                        if (binBean.getCode()==200){
                            getV().updateList(binBean.getData());

                        }else if(binBean.getCode()==201){
                            getV().getvDelegate().toastShort(binBean.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV().getActivity())
                                    .to(LoginActivity.class)
                                    .launch();
                        }
                        else {
                            L.TLong(getV().getActivity(),binBean.getMessage());
                        }
                    }
                });
    }

    /**
     * There is no position parameter, because a successful cancel refreshes the whole list. The
     * literal "0" is sent alongside orderId.
     */
    public void cancelOrder(String orderId) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("https://api.server.example").cancelOrder(
                orderId, "0"
        ).compose(XApi.getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        // hideDialog runs in both callbacks to close the dialog opened above.
                        getV().hideDialog();
                        switch (error.getType()) {
                            case 0:
                                L.TLong(getV().getActivity(),"数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV().getActivity(),"网络连接异常");
                                break;
                            default:
                                L.TLong(getV().getActivity(),error.getMessage());
                                break;
                        }
                    }
                    @Override
                    protected void onSuccess(SuccessModel binBean) {
                        getV().hideDialog();
                        if (binBean.getCode()==200){
                            // Success reloads from page 0 instead of removing one row, so the view
                            // replaces its data with whatever the server now returns.
                            getOrderList(0);

                        }else if(binBean.getCode()==201){
                            getV().getvDelegate().toastShort(binBean.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV().getActivity())
                                    .to(LoginActivity.class)
                                    .launch();
                        }
                        else {
                            L.TLong(getV().getActivity(),binBean.getMessage());
                        }
                    }
                });
    }


    /**
     * Builds a fixed three-entry request body, serialises it with ToJsonFactory.toJson and sends
     * it as the refund request. Only orderId varies between calls.
     */
    public void refund(String orderId){
        getV().showDialog();
        // The capacity of 3 matches the three keys put below.
        HashMap<String, String> params = new HashMap<>(3);
        params.put("orderId", orderId);
        params.put("type", "0");
        // The key is sent as "refundReson" exactly, so renaming it changes the body the server
        // receives. The reason text is always "refund".
        params.put("refundReson", "refund");
        RetrofitManager.getInstance().getApiService("https://api.server.example").refund(
                ToJsonFactory.toJson(params)
        ).compose(XApi.getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().setRetryView(error);
                        getV().hideDialog();
                        switch (error.getType()) {
                            case 0:
                                L.TLong(getV().getActivity(),"数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV().getActivity(),"网络连接异常");
                                break;
                            default:
                                L.TLong(getV().getActivity(),error.getMessage());
                                break;
                        }
                    }
                    @Override
                    protected void onSuccess(SuccessModel binBean) {
                        getV().hideDialog();
                        // As in cancelOrder, 200 reloads page 0. Every other code, 201 included,
                        // only toasts the message.
                        if (binBean.getCode()==200){
                            getOrderList(0);
                        }
                        else {
                            L.TLong(getV().getActivity(),binBean.getMessage());
                        }
                    }
                });
    }
}
