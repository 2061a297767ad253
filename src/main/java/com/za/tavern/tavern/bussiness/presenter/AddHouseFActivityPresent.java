/*
 * Loads a house's base info into AddHouseFFragment and prepares an image as a multipart entry.
 * getBaseInfo shows a dialog and fetches by hotel id through the shared service with XApi's
 * scheduler and API transformers. It hands a code-200 reply to setBaseInfo; a failure sends the
 * NetError to the retry view. The dialog is hidden on both outcomes.
 */
package com.za.tavern.tavern.bussiness.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.bussiness.model.HouseBaseInfoItem;
import com.za.tavern.tavern.bussiness.otherfragment.AddHouseFFragment;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.utils.L;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddHouseFActivityPresent extends BasePresent<AddHouseFFragment> {

    public void getBaseInfo(String hotelId){
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").getBaseInfo(hotelId)
                .compose(XApi.<HouseBaseInfoItem>getScheduler())
                .compose(XApi.<HouseBaseInfoItem>getApiTransformer())
                .compose(getV().<HouseBaseInfoItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<HouseBaseInfoItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().setRetryView(error);
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(HouseBaseInfoItem data) {
                        getV().hideDialog();
                        // A reply other than 200 hides the dialog but leaves the fragment's fields
                        // untouched and shows no message.
                        if (data.getCode()==200){
                            L.i(JSON.toJSONString(data));
                            getV().setBaseInfo(data);
                        }

                    }
                });
    }


    // Builds the multipart entry for the image but does not send it.
    public void uploadImg(File file){

        Map<String, RequestBody> params = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        // This key uses file where the other upload presenters use files. For photo.jpg it becomes
        // file"; filename="photo.jpg.png".
        params.put("file\"; filename=\"" + file.getName() + ".png", requestBody);



    }

}
