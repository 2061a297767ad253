/*
 * Drives the order screen: it fetches daily prices for a project and date range, loads the user's
 * first emergency contact, and submits the order. After a successful price request, the price list
 * is kept in the list field so the activity can read it later through getList. The total is first
 * computed with a second argument of 0f. Each request passes through the shared scheduler, API and
 * lifecycle transformers, and reports failures by setting the retry view and toasting a message
 * chosen by the error type. The contact and order responses handle body code 201 by logging out
 * and opening the login screen; the price response has no such branch.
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
import com.za.tavern.tavern.user.activity.DoOrderActivity;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.model.DailyPriceBean;
import com.za.tavern.tavern.user.model.EmergencyContactBean;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;

import java.util.List;

import okhttp3.RequestBody;

public class DoOrderPresent extends BasePresent<DoOrderActivity> {

    /**
     * Holds the daily prices from the latest successful getDailyPrice. It stays null until one
     * succeeds, and a failed or non-200 response leaves the earlier list in place.
     */
    private List<DailyPriceBean.DataBean> list;

    /**
     * Returns the field itself rather than a copy, so changes made by the caller are seen by the
     * presenter too.
     */
    public List<DailyPriceBean.DataBean> getList() {
        return list;
    }

    /**
     * The project id and both dates are passed to the API as strings, untouched, so their format
     * must match what the API expects.
     */
    public void getDailyPrice(String projectId, String startDate, String endDate) {
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .getDailyPrice(projectId, startDate, endDate)
                .compose(XApi.<DailyPriceBean>getScheduler())
                .compose(XApi.<DailyPriceBean>getApiTransformer())
                .compose(this.<DailyPriceBean>getV().<DailyPriceBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<DailyPriceBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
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
                    protected void onSuccess(DailyPriceBean bean) {
                        if (bean.getCode() == 200) {
                            // The list is stored before the view is updated, so getList already
                            // returns the new prices while updateTotalAmount runs.
                            list = bean.getData();
                            // Every price load calls this with 0f as the second argument; the
                            // activity decides how that value enters the total.
                            getV().updateTotalAmount(list, 0f);
                        } else {
                            L.TLong(getV(), bean.getMessage());
                        }
                    }
                });
    }

    /**
     * The user id is read from UserManager when the request starts.
     */
    public void getContactAddress() {
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .getEmergencyContact(UserManager.getInstance().getUserId())
                .compose(XApi.<EmergencyContactBean>getScheduler())
                .compose(XApi.<EmergencyContactBean>getApiTransformer())
                .compose(this.<EmergencyContactBean>getV().<EmergencyContactBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<EmergencyContactBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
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
                    protected void onSuccess(EmergencyContactBean bean) {
                        if (bean.getCode() == 200) {
                            // Only the first contact is added. A null or empty data list adds
                            // nothing and shows no message.
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                getV().addContact(bean.getData().get(0));
                            }
                        }else if(bean.getCode()==201){
                            getV().showToast(bean.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent((Activity) getV()).to(LoginActivity.class).launch();
                        } else {
                            L.TLong(getV(), bean.getMessage());
                        }
                    }
                });
    }

    /**
     * The request body is built by the caller and sent unchanged. A progress dialog covers the
     * request, and both callbacks hide it before doing anything else.
     */
    public void order(RequestBody requestBody) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .createYzOrder(requestBody)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(this.<SuccessModel>getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // The dialog is hidden before the retry view and toast, so it does not
                        // stay on screen over the error.
                        getV().hideDialog();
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
                    protected void onSuccess(SuccessModel successModel) {
                        getV().hideDialog();
                        if (successModel.getCode() == 200) {
                            // On 200 the response data goes straight to goPay; what it holds is
                            // set by the server and used by the activity.
                            getV().goPay(successModel.getData());
                        } else if (successModel.getCode() == 201) {
                            getV().showToast(successModel.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent((Activity) getV()).to(LoginActivity.class).launch();
                        } else {
                            // Unlike the other two requests, a reply that is neither 200 nor 201
                            // goes through the view's showToast rather than L.TLong.
                            getV().showToast(successModel.getMessage());
                        }
                    }
                });
    }
}
