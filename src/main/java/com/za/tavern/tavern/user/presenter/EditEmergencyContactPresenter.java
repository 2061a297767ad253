/*
 * Sends the emergency-contact edit requests (delete, set as default and add) for
 * EditEmergencyContactActivity, and turns each reply into a toast plus a change of screen. Every
 * method builds the same chain: get the service from RetrofitManager, call one endpoint, apply the
 * XApi scheduler and API transformers, bind to the activity's lifecycle, then subscribe an
 * ApiSubscriber. All three handle failures and reply codes the same way: on 200 the activity is
 * finished, on 201 the user is logged out and sent to LoginActivity, and any other code shows the
 * server's message. The presenter holds no fields, so nothing is shared between calls and they can
 * be made in any order.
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
import com.za.tavern.tavern.user.activity.EditEmergencyContactActivity;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.ToastUtil;

import okhttp3.RequestBody;

public class EditEmergencyContactPresenter extends BasePresent<EditEmergencyContactActivity> {

    /**
     * Asks the server to remove the contact whose id is contactId, passing the id as given with no
     * check for null or empty.
     */
    public void deleteContact(String contactId){

        // The lifecycle binding comes last in the chain, so the subscription follows the activity;
        // every callback below reaches the screen through getV().
        RetrofitManager
                .getInstance()
                .getApiService("http://api.example")
                .deleteEmergencyContact(contactId)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    // Every failure first logs the error and hands it to setRetryView, and only
                    // then shows one long toast chosen by the error type.
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        //请求失败
                        getV().setRetryView(error);
                        // The type is matched as a plain int: 0 and 1 get fixed texts, and any
                        // other value falls to default and shows the error's own message.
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

                    // The code field inside the reply decides the outcome, and only three cases
                    // are told apart: 200, 201 and everything else.
                    @Override
                    protected void onSuccess(SuccessModel successModel) {

                        // On 200 a short toast confirms the delete and the activity is closed.
                        if (successModel.getCode() == 200){
                            ToastUtil.showShort(getV(), "删除成功");
                            getV().finish();
                        } else if (successModel.getCode() == 201){
                            // A 201 is treated as needing a new sign-in. The server's message is
                            // shown first, then UserManager.logout() runs, then LoginActivity is
                            // launched from this activity.
                            getV().showToast(successModel.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        } else {
                            // Any other code, for example 500, only shows the server's message in
                            // a long toast and leaves the screen open.
                            L.TLong(getV(), successModel.getMessage());

                        }
                    }
                });

    }


    /**
     * Marks contactId as the default emergency contact. Failure and code handling match
     * deleteContact, and only the success toast text differs.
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
                            getV().finish();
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
     * Sends a body built by the caller to the add endpoint unchanged, so the caller is responsible
     * for field names and encoding. The reply is handled as in deleteContact.
     */
    public void addContact(RequestBody requestBody){
        RetrofitManager
                .getInstance()
                .getApiService("http://api.example")
                .addEmergencyContact(requestBody)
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
                            // Only this method of the three serialises the whole reply with
                            // fastjson and logs it, and it does so before the toast.
                            L.i(JSON.toJSONString(successModel));
                            ToastUtil.showShort(getV(), "修改成功");
                            getV().finish();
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


}
