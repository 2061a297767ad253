/*
 * Fetches search results for a town and hands them to SearchListActivity. getSearchListInfo sends
 * the request through RetrofitManager with XDroidMvp's scheduler and API transformers and the
 * activity's lifecycle binding. The failure handler hides the dialog, sets the retry view and
 * toasts by error type. The success handler hides the dialog and, on code 200, logs the response
 * as JSON and passes it on.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.SearchListActivity;
import com.za.tavern.tavern.user.model.SearchListItem;
import com.za.tavern.tavern.utils.L;

public class SearchListPresent extends BasePresent<SearchListActivity> {
    public void getSearchListInfo(String town) {
        RetrofitManager.getInstance().getApiService("http://api.server.example")
                .getSearchListInfo(town)
                .compose(XApi.<SearchListItem>getScheduler())
                .compose(XApi.<SearchListItem>getApiTransformer())
                .compose(getV().<SearchListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SearchListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().hideDialog();
                        getV().setRetryView(error);
                        // Parse and connection errors get fixed messages; any other type shows
                        // error.getMessage().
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
                    protected void onSuccess(SearchListItem data) {
                        getV().hideDialog();
                        if (data.getCode()==200) {//成功
                            // fastjson serializes the whole response for the log before the view
                            // is called, so a large result list is logged in full.
                            L.i(JSON.toJSONString(data));
                            // The view method has this presenter method's name but receives the
                            // full SearchListItem, code and message included.
                            getV().getSearchListInfo(data);
                        }else {
                            L.TLong(getV(),data.getMessage());
                        }
                    }
                });
    }
}
