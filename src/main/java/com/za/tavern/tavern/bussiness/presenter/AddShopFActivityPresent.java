/*
 * Uploads one image as a PNG multipart part for AddShopFActivity and passes a code-200 reply to
 * setImg. Unlike the other upload presenters, it shows and hides no dialog. The server message is
 * toasted only for code 200, and failures go to the retry view with the NetError.
 */
package com.za.tavern.tavern.bussiness.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.bussiness.activity.AddShopFActivity;
import com.za.tavern.tavern.bussiness.model.Image;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.utils.L;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddShopFActivityPresent extends BasePresent<AddShopFActivity> {

    public void uploadImg(File file){

        Map<String, RequestBody> params = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        // The key closes the part name after files and adds a filename attribute. For shop.jpg it
        // reads files"; filename="shop.jpg.png".
        params.put("files\"; filename=\"" + file.getName() + ".png", requestBody);

        RetrofitManager.getInstance().getApiService("http://api.example").uploadImage(params)
                .compose(XApi.<Image>getScheduler())
                .compose(XApi.<Image>getApiTransformer())
                .compose(getV().<Image>bindToLifecycle())
                .subscribe(new ApiSubscriber<Image>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(Image data) {
                        // Replies other than 200 produce nothing visible: no toast and no setImg
                        // call.
                        if (data.getCode()==200){
                            L.TShort(getV(),data.getMessage());
                            L.i(JSON.toJSONString(data));
                            getV().setImg(data);
                        }

                    }
                });

    }

}
