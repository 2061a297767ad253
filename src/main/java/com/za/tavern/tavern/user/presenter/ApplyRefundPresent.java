/*
 * Submits a refund request for an order and reports the outcome to ApplyRefundActivity. refund
 * packs its three arguments into a JSON body, posts it, and hides the progress dialog on both
 * paths. Code 200 calls refundResult, code 201 logs out and opens LoginActivity, and the server
 * message is toasted afterwards on every success path.
 */
package com.za.tavern.tavern.user.presenter;

import android.app.Activity;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.http.ToJsonFactory;
import com.za.tavern.tavern.user.activity.ApplyRefundActivity;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ApplyRefundPresent extends BasePresent<ApplyRefundActivity> {

    public void refund(String id, String reason, String money) {
        getV().showDialog();
        // Initial capacity 3 matches the three entries put below.
        HashMap<String,String> hashMap=new HashMap<>(3);
        hashMap.put("orderId",id);
        // The money argument is stored under the "type" key and reason under "refundReson"; the
        // keys are sent exactly as written.
        hashMap.put("type",money);
        hashMap.put("refundReson",reason);
        // ToJsonFactory turns the map into the RequestBody that the refund endpoint takes.
        RequestBody json = ToJsonFactory.toJson(hashMap);
        RetrofitManager.getInstance().getApiService("http://api.shop.example").refund(json)
                .compose(XApi.getScheduler()).compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        getV().hideDialog();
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
                    protected void onSuccess(SuccessModel data) {
                        getV().hideDialog();
                        if (data.getCode() == 200) {
                            getV().refundResult();
                        }else if(data.getCode()==201){
                            //token失败
                            UserManager.getInstance().logout();
                            Router.newIntent((Activity) getV())
                                    .to(LoginActivity.class)
                                    .launch();
                        }
                        // This sits outside the if chain, so the message is toasted for every
                        // code, including 200 after refundResult and 201 after the login screen
                        // has been launched.
                        L.TLong(getV(),data.getMessage());
                    }
                });
    }

}
