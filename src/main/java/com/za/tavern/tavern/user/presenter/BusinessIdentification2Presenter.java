/*
 * Drives the second step of merchant identification for BussinessIdentification2Activity: it loads
 * stored review data, uploads images one at a time and submits the step. getInfo fills the form
 * through updateInfo, uploadImg sends one image part and passes the returned Image with its slot
 * index to setImg, and identificationStep2 posts the collected body for a merchant id. All three
 * share the scheduler, API-transformer and lifecycle chain, and none of them treats code 201
 * separately.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.bussiness.model.Image;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.BussinessIdentification2Activity;
import com.za.tavern.tavern.user.model.StatusReview2;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BusinessIdentification2Presenter extends BasePresent<BussinessIdentification2Activity> {

    /**
     * This shows no dialog of its own, and codes other than 200 only toast the server message and
     * leave the screen open.
     */
    public void identificationStep2(String merchantId, RequestBody data) {
        RetrofitManager.getInstance().getApiService("http://api.shop.example").identificationStep2(merchantId, data)
                .compose(XApi.getScheduler()).compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 1:
                                L.TLong(getV(),"网络连接异常");
                                break;
                            case 0:
                                L.TLong(getV(),"数据解析异常");
                                break;
                            default:
                                L.TLong(getV(),error.getMessage());
                        }
                    }

                    @Override
                    protected void onSuccess(SuccessModel model) {
                        if (model.getCode() == 200) {
                            // goSuccess runs while the activity is still alive, and only
                            // afterwards is the activity closed with finish.
                            getV().goSuccess();
                            getV().finish();
                        } else {
                            L.TLong(getV(),model.getMessage());
                        }
                    }
                });
    }

    /**
     * pos is never sent to the server; it is carried into the callback so setImg can place the
     * result in the slot that started the upload.
     */
    public void uploadImg(int pos, File file) {
        Map<String, RequestBody> files = new HashMap<>();
        // The part is labelled image/png whatever the file's actual format.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        // When used as a multipart part name, the key's quotes close the name early and add a
        // filename attribute: for a file named a.jpg the key becomes files"; filename="a.jpg.png,
        // so the part is named files with filename a.jpg.png.
        files.put("files\"; filename=\"" + file.getName() + ".png", requestBody);
        RetrofitManager.getInstance().getApiService("http://api.shop.example").uploadImage(files)
                .compose(XApi.getScheduler()).compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Image>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // hideDialog is called here and again on code 200, although this method
                        // never calls showDialog.
                        getV().hideDialog();
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 1:
                                L.TLong(getV(),"网络连接异常");
                                break;
                            case 0:
                                L.TLong(getV(),"数据解析异常");
                                break;
                            default:
                                L.TLong(getV(),error.getMessage());
                        }
                    }

                    @Override
                    protected void onSuccess(Image model) {
                        if (model.getCode() == 200) {
                            getV().setImg(pos,model);
                            getV().hideDialog();
                        }else {
                            // For codes other than 200, setImg is not called, so the slot keeps
                            // its previous content and only the server message is shown.
                            L.TLong(getV(),model.getMessage());
                        }
                    }
                });
    }

    /**
     * id selects whose review data is fetched, and both callbacks hide the dialog before any other
     * handling.
     */
    public void getInfo(String id) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.shop.example").getMerchantStatusReview2(id)
                .compose(XApi.getScheduler()).compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<StatusReview2>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error + "error");
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 1:
                                L.TLong(getV(),"网络连接异常");
                                break;
                            case 0:
                                L.TLong(getV(),"数据解析异常");
                                break;
                            default:
                                L.TLong(getV(),error.getMessage());
                        }
                    }

                    @Override
                    protected void onSuccess(StatusReview2 model) {
                        getV().hideDialog();
                       if (model.getCode() == 200) {
                            // Only the data part of the StatusReview2 reaches updateInfo, and only
                            // for code 200.
                            getV().updateInfo(model.getData());
                        }else {
                            L.TLong(getV(),model.getMessage());
                        }
                    }
                });
    }
}
