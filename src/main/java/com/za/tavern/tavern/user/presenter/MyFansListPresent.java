/*
 * Loads one page of the current user's fans for MyFansListActivity. getFansList sends the user id
 * from UserManager, the caller's filter, a fixed page size of "10" and the start offset, then
 * passes the decoded list to the view's updateList. A 201 code logs the user out and opens
 * LoginActivity. Other non-200 codes and transport failures only show a toast, and failures also
 * set the retry view.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.reflect.TypeToken;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.model.FansBean;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.MyFansListActivity;
import com.za.tavern.tavern.utils.GsonUtil;
import com.za.tavern.tavern.utils.L;

import java.lang.reflect.Type;
import java.util.List;

public class MyFansListPresent extends BasePresent<MyFansListActivity> {

    /**
     * filter and start are forwarded unchanged, so any paging arithmetic belongs to the caller; no
     * progress dialog is shown for this request.
     */
    public void getFansList(String filter, int start) {
        RetrofitManager.getInstance().getApiService("https://api.tavern.example")
                .getMyFansList(UserManager.getInstance().getUserId(), filter, "10", start)
                .compose(XApi.getScheduler())
                .compose(XApi.<FansBean>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<FansBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case NetError.ParseError:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case NetError.NoConnectError:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(FansBean model) {
                        if (model.getCode() == 200) {
                            FansBean fansBean = model;
                            // The data is written back to JSON and read again with a TypeToken so
                            // Gson builds a List<FansBean.DataBean>. The anonymous TypeToken
                            // subclass keeps the element type that erasure would otherwise drop.
                            String s = GsonUtil.toJson(fansBean.getData());
                            Type type = new TypeToken<List<FansBean.DataBean>>() {
                            }.getType();
                            List<FansBean.DataBean> dataBeans = GsonUtil.getInstance().fromJson(s, type);
                            getV().updateList(dataBeans);
                        } else if (model.getCode() == 201) {
                            // The message is shown first, then UserManager logs out, then
                            // LoginActivity starts with this activity as context; this screen is
                            // not finished here.
                            getV().showToast(model.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        } else {
                            L.TLong(getV(), model.getMessage());
                        }
                    }
                });
    }

}
