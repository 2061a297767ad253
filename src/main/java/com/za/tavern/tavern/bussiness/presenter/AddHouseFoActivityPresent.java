/*
 * Fetches a house's existing images for AddHouseFoFragment and uploads new ones. getData and
 * uploadImg share one shape: show a dialog, then run the Retrofit call through XApi's scheduler
 * and API transformers and the fragment's lifecycle binding. They hide the dialog in either
 * callback and pass a code-200 reply to the fragment. Failures go to setRetryView with the
 * NetError, and replies with other codes end without any message.
 */
package com.za.tavern.tavern.bussiness.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.bussiness.model.HouseImgsItem;
import com.za.tavern.tavern.bussiness.model.Image;
import com.za.tavern.tavern.bussiness.otherfragment.AddHouseFoFragment;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.utils.L;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddHouseFoActivityPresent extends BasePresent<AddHouseFoFragment> {

    /**
     * The house id is passed straight to getImgsInfo. The reply, a HouseImgsItem, reaches the
     * fragment through setImgsInfo.
     */
    public void getData(String houseId){
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").getImgsInfo(houseId)
                .compose(XApi.<HouseImgsItem>getScheduler())
                .compose(XApi.<HouseImgsItem>getApiTransformer())
                .compose(getV().<HouseImgsItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<HouseImgsItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error+"error");
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(HouseImgsItem data) {
                        getV().hideDialog();
                        if (data.getCode()==200){
                            L.i(JSON.toJSONString(data));
                            getV().setImgsInfo(data);
                        }


                    }
                });
    }

    public void uploadImg(File file){

        getV().showDialog();

        Map<String, RequestBody> params = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        // The key ends the part name after files and appends a filename attribute. A file named
        // hall.jpg yields files"; filename="hall.jpg.png".
        params.put("files\"; filename=\"" + file.getName() + ".png", requestBody);

        // This reaches the same uploadImage endpoint and Image reply type as the other image
        // uploads.
        RetrofitManager.getInstance().getApiService("http://api.example").uploadImage(params)
                .compose(XApi.<Image>getScheduler())
                .compose(XApi.<Image>getApiTransformer())
                .compose(getV().<Image>bindToLifecycle())
                .subscribe(new ApiSubscriber<Image>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().hideDialog();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(Image data) {
                        getV().hideDialog();
                        if (data.getCode()==200){
                            L.i(JSON.toJSONString(data));
                            // The uploaded image goes to setImg1, and no toast is shown here. Only
                            // the fragment reacts to the new image.
                            getV().setImg1(data);
                        }
                    }
                });

    }

}
