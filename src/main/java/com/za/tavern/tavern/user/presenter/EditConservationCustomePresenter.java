/*
 * Saves or deletes a traveller for EditConservationCustomeActivity, each through its own request.
 * Both requests pass through the shared scheduler, API and lifecycle transformers, and handle
 * failure the same way: the retry view is set and a toast chosen by the error type is shown. A
 * body code of 200 shows a short confirmation and finishes the activity. A code of 201 logs the
 * user out and opens the login screen, and any other code toasts the server message. Neither
 * request shows a progress dialog.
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
import com.za.tavern.tavern.user.activity.EditConservationCustomeActivity;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.ToastUtil;

import okhttp3.RequestBody;

public class EditConservationCustomePresenter extends BasePresent<EditConservationCustomeActivity> {

    /**
     * The caller builds the body and it is sent unchanged. On 200 the toast reports a
     * modification, whatever the body held.
     */
    public void addTraveller(RequestBody requestBody) {
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .addTraveller(requestBody)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(this.<SuccessModel>getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        // setRetryView has already run for all error types; the switch only
                        // chooses the toast.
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
                        if (successModel.getCode() == 200) {
                            ToastUtil.showShort(getV(), "修改成功");
                            // The activity finishes right after the toast, closing the edit screen
                            // once the server returns 200.
                            getV().finish();
                        } else if (successModel.getCode() == 201) {
                            getV().showToast(successModel.getMessage());
                            UserManager.getInstance().logout();
                            // The cast requires the view to be an Activity. Logout happens before
                            // LoginActivity launches, and this activity is not finished on this
                            // branch.
                            Router.newIntent((Activity) getV()).to(LoginActivity.class).launch();
                        } else
                            L.TLong(getV(), successModel.getMessage());
                    }
                });

    }

    /**
     * The id is passed as given; the server's body code for a null or unknown id then picks the
     * branch below.
     */
    public void deleteTraveller(String id) {
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .deleteTraveller(id)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(this.<SuccessModel>getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        // As in addTraveller, only the toast text depends on the error type.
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
                        if (successModel.getCode() == 200) {
                            ToastUtil.showShort(getV(), "删除成功");
                            // The screen closes once the server confirms the delete; nothing here
                            // passes a result back to the activity that started it.
                            getV().finish();
                        } else if (successModel.getCode() == 201) {
                            getV().showToast(successModel.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent((Activity) getV()).to(LoginActivity.class).launch();
                        } else
                            L.TLong(getV(), successModel.getMessage());
                    }
                });
    }
}
