/*
 * Posts a prebuilt ticket RequestBody for AddTicketActivity. A dialog is shown before the call and
 * hidden in both callbacks. A code-200 reply passes the SuccessModel to addTicketSuccess, and the
 * server message is toasted for every reply that arrives. A failure goes to the retry view with
 * the NetError.
 */
package com.za.tavern.tavern.bussiness.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.bussiness.activity.AddTicketActivity;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;

import okhttp3.RequestBody;

public class AddTicketPresent extends BasePresent<AddTicketActivity> {

    public void addTicket(RequestBody laupage){
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").addTicket(laupage)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().hideDialog();
                        getV().setRetryView(error);

                    }

                    @Override
                    protected void onSuccess(SuccessModel data) {
                        getV().hideDialog();
                        if (data.getCode()==200){
                            L.i(JSON.toJSONString(data));
                            getV().addTicketSuccess(data);
                        }
                        // Because this follows the code check, the toast comes after
                        // addTicketSuccess on success and still appears when the server rejects
                        // the ticket.
                        L.TShort(getV(),data.getMessage());

                    }
                });
    }

}
