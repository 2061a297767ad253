/*
 * Loads the search history list for a town into SearchHistoryListActivity. getHistoryList shows a
 * loading dialog and requests the hot-search endpoint through RetrofitManager, with XDroidMvp's
 * scheduler and API transformers and the activity's lifecycle binding. The dialog is hidden in
 * both the failure and the success handler before the result is reported.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.SearchHistoryListActivity;
import com.za.tavern.tavern.user.model.HotSearchItem;
import com.za.tavern.tavern.utils.L;

public class SearchHistoryListActivityPresent extends BasePresent<SearchHistoryListActivity> {


    /**
     * 获取历史数据列表
     */
    public void getHistoryList(String town) {
        getV().showDialog();
        // The data comes from getHotSearch, and the response is typed as HotSearchItem.
        RetrofitManager.getInstance().getApiService("http://api.server.example")
                .getHotSearch(town)
                .compose(XApi.<HotSearchItem>getScheduler())
                .compose(XApi.<HotSearchItem>getApiTransformer())
                .compose(getV().<HotSearchItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<HotSearchItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        // The dialog is hidden first in both handlers, so it closes even if a
                        // later view call throws.
                        getV().hideDialog();
                        getV().setRetryView(error);
                        switch (error.getType()) {

                            case NetError.ParseError:
                                /** 解析异常 */
                                L.TLong(getV(),"数据解析异常");
                                break;

                            case NetError.NoConnectError:
                                /** 网络异常 */
                                L.TLong(getV(),"网络连接异常");
                                break;

                            default:
                                L.TLong(getV(),error.getMessage());
                                /** 其他异常 */
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(HotSearchItem data) {
                        getV().hideDialog();
                        // Only code 200 passes the whole response to setHistoryList; other codes,
                        // 201 included, just toast the server's message.
                        if (data.getCode()==200) {//成功
                            getV().setHistoryList(data);
                        }else {
                            L.TLong(getV(),data.getMessage());
                        }
                    }
                });
    }
}
