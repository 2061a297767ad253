/*
 * Sends one request for the current user from MyFriendsListActivity and reports the outcome only
 * as a toast. getMessageAll passes just the user id from UserManager, and no response data reaches
 * the view. Code 200 shows a fixed success text, 201 logs out and opens LoginActivity, and other
 * codes show the server message. Transport failures set the retry view plus a toast chosen by
 * error type.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.model.BaseModel;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.MyFriendsListActivity;
import com.za.tavern.tavern.utils.L;

public class MyFriendsPresent extends BasePresent<MyFriendsListActivity> {

    public void getMessageAll() {
        // The transformer is untyped, so BaseModel is inferred from the subscriber passed to
        // subscribe.
        RetrofitManager.getInstance().getApiService("https://api.tavern.example")
                .getMessageAll(UserManager.getInstance().getUserId())
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(){
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        // setRetryView is called for every error type before the switch picks the
                        // toast text.
                        getV().setRetryView(error);
                        switch (error.getType()){
                            case NetError.ParseError:
                                L.TLong(getV(),"数据解析异常");
                                break;
                            case NetError.NoConnectError:
                                L.TLong(getV(),"网络连接异常");
                                break;
                            default:
                                L.TLong(getV(),error.getMessage());
                                break;

                        }
                    }

                    @Override
                    protected void onSuccess(BaseModel model) {
                        if (model.getCode() == 200) {
                            L.TLong(getV(),"推荐成功");
                        } else if (model.getCode() == 201) {
                            // The activity's own showToast displays the message before logout and
                            // the navigation to LoginActivity.
                            getV().showToast(model.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        } else {
                            L.TLong(getV(),model.getMessage());
                        }
                    }

                });
    }
}
