/*
 * Fetches a list for YzListActivity from one of three endpoints, each taking a caller-built
 * RequestBody and returning a YzInfoListItem. All three use the same chain: XApi scheduler, XApi
 * transformer, then the view's lifecycle binding. On code 200 each logs the response as JSON and
 * passes it to setYzInfoList, so the activity shows whichever response arrives last, whatever
 * endpoint it came from. Failures set the retry view and show a toast chosen by the error type.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.YzListActivity;
import com.za.tavern.tavern.user.model.YzInfoListItem;
import com.za.tavern.tavern.utils.L;

import okhttp3.RequestBody;

public class YzListPresent extends BasePresent<YzListActivity> {

    /**
     * Only this variant treats code 201 as a lost session; the other two show a 201's message like
     * any other error code.
     */
    public void getMyYzListInfo(RequestBody body) {
        RetrofitManager.getInstance().getApiService("http://app.server.example")
                .getMyYzListInfo(body)
                .compose(XApi.<YzInfoListItem>getScheduler())
                .compose(XApi.<YzInfoListItem>getApiTransformer())
                .compose(getV().<YzInfoListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<YzInfoListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // setRetryView gets the raw NetError before the toast, so the screen can
                        // offer a retry whatever text the toast shows.
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 0:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(YzInfoListItem data) {
                        if (data.getCode() == 200) {
                            // The whole response is serialized with fastjson only for this log
                            // line, before the view is updated.
                            L.i(JSON.toJSONString(data));
                            getV().setYzInfoList(data);
                        } else if (data.getCode() == 201) {
                            getV().showToast(data.getMessage());
                            // Logout runs before LoginActivity is launched, so the login screen
                            // opens with the session already cleared.
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        } else {
                            L.TLong(getV(), data.getMessage());
                        }
                    }
                });
    }

    /**
     * Same flow as getMyYzListInfo but against the getFNYzListInfo endpoint; any code other than
     * 200, 201 included, ends in a long toast of the server message.
     */
    public void getFNYzListInfo(RequestBody body) {
        RetrofitManager.getInstance().getApiService("http://app.server.example")
                .getFNYzListInfo(body)
                .compose(XApi.<YzInfoListItem>getScheduler())
                .compose(XApi.<YzInfoListItem>getApiTransformer())
                .compose(getV().<YzInfoListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<YzInfoListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 0:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(YzInfoListItem data) {
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            getV().setYzInfoList(data);
                        } else {
                            L.TLong(getV(), data.getMessage());
                        }
                    }
                });
    }


    /**
     * Same flow again for the getFGYzListInfo endpoint; its response reaches the same
     * setYzInfoList as the other two, so the view cannot tell from the callback which endpoint
     * answered.
     */
    public void getFGYzListInfo(RequestBody body) {
        RetrofitManager.getInstance().getApiService("http://app.server.example")
                .getFGYzListInfo(body)
                .compose(XApi.<YzInfoListItem>getScheduler())
                .compose(XApi.<YzInfoListItem>getApiTransformer())
                .compose(getV().<YzInfoListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<YzInfoListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 0:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(YzInfoListItem data) {
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            getV().setYzInfoList(data);
                        } else {
                            L.TLong(getV(), data.getMessage());
                        }
                    }
                });
    }
}
