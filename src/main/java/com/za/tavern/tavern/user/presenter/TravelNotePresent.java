/*
 * Drives the travel note editing screen. Each public method fires one request through
 * RetrofitManager and chains XApi's scheduler transformer, XApi's API transformer and the
 * activity's lifecycle binding. It then reports back to TravelNoteActivity through getV().
 * Failures go to onFail, which shows a retry view and a long toast chosen by the NetError type,
 * and responses that arrive go to onSuccess, which branches on the body's code field. Only
 * uploadImg and uploadFirstTN show and hide the progress dialog, while the two fetch methods leave
 * it alone.
 */
package com.za.tavern.tavern.user.presenter;

import android.app.Activity;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.bussiness.model.Image;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.TravelNoteActivity;
import com.za.tavern.tavern.user.model.BaseResponse;
import com.za.tavern.tavern.user.model.StarsDetailItem;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.model.TravelNoteContentBasic;
import com.za.tavern.tavern.utils.L;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TravelNotePresent extends BasePresent<TravelNoteActivity> {
    /**
     * 上传图片
     */
    public void uploadImg(File file) {
        // The dialog shown here is hidden in both onFail and onSuccess, so a finished request
        // clears it whichever way it ends.
        getV().showDialog();
        Map<String, RequestBody> params = new HashMap<>();
        // The file is always labelled image/png, whatever its real format.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/png"), file);
        // The map key carries a closing quote and a filename clause, so when it is written into a
        // multipart part name the header reads name="files"; filename="<name>.png". For a file
        // called a.jpg the key becomes files"; filename="a.jpg.png", because .png is appended to
        // the full file name.
        params.put("files\"; filename=\"" + file.getName() + ".png", requestFile);
        // The scheduler transformer sets the threads for the call and its callbacks. The API
        // transformer can turn a response into a NetError that reaches onFail instead of
        // onSuccess. bindToLifecycle ties the subscription to the activity so callbacks stop with
        // it.
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .uploadImage(params)
                .compose(XApi.<Image>getScheduler())
                .compose(XApi.<Image>getApiTransformer())
                .compose(getV().<Image>bindToLifecycle())
                .subscribe(new ApiSubscriber<Image>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                        getV().setRetryView(error);
                        // Type 1 gets the network connection message, type 0 the data parsing
                        // message, and any other type shows the error's own message.
                        switch (error.getType()) {
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            case 0:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(Image data) {
                        getV().hideDialog();
                        // Only code 200 passes the image to setImg. Any other code gets a fixed
                        // upload-failed toast, and the server's message is not shown.
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            getV().setImg(data);
                        } else {
                            getV().showToast("上传图片失败");
                        }
                    }
                });
    }

    /**
     * 上传第一步的信息
     * @param requestBody
     */
    public void uploadFirstTN(RequestBody requestBody) {
        // Same dialog handling as uploadImg: shown here and hidden in both callbacks.
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .uploadFirstTN(requestBody)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            case 0:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(SuccessModel data) {
                        // The dialog is hidden before the code check, so it closes even when the
                        // server rejects the data.
                        getV().hideDialog();
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            getV().setFirstTNInfo(data);
                        } else {
                            // Non-200 codes show the server's own message. Unlike the two fetch
                            // methods below, this method has no branch that logs the user out.
                            L.TLong(getV(), data.getMessage());
                        }
                    }
                });

    }

    /**
     * 获取游记基本信息
     * @param id
     */
    public void getTravelNoteBisic(String id) {
        // Sends the note id together with the user id read from UserManager at call time, so the
        // request reflects whoever is logged in then. No dialog is shown or hidden by this method.
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .getTravelsNoteBisic(id, UserManager.getInstance().getUserId())
                .compose(XApi.<TravelNoteContentBasic>getScheduler())
                .compose(XApi.<TravelNoteContentBasic>getApiTransformer())
                .compose(getV().<TravelNoteContentBasic>bindToLifecycle())
                .subscribe(new ApiSubscriber<TravelNoteContentBasic>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // There is no hideDialog here, matching the absence of showDialog in this
                        // method.
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            case 0:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(TravelNoteContentBasic data) {
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            getV().setTravelNoteBisic(data);
                        } else if (data.getCode() == 201) {
                            getV().showToast(data.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent((Activity) getV()).to(LoginActivity.class).launch();
                        } else {
                            L.TLong(getV(), data.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取游记详情
     * @param id
     * @param tId
     */
    public void getTravelNoteDetail(String id, String tId) {
        // Unlike getTravelNoteBisic, this passes both ids straight through without the user id.
        // The response is wrapped in BaseResponse.
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .getStarDetailInfo(id, tId)
                .compose(XApi.<BaseResponse<StarsDetailItem>>getScheduler())
                .compose(XApi.<BaseResponse<StarsDetailItem>>getApiTransformer())
                .compose(getV().<BaseResponse<StarsDetailItem>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<StarsDetailItem>>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            case 0:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(BaseResponse<StarsDetailItem> data) {
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            // initView receives data.getData(), the StarsDetailItem inside the
                            // wrapper, not the wrapper itself.
                            getV().initView(data.getData());
                        } else if (data.getCode() == 201) {
                            getV().showToast(data.getMessage());
                            UserManager.getInstance().logout();
                            // Same 201 handling as getTravelNoteBisic: logout first, then the
                            // login screen.
                            Router.newIntent((Activity) getV()).to(LoginActivity.class).launch();
                        } else {
                            L.TLong(getV(), data.getMessage());
                        }
                    }
                });
    }
}
