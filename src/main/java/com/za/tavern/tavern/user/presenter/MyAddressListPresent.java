/*
 * Backs MyAddressActivity's address list: getAddressList fetches a user's addresses, deleteAddress
 * removes one, and setDefault marks one as the default. All three share one reply pattern: code
 * 200 acts on the result, 201 logs the user out and opens LoginActivity, and any other code toasts
 * the server message. They also share one failure pattern, which sets the retry view and toasts by
 * error type. Only deleteAddress shows a progress dialog. After a default is set, the activity
 * reloads through getNetData instead of receiving the reply.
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
import com.za.tavern.tavern.user.activity.MyAddressActivity;
import com.za.tavern.tavern.user.model.MyAddressListItem;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.ToastUtil;

public class MyAddressListPresent extends BasePresent<MyAddressActivity> {
    public void getAddressList(String userId) {

        // No dialog is shown for the list load, but a failure still switches the activity to its
        // retry view.
        RetrofitManager.getInstance().getApiService("http://server.example").getAddressList(userId)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())//数据转换
                .compose(getV().bindToLifecycle())//生命周期管理
                .subscribe(new ApiSubscriber<MyAddressListItem>() {

                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().setRetryView(error);
                        // Error type 0 is reported as a data-parse error and type 1 as a
                        // connection error. Other types show the NetError's own message.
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
                    protected void onSuccess(MyAddressListItem myAddressListItem) {
                        // On code 200 the whole reply is logged as JSON and passed unchanged to
                        // setAddressList.
                        if(myAddressListItem.getCode()==200){
                            L.i(JSON.toJSONString(myAddressListItem));
                            getV().setAddressList(myAddressListItem);
                        }else if(myAddressListItem.getCode()==201){
                            getV().showToast(myAddressListItem.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        }else {
                            L.TLong(getV(), myAddressListItem.getMessage());
                        }
                    }
                });
    }

    /**
     * 删除收货地址
     *
     * @param addressId
     */
    public void deleteAddress(String addressId) {
        // The dialog shown here is hidden first in both callbacks, before any other work.
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://server.example").deleteAddress(addressId)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())//数据转换
                .compose(getV().bindToLifecycle())//生命周期管理
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error+"error");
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
                    protected void onSuccess(SuccessModel successModel) {
                        getV().hideDialog();
                        if(successModel.getCode()==200){
                            L.i(JSON.toJSONString(successModel));
                            // The activity's deleteAddress receives only the SuccessModel; the
                            // addressId that was sent is not passed back to it.
                            getV().deleteAddress(successModel);
                        }else if(successModel.getCode()==201){
                            getV().showToast(successModel.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        }else {
                            // Other codes leave the list untouched and only toast the server
                            // message.
                            L.TLong(getV(), successModel.getMessage());
                        }


                    }
                });

    }

    /**
     * Marks addressId as the default without a progress dialog. On success it refetches rather
     * than editing the list locally.
     */
    public void setDefault(String addressId) {
        RetrofitManager.getInstance().getApiService("http://server.example").setDefaultAddress(addressId)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())//数据转换
                .compose(getV().bindToLifecycle())//生命周期管理
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        // A failed default change calls setRetryView, just as a failed list load
                        // does.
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
                    protected void onSuccess(SuccessModel successModel) {

                        // The reply body is not forwarded; only its code decides which branch
                        // runs.
                        if(successModel.getCode()==200){
                            // A fixed success text is toasted, then the activity's getNetData is
                            // called to fetch fresh data.
                            ToastUtil.showShort(getV(),"设置默认地址成功");
                            getV().getNetData();
                        }else if(successModel.getCode()==201){
                            getV().showToast(successModel.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        }else {
                            L.TLong(getV(), successModel.getMessage());
                        }
                    }
                });

    }
}
