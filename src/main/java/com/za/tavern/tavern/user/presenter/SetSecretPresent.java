/*
 * Reads and writes the item list shown by SetSecretActivity. getSecretList fetches items for a
 * userId and secret value and hands them to setSecretList, while uploadSecret posts a caller-built
 * RequestBody and reports through setUploadSecretInfo. Both show a dialog before the request and
 * hide it in each callback, and both use the same failure handling.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.SetSecretActivity;
import com.za.tavern.tavern.user.model.SetSecretItem;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;

import okhttp3.RequestBody;

public class SetSecretPresent extends BasePresent<SetSecretActivity> {

    /**
     * Both arguments go straight to the service. A code other than 200 leaves the view's list
     * untouched and only shows the server message.
     */
    public void getSecretList(String userId, String secret) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getSecretList(userId, secret)
                .compose(XApi.<SetSecretItem>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<SetSecretItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SetSecretItem>() {
                    @Override
                    protected void onFail(NetError error) {

                        L.i(error + "error");
                        // Here setRetryView runs before hideDialog, the reverse of the other
                        // presenters, but both still run on every failure.
                        getV().setRetryView(error);
                        getV().hideDialog();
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
                    protected void onSuccess(SetSecretItem setSecretItem) {
                        getV().hideDialog();
                        if (setSecretItem.getCode() == 200) {
                            L.i(JSON.toJSONString(setSecretItem));
                            getV().setSecretList(setSecretItem);
                        } else {
                            L.TLong(getV(), setSecretItem.getMessage());
                        }
                    }
                });
    }

    /**
     * The body goes out unchanged; building it is the caller's job.
     */
    public void uploadSecret(RequestBody body) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example")
                .uploadSecret(body)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {

                        L.i(error + "error");
                        getV().setRetryView(error);
                        getV().hideDialog();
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
                    protected void onSuccess(SuccessModel successModel) {
                        getV().hideDialog();
                        // On 200 the result goes to setUploadSecretInfo and the screen stays open.
                        // Any other code closes the activity through finish() without showing the
                        // server message, so a rejected save leaves the screen silently.
                        if (successModel.getCode() == 200) {
                            L.i(JSON.toJSONString(successModel));
                            getV().setUploadSecretInfo(successModel);
                        } else {
                            getV().finish();
                        }
                    }
                });
    }
}
