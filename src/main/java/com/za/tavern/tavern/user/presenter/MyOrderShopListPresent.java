/*
 * Drives the shop-order list screen of MyOrderShopFragment: it loads pages of orders, fetches a
 * merchant's phone, cancels an order and confirms receipt, each through one request on the shared
 * RetrofitManager service. Every request passes through the same three steps (XApi's scheduler,
 * XApi's API transformer, and the fragment's bindToLifecycle) and reports back on the fragment
 * through getV(). Server replies are split by code. 200 hands the data to a fragment callback.
 * 201, where handled, toasts the message, logs the user out and opens LoginActivity. Any other
 * code shows the server message.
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
import com.za.tavern.tavern.user.model.OrderShopBean;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.otherfragment.MyOrderShopFragment;
import com.za.tavern.tavern.utils.L;

/**
 * Holds no state of its own: the fragment, reached by getV(), owns the list, the dialog and the
 * retry view, and each method here only starts a request and routes its reply back there.
 */
public class MyOrderShopListPresent extends BasePresent<MyOrderShopFragment> {
    /**
     * Sends the current user's id, the caller's status and keyword, a fixed "10" and the page
     * number. No loading dialog is shown, so the list and retry callbacks are the only signs of
     * the outcome.
     */
    public void getOrderList( String status, String keyword, int page) {
        // bindToLifecycle ties the subscription to the fragment's lifecycle, so these callbacks,
        // which all call getV(), stop once that lifecycle ends.
        RetrofitManager.getInstance().getApiService("https://api.server.example").getMyOrderList(
                UserManager.getInstance().getUserId(), status, keyword, "10", page
        ).compose(XApi.getScheduler())
                .compose(XApi.<OrderShopBean>getApiTransformer())
                .compose(getV().<OrderShopBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<OrderShopBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The error is logged and the fragment switches to its retry view before
                        // the toast, so the screen offers a retry whichever message appears.
                        L.i(error+"error");
                        getV().setRetryView(error);
                        // Type 0 shows the fixed data-parsing message and type 1 the fixed
                        // network-connection message. Any other type, for example 3, falls to the
                        // default and shows error.getMessage().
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
                        // Only getData() reaches the fragment, and the code and message stay here.
                        // 201 is treated as a lost session: toast, logout, then LoginActivity.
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
     * Shows the dialog and then requests the merchant's contact for the current user. The reply
     * goes to the fragment's contact method, not to the list.
     */
    public void getPhone(String merchantId){
        // The dialog is shown before the request starts and hidden first in both onFail and
        // onSuccess, so it closes whether the call ends with a transport error or a server reply.
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("https://api.server.example").getMerchantPhone(
                UserManager.getInstance().getUserId(), merchantId
        ).compose(XApi.getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error+"error");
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
                    protected void onSuccess(SuccessModel binBean) {
                        getV().hideDialog();
                        if (binBean.getCode()==200){
                            // The payload of SuccessModel is passed untouched, so the fragment
                            // decides how to use it.
                            getV().contact(binBean.getData());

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
     * pos is final so the anonymous subscriber can read it. The request sends orderId with the
     * literal "1", while MyOrderYzListPresent sends "0" to the same endpoint.
     */
    public void cancelOrder(String orderId,final int pos) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("https://api.server.example").cancelOrder(
                orderId, "1"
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
                        if (binBean.getCode()==200){
                            // The fragment gets the row position captured when the call started,
                            // so it can update that one item without reloading the list.
                            getV().getCancelOrder(pos);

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
     * Unlike the other calls here, this one takes merchantId as an int and sends it with orderId.
     * pos is kept for the reply.
     */
    public void confirmReceipt(String orderId, int merchantId ,final int pos) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("https://api.server.example").confirmReceipt(
                orderId,merchantId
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
                        // Only code 200 is singled out here. Any other code, 201 included, goes to
                        // the else branch and only shows the server message, with no logout or
                        // login redirect.
                        if (binBean.getCode()==200){
                            getV().confirmReceiptResult(pos);
                        }
                        else {
                            L.TLong(getV().getActivity(),binBean.getMessage());
                        }
                    }
                });
    }
}
