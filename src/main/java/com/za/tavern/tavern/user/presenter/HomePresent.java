/*
 * Fetches the home screen's data for HomeFragment: the life-circle list, the banner, the unread
 * friend-circle count and the version info. It also sends the device's push registration id to the
 * server. Every method builds its call through RetrofitManager, applies XApi's scheduler and API
 * transformers, binds it to the fragment's lifecycle and handles the outcome in an ApiSubscriber.
 * Because the view is a fragment, messages are given getV().getActivity() rather than the view
 * itself. The methods share no state and can be called in any order. Only pushRegistrationId
 * treats code 201 as a forced logout.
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
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.mainfragment.HomeFragment;
import com.za.tavern.tavern.user.model.BannerItem;
import com.za.tavern.tavern.user.model.FriendNumI;
import com.za.tavern.tavern.user.model.LifeCircleListItem;
import com.za.tavern.tavern.user.model.VersionBean;
import com.za.tavern.tavern.utils.L;

public class HomePresent extends BasePresent<HomeFragment> {
    /**
     * 获取生活圈信息
     */
    public void getLifeCircleList(String id,String pageNo,String pageZie,String type) {
        // All four strings are forwarded unchanged to getLifeCircle in the order id, pageNo,
        // pageZie, type. Paging is not tracked here, so the caller must supply the page number on
        // every load.
        RetrofitManager.getInstance().getApiService("http://api.tavern.example")
                .getLifeCircle(id,pageNo,pageZie,type)
                .compose(XApi.<LifeCircleListItem>getScheduler())
                .compose(XApi.<LifeCircleListItem>getApiTransformer())
                .compose(getV().<LifeCircleListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<LifeCircleListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // The retry view receives every error, whatever its type, before a message
                        // is chosen.
                        getV().setRetryView(error);
                        // Type 0 maps to a parse-failure message and type 1 to a
                        // connection-failure message. Type 2 and any other value use the error's
                        // own message. The same mapping repeats in every method of this class.
                        switch (error.getType()) {
                            case 0:
                                L.TLong(getV().getActivity(), "数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV().getActivity(), "网络连接异常");
                                break;
                            case 2:
                            default:
                                L.TLong(getV().getActivity(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(LifeCircleListItem lifeCircleListItem) {
                        // The whole response object, not just its data, is passed to
                        // setLifeCircleList. A non-200 code only passes the message on and never
                        // logs the user out.
                        if (lifeCircleListItem.getCode() == 200) {
                            L.i(JSON.toJSONString(lifeCircleListItem));
                            getV().setLifeCircleList(lifeCircleListItem);
                        } else {
                            L.TLong(getV().getActivity(),lifeCircleListItem.getMessage());
                        }
                    }
                });
    }
    /**
     * 获取Banner信息
     */
    public void getBannerList(String id) {
        // Same flow as getLifeCircleList. A 200 response hands the whole BannerItem to the
        // fragment's getBannerList, which is the view's callback despite sharing this method's
        // name.
        RetrofitManager.getInstance().getApiService("http://api.tavern.example")
                .getBannerItem(id)
                .compose(XApi.<BannerItem>getScheduler())
                .compose(XApi.<BannerItem>getApiTransformer())
                .compose(getV().<BannerItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<BannerItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 0:
                                L.TLong(getV().getActivity(), "数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV().getActivity(), "网络连接异常");
                                break;
                            case 2:
                            default:
                                L.TLong(getV().getActivity(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(BannerItem bannerItem) {
                        if (bannerItem.getCode() == 200) {
                            L.i(JSON.toJSONString(bannerItem));
                            getV().getBannerList(bannerItem);
                        } else {
                            L.TLong(getV().getActivity(),bannerItem.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取朋友圈未读消息数目
     */
    public void getFriendNum(String userId) {
        // Requests the unread count for userId. On 200 the whole FriendNumI response goes to the
        // fragment's getFriendNum callback, again a view method with the same name as this one.
        RetrofitManager.getInstance().getApiService("http://api.tavern.example")
                .getFriendNum(userId)
                .compose(XApi.<FriendNumI>getScheduler())
                .compose(XApi.<FriendNumI>getApiTransformer())
                .compose(getV().<FriendNumI>bindToLifecycle())
                .subscribe(new ApiSubscriber<FriendNumI>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 0:
                                L.TLong(getV().getActivity(), "数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV().getActivity(), "网络连接异常");
                                break;
                            case 2:
                            default:
                                L.TLong(getV().getActivity(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(FriendNumI info) {
                        if (info.getCode() == 200) {
                            L.i(JSON.toJSONString(info));
                            getV().getFriendNum(info);
                        } else {
                            L.TLong(getV().getActivity(),info.getMessage());
                        }
                    }
                });
    }

    /**
     * 推送RegistrationId
     */
    public void pushRegistrationId(String userId, String number) {
        // Sends userId and number to the server. The view receives no callback on success, so
        // callers get no confirmation that the id was stored.
        RetrofitManager.getInstance().getApiService("http://api.tavern.example")
                .pushRegistrationId(userId,number)
                .compose(XApi.<BaseModel>getScheduler())
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 0:
                                L.TLong(getV().getActivity(), "数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV().getActivity(), "网络连接异常");
                                break;
                            case 2:
                            default:
                                L.TLong(getV().getActivity(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(BaseModel model) {
                        if (model.getCode() == 200) {
                            JSON.toJSONString(model);
                        } else if (model.getCode() == 201) {
                            getV().getvDelegate().toastShort(model.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV().getActivity()).to(LoginActivity.class).launch();
                        } else {
                            L.TLong(getV().getActivity(),model.getMessage());
                        }
                    }
                });
    }

    /**
     * Takes no arguments, so the request carries no client version. Any comparison with the
     * installed app has to happen after the response reaches updateVersion.
     */
    public void getVersionBean() {
        RetrofitManager.getInstance().getApiService("http://api.tavern.example")
                .getVersionBean()
                .compose(XApi.<VersionBean>getScheduler())
                .compose(XApi.<VersionBean>getApiTransformer())
                .compose(getV().<VersionBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<VersionBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 0:
                                L.TLong(getV().getActivity(), "数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV().getActivity(), "网络连接异常");
                                break;
                            case 2:
                            default:
                                L.TLong(getV().getActivity(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(VersionBean bean) {
                        // A 200 passes the full VersionBean to updateVersion, and no version field
                        // is inspected here. Other codes only pass the message on.
                        if (bean.getCode() == 200) {
                            getV().updateVersion(bean);
                        }else {
                            L.TLong(getV().getActivity(), bean.getMessage());
                        }
                    }
                });
    }
}
