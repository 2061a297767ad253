/*
 * Sends the parts of a house listing to four endpoints of the API service for AddHouseActivity,
 * one request per method. Each method takes a prebuilt RequestBody and shows a dialog. It then
 * runs the call through XApi's scheduler and API transformers and the activity's lifecycle
 * binding, and hides the dialog on success or failure. A reply with code 200 moves the activity
 * on, and any reply that arrives has its message toasted afterwards. Only uploadBaseInfo changes
 * shared state: it records the server-assigned house id in the static TApplication.HouseId.
 */
package com.za.tavern.tavern.bussiness.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.TApplication;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.bussiness.activity.AddHouseActivity;
import com.za.tavern.tavern.bussiness.model.SuccessBaseModel;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.model.UploadDataSuccess;
import com.za.tavern.tavern.utils.L;

import okhttp3.RequestBody;

public class AddHouseActivityPresent extends BasePresent<AddHouseActivity> {

    /**
     * The body is forwarded to the service unchanged. This method neither builds nor inspects it.
     */
    public void uploadBaseInfo(RequestBody laupage){

        getV().showDialog();

        RetrofitManager.getInstance().getApiService("http://api.example").uploadBaseInfo(laupage)
                .compose(XApi.<UploadDataSuccess>getScheduler())
                .compose(XApi.<UploadDataSuccess>getApiTransformer())
                .compose(getV().<UploadDataSuccess>bindToLifecycle())
                .subscribe(new ApiSubscriber<UploadDataSuccess>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().hideDialog();
                        // Failures go only to the retry view with the NetError. No toast is shown,
                        // unlike the success path below.
                        getV().setRetryView(error);

                    }

                    @Override
                    protected void onSuccess(UploadDataSuccess data) {
                        getV().hideDialog();
                        if (data.getCode()==200){
                            // Concatenating with "" turns the numeric id into a string, so an id
                            // of 17 is stored as "17". Being static, it stays set after this call
                            // returns. It relies on getData() being present whenever the code is
                            // 200.
                            TApplication.HouseId=""+data.getData().getId();
                            L.i(JSON.toJSONString(data));
                            getV().setAddHouse();
                        }
                        
                        // This runs whatever the code was, so a rejected upload still shows the
                        // server's message while the activity stays on its current step.
                        L.TShort(getV(),data.getMessage());

                    }
                });
    }


    /**
     * Same flow as uploadBaseInfo against the introduction endpoint. The reply type is
     * SuccessBaseModel, and no id is recorded.
     */
    public void uploadHouseIntroduce(RequestBody laupage){

        getV().showDialog();

        RetrofitManager.getInstance().getApiService("http://api.example").uploadIntroduceInfo(laupage)
                .compose(XApi.<SuccessBaseModel>getScheduler())
                .compose(XApi.<SuccessBaseModel>getApiTransformer())
                .compose(getV().<SuccessBaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessBaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().hideDialog();
                        getV().setRetryView(error);

                    }

                    @Override
                    protected void onSuccess(SuccessBaseModel data) {
                        getV().hideDialog();
                        if (data.getCode()==200){
                            L.i(JSON.toJSONString(data));
                            getV().setAddHouse();
                        }

                        L.TShort(getV(),data.getMessage());

                    }
                });
    }


    /**
     * Same pattern again for the order-info endpoint. Code 200 also ends in setAddHouse.
     */
    public void uploadOrderInfo(RequestBody laupage){

        getV().showDialog();

        RetrofitManager.getInstance().getApiService("http://api.example").uploadOrderInfo(laupage)
                .compose(XApi.<SuccessBaseModel>getScheduler())
                .compose(XApi.<SuccessBaseModel>getApiTransformer())
                .compose(getV().<SuccessBaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessBaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().hideDialog();
                        getV().setRetryView(error);

                    }

                    @Override
                    protected void onSuccess(SuccessBaseModel data) {
                        getV().hideDialog();
                        if (data.getCode()==200){
                            L.i(JSON.toJSONString(data));
                            getV().setAddHouse();
                        }

                        L.TShort(getV(),data.getMessage());

                    }
                });
    }

    /**
     * This differs from the other three methods only in its success step: code 200 calls
     * uploadSuccess instead of setAddHouse.
     */
    public void uploadImgsInfo(RequestBody laupage){

        getV().showDialog();

        RetrofitManager.getInstance().getApiService("http://api.example").uploadImgsInfo(laupage)
                .compose(XApi.<SuccessBaseModel>getScheduler())
                .compose(XApi.<SuccessBaseModel>getApiTransformer())
                .compose(getV().<SuccessBaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessBaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().hideDialog();
                        getV().setRetryView(error);

                    }

                    @Override
                    protected void onSuccess(SuccessBaseModel data) {
                        getV().hideDialog();
                        if (data.getCode()==200){
                            L.i(JSON.toJSONString(data));
                            getV().uploadSuccess();
                        }

                        L.TShort(getV(),data.getMessage());

                    }
                });
    }

}
