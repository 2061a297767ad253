/*
 * Issues the network calls behind OrderYzListActivity and hands each result back to that view: a
 * listing query from a caller-built request body, the hot-city list, the character list, adding
 * and removing a favourite at a list position, and a share-record post. Every method follows one
 * shape: it builds the call through RetrofitManager's API service, passes it through XApi's
 * scheduler and API transformers and the view's bindToLifecycle, then subscribes with an
 * ApiSubscriber whose onFail and onSuccess act on getV(). The class holds no fields of its own.
 * Each callback reaches the view only through getV(), so a view must be attached both when a
 * method is called and when its response arrives. Only getHotCityList shows and hides the loading
 * dialog.
 */
package com.za.tavern.tavern.user.presenter;

import android.app.Activity;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.OrderYzListActivity;
import com.za.tavern.tavern.user.model.BaseResponse;
import com.za.tavern.tavern.user.model.HotCityItem;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.model.YzCharacterItem;
import com.za.tavern.tavern.user.model.YzInfoListItem;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.ToastUtil;

import okhttp3.RequestBody;

/**
 * Typed to OrderYzListActivity, so getV() returns that activity and the callbacks can call its
 * setters, such as setYzInfoList and setCollectioned, without casting.
 */
public class OrderYzListPresent extends BasePresent<OrderYzListActivity> {

