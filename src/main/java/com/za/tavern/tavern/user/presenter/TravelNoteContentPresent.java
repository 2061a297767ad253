/*
 * Backs the travel note editor: it loads the note's content, uploads an image, uploads the edited
 * content and forwards a local edit to the view. The three network methods share the same chain of
 * scheduler, API transformer and lifecycle binding to TravelNoteContentActivity. They also share
 * the same failure handling: retry view plus a toast chosen by error type. The two upload methods
 * show a progress dialog first and hide it in both callbacks, so it closes whether the upload
 * succeeds or fails. setData makes no request and only passes an edit position and text to the
 * view.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.bussiness.model.Image;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.TravelNoteContentActivity;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.model.TravelNoteContentItem;
import com.za.tavern.tavern.utils.L;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TravelNoteContentPresent extends BasePresent<TravelNoteContentActivity> {

    /**
     * Loads the note's content by id. Only code 200 reaches setTravelNoteContent, and other codes,
     * 201 included, just toast the server message.
     */
    public void getTravelNoteContent(String travelsId) {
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
                        if (item.getCode() == 200) {
                            L.i(JSON.toJSONString(item));
                            getV().setTravelNoteContent(item);
                        } else {
                            L.TLong(getV(), item.getMessage());
                        }
                    }
                });
    }

    public void uploadImg(File img) {
        getV().showDialog();
        Map<String, RequestBody> params = new HashMap<>();
        // The file body is always labelled with the image/png media type, whatever the file
        // actually contains.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), img);
        // the part key also carries the file name for the multipart header
        params.put("files\"; filename=\"" + img.getName() + ".png", requestBody);
        RetrofitManager.getInstance().getApiService("http://api.example").uploadImage(params)
                .compose(XApi.<Image>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<Image>bindToLifecycle())
                .subscribe(new ApiSubscriber<Image>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // Hiding the dialog here as well as in onSuccess keeps it from staying
                        // open after a failed upload.
                        getV().hideDialog();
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
                    protected void onSuccess(Image result) {
                        getV().hideDialog();
                        L.i(JSON.toJSONString(result));
                        // The Image result is passed on without checking a response code.
                        getV().setImg(result);
                    }
                });
    }

    /**
     * The content arrives already encoded by the caller as a RequestBody, and this method sends it
     * without reading or changing it.
     */
    public void uploadContent(String travelsId, RequestBody content) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").uploadTravelNoteContent(travelsId, content)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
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
                    protected void onSuccess(SuccessModel result) {
                        getV().hideDialog();
                        L.i(JSON.toJSONString(result));
                        // The result goes to setContentInfo without a code check, which leaves the
                        // activity to decide whether the upload succeeded.
                        getV().setContentInfo(result);
                    }
                });
    }

    /**
     * Runs synchronously with no request and passes the item position and new text straight to
     * setEditData.
     */
    public void setData(int position, String content) {
        getV().setEditData(position,content);
    }
}
