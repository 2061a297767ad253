/*
 * Loads one page of the current user's balance records for MyBalancetListActivity. A progress
 * dialog is shown for the request and hidden in both callbacks. Code 200 passes the bean to the
 * activity, and 201 logs out and opens LoginActivity. Other codes and failures are toasted, and
 * failures also set the retry view.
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
import com.za.tavern.tavern.user.activity.MyBalancetListActivity;
import com.za.tavern.tavern.user.model.BalanceBean;
import com.za.tavern.tavern.utils.L;

public class MyBalanceListPresent extends BasePresent<MyBalancetListActivity> {
    public void getMyBalanceList(int page) {
        getV().showDialog();
        // page is forwarded as given, next to a fixed "10" string argument. The user id is read
        // from UserManager at call time.
        RetrofitManager.getInstance().getApiService("http://server.example").getMyUserBalanceList(UserManager.getInstance().getUserId(), "10", page)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())//数据转换
                .compose(getV().bindToLifecycle())//生命周期管理
                .subscribe(new ApiSubscriber<BalanceBean>() {

                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().hideDialog();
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
                    protected void onSuccess(BalanceBean balanceBean) {
                        getV().hideDialog();
                        if(balanceBean.getCode()==200){
                            L.i(JSON.toJSONString(balanceBean));
                            // The whole BalanceBean goes to the activity. This presenter keeps no
                            // page state, so merging successive pages is up to the activity.
                            getV().getMyBalanceList(balanceBean);
                        }else if(balanceBean.getCode()==201){
                            getV().showToast(balanceBean.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        }else {
                            L.TLong(getV(), balanceBean.getMessage());
                        }


                    }
                });
    }
}
