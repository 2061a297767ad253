/*
 * Requests the search-history records for custom projects using a token and shows them in
 * SearchHistoryListActivity. A progress dialog is shown before the request and hidden first in
 * both callbacks, so every outcome closes it. Failures only set the retry view, with no toast.
 * There is no 201 logout branch.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.SearchHistoryListActivity;
import com.za.tavern.tavern.user.model.HotSearchItem;
import com.za.tavern.tavern.utils.L;

public class CustomProjectActivityPresent extends BasePresent<SearchHistoryListActivity> {

    /**
     * 获取历史上搜索的定制项目记录
     */
    public void getCustomList(String token) {
        // Shown before subscribing; both onFail and onSuccess hide it as their first view call.
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .getHotSearch(token)
                .compose(XApi.<HotSearchItem>getScheduler())
                .compose(XApi.<HotSearchItem>getApiTransformer())
                .compose(this.<HotSearchItem>getV().<HotSearchItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<HotSearchItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(HotSearchItem hotSearchItem) {
                        getV().hideDialog();
                        if (hotSearchItem.getCode() == 200) {
                            L.i(JSON.toJSONString(hotSearchItem));
                            getV().setHistoryList(hotSearchItem);
                        }
                        // This line sits after the code check, so the server message is toasted
                        // for every response, including 200.
                        L.TShort(getV(), hotSearchItem.getMessage());

                    }
                });
    }
}