    /**
     * Posts the caller's RequestBody unchanged, so the caller decides its content and encoding. A
     * reply with code 200 goes whole to setYzInfoList, and any other code only shows the server's
     * message.
     */
    public void getYzListInfo(RequestBody body) {
        // Every method here passes the same base URL to getApiService and differs only in the
        // endpoint method and the response type.
        RetrofitManager
                .getInstance()
                .getApiService("http://server.example")
                .getYzListInfo(body)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<YzInfoListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        //请求失败
                        getV().setRetryView(error);
                        // Failure handling first logs the error and puts the view into its retry
                        // state, then picks a long toast by error type. ParseError and
                        // NoConnectError get fixed texts. BusinessError has no statements of its
                        // own, so it falls through into the AuthError/default branch and shows
                        // error.getMessage().
                        switch (error.getType()) {
                            case NetError.ParseError:
                                //数据解析错误
                                L.TLong(getV(), "数据解析异常");
                                break;
                            // 连接网络失败
                            case NetError.NoConnectError:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            // 数据为空,业务错误等
                            case NetError.BusinessError:

                            case NetError.AuthError:
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(YzInfoListItem model) {
                        // Code 200 is the only success code checked. For example, a parsed body
                        // with code 500 never reaches setYzInfoList and only toasts
                        // model.getMessage().
                        if (model.getCode() == 200) {
                            getV().setYzInfoList(model);
                        } else {
                            L.TLong(getV(), model.getMessage());
                        }
                    }
                });
    }

    public void getHotCityList() {
        // The dialog opened here is hidden in both onFail and onSuccess, so it closes however the
        // request ends.
        getV().showDialog();
        RetrofitManager
                .getInstance()
                .getApiService("http://server.example")
                .getHotCity()
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<HotCityItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Same failure path as getYzListInfo, except that the dialog opened at the
                        // start is hidden first.
                        L.i(error + "error");
                        //请求失败
                        getV().hideDialog();
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case NetError.ParseError:
                                //数据解析错误
                                L.TLong(getV(), "数据解析异常");
                                break;
                            // 连接网络失败
                            case NetError.NoConnectError:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            // 数据为空,业务错误等
                            case NetError.BusinessError:

                            case NetError.AuthError:
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }

                    }

                    @Override
                    protected void onSuccess(HotCityItem model) {
                        // hideDialog runs before the code check, so the dialog also closes when
                        // the server returns an error code.
                        getV().hideDialog();
                        if (model.getCode() == 200) {
                            // The response is serialised with fastjson only to log it, which has
                            // no effect on what the view receives.
                            L.i(JSON.toJSONString(model));
                            getV().setHotCityList(model);
                        } else {
                            L.TLong(getV(), model.getMessage());
                        }

                    }
                });
    }

    /**
     * 添加收藏
     */
    public void collect(final int pos,String orchardId) {
        // pos is final so that the anonymous subscriber can capture it and report which list row
        // changed. The first argument to addCollection is the constant "0". The user id is read
        // from UserManager when the call is built, not when the reply arrives.
        RetrofitManager
                .getInstance()
                .getApiService("http://server.example")
                .addCollection("0", orchardId, UserManager.getInstance().getUserId())
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<Long>>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        //请求失败
                        getV().setRetryView(error);
                        // Same failure handling as getYzListInfo. Because setRetryView runs on
                        // every failure, a failed favourite request also puts the view into its
                        // retry state.
                        switch (error.getType()) {
                            case NetError.ParseError:
                                //数据解析错误
                                L.TLong(getV(), "数据解析异常");
                                break;
                            // 连接网络失败
                            case NetError.NoConnectError:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            // 数据为空,业务错误等
                            case NetError.BusinessError:

                            case NetError.AuthError:
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(BaseResponse<Long> response) {
                        // On code 200 the row at pos receives the Long from response.getData().
                        // uncollect passes 0L for the same row instead, so the view gets a server
                        // value here and a fixed zero there.
                        if (response.getCode() == 200) {
                            ToastUtil.showShort(getV(), "添加收藏成功");
                            getV().setCollectioned(pos,response.getData());
                        } else if (response.getCode() == 201) {
                            getV().showToast(response.getMessage());
                            //退出登录
                            UserManager.getInstance().logout();
                            // The cast to Activity relies on OrderYzListActivity being an Activity
                            // subclass, because Router needs an Activity to start from.
                            Router.newIntent((Activity) getV())
                                    .to(LoginActivity.class)
                                    .launch();
                        } else {
                            // Any code other than 200 and 201 only toasts the message, and the row
                            // at pos is left untouched.
                            L.TLong(getV(), response.getMessage());
                        }
                    }
                });
    }


    /**
     * Deletes by collectionId, not by the orchard id that collect sends. There is no 201 branch,
     * so every non-200 code, 201 included, only shows the server message.
     */
    public void uncollect(final int pos,String collectionId) {
        RetrofitManager
                .getInstance()
                .getApiService("http://server.example")
                .deleteCollection2(collectionId)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        //请求失败
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case NetError.ParseError:
                                //数据解析错误
                                L.TLong(getV(), "数据解析异常");
                                break;
                            // 连接网络失败
                            case NetError.NoConnectError:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            // 数据为空,业务错误等
                            case NetError.BusinessError:

                            case NetError.AuthError:
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        if (response.getCode() == 200) {
                            ToastUtil.showShort(getV(), "取消收藏");
                            // 0L is passed in place of a server value to reset the row at pos.
                            getV().setCollectioned(pos,0L);
                        } else {
                            L.TLong(getV(), response.getMessage());
                        }
                    }
                });
    }



    /**
     * Takes no parameters. On code 200 the whole YzCharacterItem goes to the view method
     * getYzCharacterList, and other codes toast the message.
     */
    public void getYzCharacterList() {
        RetrofitManager
                .getInstance()
                .getApiService("http://server.example")
                .getYzCharacterList()
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<YzCharacterItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        //请求失败
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case NetError.ParseError:
                                //数据解析错误
                                L.TLong(getV(), "数据解析异常");
                                break;
                            // 连接网络失败
                            case NetError.NoConnectError:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            // 数据为空,业务错误等
                            case NetError.BusinessError:

                            case NetError.AuthError:
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(YzCharacterItem response) {
                        if (response.getCode() == 200) {
                            getV().getYzCharacterList(response);
                        } else {
                            L.TLong(getV(), response.getMessage());
                        }
                    }
                });
    }


    /**
     * Posts the caller's RequestBody to getShareRecord and reports failures in the same way as the
     * other calls.
     */
    public void getShareRecord(RequestBody body) {
        RetrofitManager
                .getInstance()
                .getApiService("http://server.example")
                .getShareRecord(body)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        //请求失败
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case NetError.ParseError:
                                //数据解析错误
                                L.TLong(getV(), "数据解析异常");
                                break;
                            // 连接网络失败
                            case NetError.NoConnectError:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            // 数据为空,业务错误等
                            case NetError.BusinessError:

                            case NetError.AuthError:
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(SuccessModel response) {

                    }
                });
    }
}
