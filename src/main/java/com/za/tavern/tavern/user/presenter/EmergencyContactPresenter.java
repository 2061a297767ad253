/*
 * Loads the user's emergency contacts for EmergencyContactActivity and lets the list be changed by
 * deleting a contact or marking one as default. Each call goes through the RetrofitManager service
 * with the XApi transformers and the activity's lifecycle, then an ApiSubscriber. A successful
 * delete or set-default does not close the activity, unlike the edit screen's presenter; it calls
 * the activity's getNetData instead. Failures and a 201 code are handled the same way in all three
 * methods.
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
import com.za.tavern.tavern.user.activity.EmergencyContactActivity;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.model.EmergencyContactBean;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.ToastUtil;

public class EmergencyContactPresenter extends BasePresent<EmergencyContactActivity> {

    /**
     * The argument named addressId is sent as the id for the emergency-contact fetch. The whole
     * bean, not just part of it, goes to the activity.
     */
    public void getContactAddress(String addressId){

        RetrofitManager
                .getInstance()
                .getApiService("http://api.example")
                .getEmergencyContact(addressId)
                .compose(XApi.<EmergencyContactBean>getScheduler())
                .compose(XApi.<EmergencyContactBean>getApiTransformer())
                .compose(getV().<EmergencyContactBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<EmergencyContactBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        //请求失败
                        getV().setRetryView(error);
                        // Error types are raw ints: 0 and 1 map to fixed texts, and any other
                        // value shows the NetError's own message.
                        switch (error.getType()){
                            case 0:
                                //数据解析失败
                                L.TLong(getV(), "数据解析异常");
                                break;

                            case 1:
                                //网络连接失败
                                L.TLong(getV(),"网络连接异常");

                                break;
                            default:
                                L.TLong(getV(),error.getMessage());

                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(EmergencyContactBean list) {

                        // The reply is logged as JSON only on 200; other codes are not logged.
                        if (list.getCode() == 200){
                            L.i(JSON.toJSONString(list));
                            getV().setContactList(list);
                        } else if (list.getCode() == 201){
                            // A 201 shows the server's message, calls UserManager.logout() and
                            // then launches LoginActivity, in that order.
                            getV().showToast(list.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        } else {
                            // Any other code shows the message in a long toast and does not call
                            // setContactList, so the activity receives no new list.
                            L.TLong(getV(), list.getMessage());

                        }
                    }
                });

    }


    /**
     * Uses the same endpoint as the edit screen's deleteContact, but success is silent here: no
     * toast, only a call to getNetData.
     */
    public void deleteContact(String contactId){

        RetrofitManager
                .getInstance()
                .getApiService("http://api.example")
                .deleteEmergencyContact(contactId)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        //请求失败
                        getV().setRetryView(error);
                        switch (error.getType()){
                            case 0:
                                //数据解析失败
                                L.TLong(getV(), "数据解析异常");
                                break;

                            case 1:
                                //网络连接失败
                                L.TLong(getV(),"网络连接异常");

                                break;
                            default:
                                L.TLong(getV(),error.getMessage());

                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(SuccessModel successModel) {

                        if (successModel.getCode() == 200){
                            // Calling getNetData instead of finish keeps the user on this screen
                            // after the delete.
                            getV().getNetData();
                        } else if (successModel.getCode() == 201){
                            getV().showToast(successModel.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        } else {
                            L.TLong(getV(), successModel.getMessage());

                        }
                    }
                });

    }


    /**
     * Marks contactId as the default. On 200 it shows a toast and then calls getNetData, and the
     * activity stays open.
     */
    public void setDefault(String contactId){
        RetrofitManager
                .getInstance()
                .getApiService("http://api.example")
                .setDefaultEmergencyContact(contactId)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        //请求失败
                        getV().setRetryView(error);
                        switch (error.getType()){
                            case 0:
                                //数据解析失败
                                L.TLong(getV(), "数据解析异常");
                                break;

                            case 1:
                                //网络连接失败
                                L.TLong(getV(),"网络连接异常");

                                break;
                            default:
                                L.TLong(getV(),error.getMessage());

                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(SuccessModel successModel) {

                        if (successModel.getCode() == 200){
                            ToastUtil.showShort(getV(), "设置紧急联系人成功");
                            getV().getNetData();
                        } else if (successModel.getCode() == 201){
                            getV().showToast(successModel.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        } else {
                            // Any code other than 200 and 201 only produces a long toast with the
                            // server's message.
                            L.TLong(getV(), successModel.getMessage());

                        }
                    }
                });
    }
}
