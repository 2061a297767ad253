/*
 * Uploads images and other files for BussinessActivity and returns the server's Image reply to the
 * view through setImg. Both methods pass the caller's type through unchanged, so the view can tell
 * which upload a result belongs to; failures close the view's dialog and set its retry view.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.bussiness.model.Image;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.BussinessActivity;
import com.za.tavern.tavern.utils.L;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BussinessPresent extends BasePresent<BussinessActivity> {
    public void uploadImg(File file, final int type) {
        // With the key quoted into the part header, a file named a.jpg yields name="files";
        // filename="a.jpg.png", because the .png suffix is added even when the name already has an
        // extension.
        Map<String, RequestBody> params = new HashMap<>();
        // The content type is always image/png, whatever format the file actually has.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        // the part name carries the file name into the multipart header
        params.put("files" + "\"; filename=\"" + file.getName() + ".png", requestBody);
        RetrofitManager.getInstance().getApiService("http://service.example")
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
                    }

                    @Override
                    protected void onSuccess(Image data) {

                        getV().setImg(data, type);
                    }

                });
    }


    /**
     * Sends a prebuilt multipart part; unlike uploadImg, a failure also shows a video-upload
     * failure message.
     */
    public void uploadFile(MultipartBody.Part file, final int type) {
        RetrofitManager.getInstance().getApiService("http://service.example")
                .uploadFile(file)
                .compose(XApi.<Image>getScheduler())
                .compose(XApi.<Image>getApiTransformer())
                .compose(getV().<Image>bindToLifecycle())
                .subscribe(new ApiSubscriber<Image>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();

                        getV().showToast("上传视频失败");
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(Image data) {

                        // Success goes to the same setImg callback as uploadImg, with the same
                        // type passed back.
                        getV().setImg(data, type);
                    }

                });
    }
}
