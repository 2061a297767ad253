/*
 * Loads and updates one travel note for the stars preview screen, with each public method firing
 * one independent request and reporting back to StarsPreviewActivity. Every call runs the same
 * chain: the API service builds the request, the library's scheduler and API transformer are
 * applied, and bindToLifecycle ties the subscription to the activity's lifecycle. All failures go
 * through an identical onFail that first puts the view in its retry state and then shows a toast.
 * Where a success handler checks the response code, 200 feeds the view, 201 (in two of the
 * handlers) logs the user out and opens LoginActivity, and other codes toast the server message.
 * The calls share no state and need no particular order.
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
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.StarsPreviewActivity;
import com.za.tavern.tavern.user.model.SetSecretItem;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.model.TravelNoteContentBasic;
import com.za.tavern.tavern.user.model.TravelNoteContentItem;
import com.za.tavern.tavern.utils.L;

public class StarsPreviewPresent extends BasePresent<StarsPreviewActivity> {

    /**
     * Fetches the note's basic data by id together with the current user's id from UserManager, so
     * the result depends on who is logged in.
     */
    public void getTravelNoteBisic(String travelsId) {
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getTravelsNoteBisic(travelsId,UserManager.getInstance().getUserId())
                .compose(XApi.<TravelNoteContentBasic>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<TravelNoteContentBasic>bindToLifecycle())
                .subscribe(new ApiSubscriber<TravelNoteContentBasic>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // The retry state is set before the toast, whatever the error type turns
                        // out to be.
                        getV().setRetryView(error);
                        // Type 0 toasts a data-parsing message and type 1 a network-connection
                        // message. Any other type falls back to the error's own message text.
                        switch (error.getType()) {
                            case 0:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(TravelNoteContentBasic basic) {
                        // Only code 200 reaches setTravelNoteBisic. The whole response is also
                        // logged as JSON through fastjson.
                        if (basic.getCode() == 200) {
                            L.i(JSON.toJSONString(basic));
                            getV().setTravelNoteBisic(basic);
                        } else if (basic.getCode()==201) {
                            getV().showToast(basic.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        } else {
                            L.TLong(getV(), basic.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads the note's content by id alone. No user id is sent here, unlike the basic-data call.
     */
    public void getTravelsNoteContent(String travelsId) {
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getTravelsNoteContent(travelsId)
                .compose(XApi.<TravelNoteContentItem>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<TravelNoteContentItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<TravelNoteContentItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 0:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(TravelNoteContentItem item) {
                        // There is no 201 branch here, so a 201 response only toasts its message
                        // and does not log the user out.
                        if (item.getCode() == 200) {
                            L.i(JSON.toJSONString(item));
                            getV().setTravelsNoteContent(item);
                        } else {
                            L.TLong(getV(), item.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the note id and the value string to the server exactly as the caller passes them.
     */
    public void setPublicOrTrashTravelNote(String travelsId, String value) {
        RetrofitManager.getInstance().getApiService("http://api.example").setPublicOrTrashTravelNote(travelsId,value)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 0:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(SuccessModel model) {
                        // The model goes to the view without any code check, so the activity
                        // itself must inspect whether the change succeeded.
                        getV().setPublicOrTrashTravelNote(model);
                    }
                });
    }

    /**
     * Takes the user id as an explicit parameter instead of reading it from UserManager, as
     * getTravelNoteBisic does.
     */
    public void getSecretList(String userId,String travelsId) {
        RetrofitManager.getInstance().getApiService("http://api.example").getSecretList(userId, travelsId)
                .compose(XApi.<SetSecretItem>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<SetSecretItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SetSecretItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 0:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(SetSecretItem result) {
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result));
                            // On code 200 the whole SetSecretItem, not just its data, is passed to
                            // the view's getSecretList callback.
                            getV().getSecretList(result);
                        } else if (result.getCode()==201) {
                            getV().showToast(result.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        } else {
                            L.TLong(getV(), result.getMessage());
                        }
                    }
                });
    }
}
