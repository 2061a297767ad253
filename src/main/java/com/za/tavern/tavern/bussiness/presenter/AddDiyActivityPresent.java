/*
 * Uploads one image file as a PNG multipart part for AddDiyActivity and reports the result back to
 * it. The method shows a dialog, builds a one-entry part map, and sends it through the shared
 * Retrofit service. It hides the dialog on either outcome, then hands the reply or the NetError to
 * the activity.
 */
package com.za.tavern.tavern.bussiness.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.bussiness.activity.AddDiyActivity;
import com.za.tavern.tavern.bussiness.model.Image;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.utils.L;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddDiyActivityPresent extends BasePresent<AddDiyActivity> {

    public void uploadImg(File file){

        // The dialog is hidden again in both onFail and onSuccess, so each request that completes
        // clears it.
        getV().showDialog();

        Map<String, RequestBody> params = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        // The key closes the part name after files and adds a filename attribute. A file named
        // room.jpg gives the key files"; filename="room.jpg.png".
        params.put("files\"; filename=\"" + file.getName() + ".png", requestBody);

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
                        // The server message is toasted before the code check, so it also appears
                        // for replies other than 200.
                        L.TShort(getV(),data.getMessage());
                        if (data.getCode()==200){
                            L.i(JSON.toJSONString(data));
                            getV().setImg(data);
                        }

                    }
                });

    }

}
