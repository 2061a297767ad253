/*
 * Backs the travel note content screen: it fetches a note's content, uploads images or files, and
 * saves edited content. Each method sends a single request whose result goes back to
 * TravelNoteSubActivity through getV(). All methods share one failure path, a retry view plus a
 * toast picked by the NetError type. No method here shows the progress dialog, yet three of them
 * hide it on failure, so the caller is expected to show it first and the view to close it on
 * success. The upload methods carry an int type through to setImg unchanged, so the view can match
 * each result to the request that started it.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.bussiness.model.Image;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.TravelNoteSubActivity;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.model.TravelNoteContentItem;
import com.za.tavern.tavern.utils.L;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TravelNoteSubPresent extends BasePresent<TravelNoteSubActivity> {
    /**
     * 获取游记内容
     * @param id
     */
    public void getTravelNoteContent(String id) {
        // Content fetch with no dialog handling. Only a code 200 response reaches the view.
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .getTravelsNoteContent(id)
                .compose(XApi.<TravelNoteContentItem>getScheduler())
                .compose(XApi.<TravelNoteContentItem>getApiTransformer())
                .compose(getV().<TravelNoteContentItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<TravelNoteContentItem>() {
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
                    protected void onSuccess(TravelNoteContentItem data) {
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            getV().setTravelNoteContent(data);
                        } else {
                            // Any code other than 200 only produces a toast of the server message,
                            // and nothing is passed to the view.
                            L.TLong(getV(), data.getMessage());
                        }
                    }
                });
    }

    /**
     * type is final so the anonymous subscriber can capture it and hand it back with the result.
     */
    public void uploadImg(File file, final int type) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/png"), file);
        // The key closes the part name and adds a filename clause. A file named b gives files";
        // filename="b.png".
        params.put("files\"; filename=\"" + file.getName() + ".png", requestFile);
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .uploadImage(params)
                .compose(XApi.<Image>getScheduler())
                .compose(XApi.<Image>getApiTransformer())
                .compose(getV().<Image>bindToLifecycle())
                .subscribe(new ApiSubscriber<Image>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // Hides a dialog this method never showed, so the caller must have shown
                        // it beforehand.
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
                    protected void onSuccess(Image data) {
                        // Every response, whatever its code, goes to setImg with the original
                        // type. Checking the code and hiding the dialog on success are left to the
                        // view.
                        getV().setImg(data, type);
                    }
                });
    }

    /**
     * Takes a multipart part the caller has already built, so the part name, file name and media
     * type are decided outside this method. The type argument is captured by the subscriber and
     * returned unchanged with the result.
     */
    public void uploadFile(MultipartBody.Part body, int type) {
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .uploadFile(body)
                .compose(XApi.<Image>getScheduler())
                .compose(XApi.<Image>getApiTransformer())
                .compose(getV().<Image>bindToLifecycle())
                .subscribe(new ApiSubscriber<Image>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // As in uploadImg, only failure hides the dialog here.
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
                    protected void onSuccess(Image data) {
                        // Like uploadImg, the response is forwarded without checking its code.
                        getV().setImg(data, type);
                    }
                });
    }

    /**
     * 上传游记内容
     * @param id
     * @param requestBody
     */
    public void uploadContent(String id, RequestBody requestBody) {
        // Sends the edited content for note id. As with the uploads, only failure hides the
        // dialog.
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .uploadTravelNoteContent(id, requestBody)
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
                        // Success forwards the SuccessModel to setContentInfo without a code
                        // check, so a server-side rejection still arrives here and must be handled
                        // by the view.
                        L.i(JSON.toJSONString(data));
                        getV().setContentInfo(data);
                    }
                });
    }
}
