/*
 * Submits an evaluation and uploads its images for EvaluationActivity. comment sends a request
 * body the caller has already built and, on code 200, moves the activity to its success page.
 * uploadImg sends one file as a multipart part and returns the server's Image together with the
 * caller's type value. Both calls go through XApi's scheduler and API transformers and the
 * activity's lifecycle binding. Each shows the dialog before the request and hides it in both
 * callbacks.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.bussiness.model.Image;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.EvaluationActivity;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EvaluationPresenter extends BasePresent<EvaluationActivity> {

    /**
     * requestBody is forwarded as is; this method adds no user id or other fields, so the caller
     * must put everything the server expects into it.
     */
    public void comment(RequestBody requestBody) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://server.example")
                .evaluation(requestBody)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        getV().hideDialog();
                        // Error types 1 and 0 get fixed toasts; any other type shows the error's
                        // own message.
                        switch (error.getType()) {
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            case 0:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                        }
                    }

                    @Override
                    protected void onSuccess(SuccessModel successModel) {
                        getV().hideDialog();
                        // Code 200 opens the success page, code 201 toasts, logs out and starts
                        // LoginActivity, and every other code just toasts the server message.
                        if (successModel.getCode() == 200) {
                            getV().goSuccessPage();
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

    /**
     * Uploads one image file and hands the returned Image to setImg with the list it was picked for.
     */
    public void uploadImg(File file, final int type) {
        getV().showDialog();
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // The whole file becomes the part body under media type image/png, whatever its actual
        // format.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        // Retrofit writes a PartMap key into the Content-Disposition header as name="key", so this
        // key yields name="files"; filename="<name>.png". For a file named photo.jpg, the server
        // sees the filename photo.jpg.png.
        bodyMap.put("files\"; filename=\"" + file.getName() + ".png", requestBody);
        RetrofitManager.getInstance().getApiService("http://server.example")
                .uploadImage(bodyMap)
                .compose(XApi.<Image>getScheduler())
                .compose(XApi.<Image>getApiTransformer())
                .compose(getV().<Image>bindToLifecycle())
                .subscribe(new ApiSubscriber<Image>() {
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
                        }
                    }

                    @Override
                    protected void onSuccess(Image image) {
                        getV().hideDialog();
                        // Logs the returned Image as JSON before handing it on.
                        L.i(JSON.toJSONString(image));
                        // type is returned unchanged, so concurrent uploads for different lists
                        // each reach setImg with the value they were started with.
                        getV().setImg(image, type);
                    }
                });
    }
}
