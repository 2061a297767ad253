/*
 * Drives MoneyOutActivity: getAccountBoundList loads the accounts a user has bound for withdrawal,
 * and getBalanceCase submits a withdrawal request body. Each call shows the activity's progress
 * dialog first and hides it in both the success and failure callbacks. Replies are sorted by code:
 * 200 goes to the activity's matching result method, and 201 logs out and opens LoginActivity. Any
 * other code is toasted, and a failure sets the retry view and toasts by error type.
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
import com.za.tavern.tavern.model.BaseModel;
import com.za.tavern.tavern.model.BindAccountListBean;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.MoneyOutActivity;
import com.za.tavern.tavern.utils.L;

import okhttp3.RequestBody;

public class MoneyOutPresent extends BasePresent<MoneyOutActivity> {

    /**
     * 获取提现账户列表
     *
     * @param userId
     */
    public void getAccountBoundList(String userId) {
        getV().showDialog();
        // userId is taken from the caller, unlike the profile and list presenters, which read it
        // from UserManager.
        RetrofitManager
                .getInstance()
                .getApiService("http://server.example")
                .getBindAccountListBean(userId)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())//数据转换
                .compose(getV().bindToLifecycle())//生命周期管理
                .subscribe(new ApiSubscriber<BindAccountListBean>() {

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
                    protected void onSuccess(BindAccountListBean bindAccountListBean) {
                        getV().hideDialog();
                        // On code 200 the whole reply is logged as JSON through fastjson and
                        // handed unchanged to the activity.
                        if(bindAccountListBean.getCode()==200){
                            L.i(JSON.toJSONString(bindAccountListBean));
                            getV().getAccountBoundList(bindAccountListBean);
                        }else if(bindAccountListBean.getCode()==201){
                            getV().showToast(bindAccountListBean.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        }else {
                            // Other codes only toast the server message, and the activity's list
                            // method is not called.
                            L.TLong(getV(), bindAccountListBean.getMessage());
                        }


                    }
                });
    }

    /**
     *提现到账余额
     *
     * @param mData
     */
    public void getBalanceCase(RequestBody mData) {
        getV().showDialog();
        // mData is sent unchanged as the request body. Its fields are whatever the caller put into
        // it.
        RetrofitManager
                .getInstance()
                .getApiService("http://server.example")
                .getBalanceCase(mData)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())//数据转换
                .compose(getV().bindToLifecycle())//生命周期管理
                .subscribe(new ApiSubscriber<BaseModel>() {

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
                    protected void onSuccess(BaseModel baseModel) {
                        getV().hideDialog();
                        // The dialog is already hidden by this point. A 200 reply is logged and
                        // passed as a BaseModel to getBalanceCaseResult.
                        if(baseModel.getCode()==200){
                            L.i(JSON.toJSONString(baseModel));
                            getV().getBalanceCaseResult(baseModel);
                        }else if(baseModel.getCode()==201){
                            getV().showToast(baseModel.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        }else {
                            // Unlike getAccountBoundList, other codes here go through the
                            // activity's showToast rather than L.TLong.
                            getV().showToast(baseModel.getMessage());
                        }

                    }
                });
    }
}
