/*
 * Backs YzManageActivity with two dialog-wrapped calls: getYzManageList loads one page of manage
 * info for a shop, and commentReplay posts a reply body. Each call shows a progress dialog first
 * and hides it in both the failure and success callbacks, so the dialog closes once per call.
 * Failures go to the retry view, and only code-200 replies reach the activity's setters.
 */
package com.za.tavern.tavern.bussiness.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.bussiness.activity.YzManageActivity;
import com.za.tavern.tavern.bussiness.model.SuccessBaseModel;
import com.za.tavern.tavern.bussiness.model.YzManageInfo;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.utils.L;

import okhttp3.RequestBody;

public class YzManageActivityPresent extends BasePresent<YzManageActivity> {


    public void getYzManageList(String page,String size,String shopId) {
        getV().showDialog();
        // page, size and shopId pass unchanged to getYzManageInfo. The reply is logged as JSON
        // only when its code is 200.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getYzManageInfo(page,size,shopId)
                .compose(XApi.<YzManageInfo>getScheduler())
                .compose(XApi.<YzManageInfo>getApiTransformer())
                .compose(getV().<YzManageInfo>bindToLifecycle())
                .subscribe(new ApiSubscriber<YzManageInfo>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().hideDialog();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(YzManageInfo yzManageInfo) {
                        getV().hideDialog();
                        if(yzManageInfo.getCode()==200){
                            L.i(JSON.toJSONString(yzManageInfo));
                            getV().setYzManageInfo(yzManageInfo);
                        }
                    }
                });
    }


    public void commentReplay(RequestBody body) {
        getV().showDialog();
        // The caller builds the request body, and the presenter only forwards it through the same
        // scheduler, API and lifecycle transformers.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .commentReplay(body)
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
                    protected void onSuccess(SuccessBaseModel shopListItem) {
                        getV().hideDialog();
                        // setCommentReplay only sees code-200 replies, but the server message is
                        // toasted for every code. A rejected reply, say code 400, still shows the
                        // server's message.
                        if(shopListItem.getCode()==200){
                            L.i(JSON.toJSONString(shopListItem));
                            getV().setCommentReplay(shopListItem);
                        }
                        L.TShort(getV(),shopListItem.getMessage());
                    }
                });
    }


}
