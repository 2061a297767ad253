/*
 * Submits a shop evaluation and uploads a single image for EvaluationShopActivity, reporting
 * results back to that activity. comment forwards a prebuilt request body and goes to the success
 * page on code 200. uploadImg sends one file as a multipart part and passes the returned Image to
 * setImg. Both calls pass through XApi's scheduler and API transformers and the activity's
 * lifecycle binding. Each shows the dialog before the request and hides it in both callbacks.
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
import com.za.tavern.tavern.user.activity.EvaluationShopActivity;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EvaluationShopPresenter extends BasePresent<EvaluationShopActivity> {

    /**
     * The body is sent unchanged; the caller must include every field the server needs, because
     * nothing is added here.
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
                        // Error type 1 or 0 produces a fixed toast; any other type shows the
                        // error's own message.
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
                        // Code 200 leads to goSuccessPage; code 201 toasts, logs the user out and
                        // opens LoginActivity; other codes only toast.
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
     * Unlike the uploadImg that takes a type, this one carries no extra value back, so setImg
     * receives only the Image.
     */
    public void uploadImg(File file) {
        getV().showDialog();
        Map<String, RequestBody> bodyMap = new HashMap<>();
        // The file is sent under media type image/png regardless of its real format.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        // Retrofit places a PartMap key after name= in the Content-Disposition header, so the part
        // is named files with filename "<name>.png". For example, shop.jpg is sent as
        // shop.jpg.png.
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
                        // Logs the Image as JSON, then passes it to the activity.
                        L.i(JSON.toJSONString(image));
                        getV().setImg(image);
                    }
                });
    }
}
