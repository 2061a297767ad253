/*
 * Presenter for StarsDetailActivity that sends each travel-note request through RetrofitManager's
 * API service and passes results back to the activity. Every public method builds one Rx chain:
 * XApi's scheduler transformer, XApi's API transformer that reports failures as NetError, and, in
 * all but checked, a binding to the view's lifecycle. It then subscribes an ApiSubscriber whose
 * onFail and onSuccess drive the view. Code 200 counts as success. For the account actions, code
 * 201 is an expired login that clears the session and opens LoginActivity. The presenter holds no
 * fields; the state it reads lives in the arguments, UserManager and the view.
 */
package com.za.tavern.tavern.user.presenter;

import android.app.Activity;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.http.ToJsonFactory;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.StarsDetailActivity;
import com.za.tavern.tavern.user.model.BaseResponse;
import com.za.tavern.tavern.user.model.StarsDetailItem;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.model.TravelNoteContentItem;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Stateless, so methods may be called in any order and repeatedly; each call starts an independent
 * request whose callbacks reach the activity through getV().
 */
public class StarsDetailPresent extends BasePresent<StarsDetailActivity> {

    /**
     * 数据接口
     *
     * @param user_id
     * @param travels_id
     */
    public void getTravelNoteBisic(String user_id, String travels_id) {
        // Fetches the basic detail for one travel note and user; the reply is wrapped in
        // BaseResponse, and only its data part reaches the view.
        RetrofitManager.getInstance().getApiService("http://api.tavern.example").getStarDetailInfo(user_id, travels_id).compose(XApi.<BaseResponse<StarsDetailItem>>getScheduler())
                .compose(XApi.<BaseResponse<StarsDetailItem>>getApiTransformer()).compose(getV().<BaseResponse<StarsDetailItem>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<StarsDetailItem>>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // setRetryView runs before the toast for every failure type, so the view
                        // can show its retry state whatever caused the error.
                        getV().setRetryView(error);
                        // ParseError and NoConnectError get fixed texts (data parse failure,
                        // network connection failure); BusinessError, OtherError and any unlisted
                        // type fall back to NetError's own message.
                        switch (error.getType()) {
                            case NetError.ParseError:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case NetError.BusinessError:
                                L.TLong(getV(), error.getMessage());
                                break;
                            case NetError.NoConnectError:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            case NetError.OtherError:
                                L.TLong(getV(), error.getMessage());
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(BaseResponse<StarsDetailItem> travelNoteBiscItemBaseResponse) {
                        int code = travelNoteBiscItemBaseResponse.getCode();
                        // A delivered reply can still carry another code, such as 500; then only
                        // the server message is toasted and the retry view is left untouched.
                        if (code == 200) {
                            L.i(JSON.toJSONString(travelNoteBiscItemBaseResponse));
                            getV().setTravelNoteBisic(travelNoteBiscItemBaseResponse.getData());
                        } else {
                            L.TLong(getV(), travelNoteBiscItemBaseResponse.getMessage());
                        }
                    }
                });
    }


    /**
     * 获取攻略详情
     *
     * @param travels_id
     */
    public void getTravelsNoteContent(String travels_id) {
        // Unlike the basic-info call, the reply type is TravelNoteContentItem itself, which
        // carries the code and message, so the whole item is handed to the view.
        RetrofitManager.getInstance().getApiService("http://api.tavern.example").getTravelsNoteContent(travels_id).compose(XApi.<TravelNoteContentItem>getScheduler())
                .compose(XApi.<TravelNoteContentItem>getApiTransformer()).compose(getV().<TravelNoteContentItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<TravelNoteContentItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case NetError.ParseError:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case NetError.BusinessError:
                                L.TLong(getV(), error.getMessage());
                                break;
                            case NetError.NoConnectError:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            case NetError.OtherError:
                                L.TLong(getV(), error.getMessage());
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(TravelNoteContentItem travelNoteContentItem) {
                        // Same rule as the basic-info call: only 200 reaches
                        // setTravelsNoteContent, any other code becomes a long toast of the server
                        // message.
                        int code = travelNoteContentItem.getCode();
                        if (code == 200) {
                            L.i(JSON.toJSONString(travelNoteContentItem));
                            getV().setTravelsNoteContent(travelNoteContentItem);
                        } else {
                            L.TLong(getV(), travelNoteContentItem.getMessage());
                        }
                    }
                });
    }

    /**
     * 添加好友
     * @param friendUserId
     */
    public void addFriend(String friendUserId) {
        Map<String, String> map = new HashMap<>();
        // The sender id is read from UserManager rather than taken as a parameter, so the request
        // carries whichever user is currently stored; ToJsonFactory then turns the two-entry map
        // into a JSON request body.
        map.put("userId", UserManager.getInstance().getUserId());
        map.put("friendUserId", friendUserId);
        RequestBody jsonParams = ToJsonFactory.toJson(map);
        RetrofitManager.getInstance().getApiService("http://api.tavern.example").addFriend(jsonParams)
                .compose(XApi.<SuccessModel>getScheduler()).compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle()).subscribe(new ApiSubscriber<SuccessModel>() {
            @Override
            protected void onFail(NetError error) {
                L.i(error + "error");
                getV().setRetryView(error);
                switch (error.getType()) {
                    case NetError.ParseError:
                        L.TLong(getV(), "数据解析异常");
                        break;
                    case NetError.BusinessError:
                        L.TLong(getV(), error.getMessage());
                        break;
                    case NetError.NoConnectError:
                        L.TLong(getV(), "网络连接异常");
                        break;
                    case NetError.OtherError:
                        L.TLong(getV(), error.getMessage());
                        break;
                    default:
                        L.TLong(getV(), error.getMessage());
                        break;
                }
            }

            @Override
            protected void onSuccess(SuccessModel successModel) {
                int code = successModel.getCode();
                // Three outcomes: 200 lets the view react through addFriendResult, 201 ends the
                // session, and any other code only shows the server message.
                if (code == 200) {
                    //成功
                    getV().addFriendResult();
                } else if (code == 201) {
                    // The message is shown before logout so the user sees the reason; the cast to
                    // Activity holds because the view type is StarsDetailActivity, and Router
                    // needs an Activity to start LoginActivity.
                    getV().showToast(successModel.getMessage());
                    //登陆信息过期
                    UserManager.getInstance().logout();
                    Router.newIntent((Activity) getV()).to(LoginActivity.class).launch();
                } else {
                    L.TLong(getV(), successModel.getMessage());
                }
            }
        });
    }

    /**
     * 收藏操作
     *
     * @param type 1 添加收藏
     * @param travelsId
     */
    public void operateDetail(final String type, String travelsId) {
        // type is final so the anonymous subscriber can read it in onSuccess; the current user id
        // from UserManager is passed as the third argument, after type and travelsId.
        RetrofitManager.getInstance().getApiService("http://api.tavern.example").addCollection(type, travelsId, UserManager.getInstance().getUserId())
                .compose(XApi.<BaseResponse<Long>>getScheduler()).compose(XApi.<BaseResponse<Long>>getApiTransformer()).
                compose(getV().<BaseResponse<Long>>bindToLifecycle()).subscribe(new ApiSubscriber<BaseResponse<Long>>() {
            @Override
            protected void onFail(NetError error) {
                L.i(error + "error");
                getV().setRetryView(error);
                switch (error.getType()) {
                    case NetError.ParseError:
                        L.TLong(getV(), "数据解析异常");
                        break;
                    case NetError.BusinessError:
                        L.TLong(getV(), error.getMessage());
                        break;
                    case NetError.NoConnectError:
                        L.TLong(getV(), "网络连接异常");
                        break;
                    case NetError.OtherError:
                        L.TLong(getV(), error.getMessage());
                        break;
                    default:
                        L.TLong(getV(), error.getMessage());
                        break;
                }
            }

            @Override
            protected void onSuccess(BaseResponse<Long> travelNoteBiscItemBaseResponse) {
                int code = travelNoteBiscItemBaseResponse.getCode();

                if (code == 200) {
                    // Only type "1" updates the view on code 200, storing the returned Long as the
                    // collection id: data 42 leads to setCollectioned(true, 42). Any other type
                    // with code 200 gives no toast and no view change.
                    if (TextUtils.equals("1", type)) {
                        ToastUtil.showShort(getV(), "添加收藏成功");
                        getV().setCollectioned(true, travelNoteBiscItemBaseResponse.getData().longValue());
                    }
                } else if (code == 201) {
                    getV().showToast(travelNoteBiscItemBaseResponse.getMessage());
                    //登陆信息过期
                    UserManager.getInstance().logout();
                    Router.newIntent((Activity) getV()).to(LoginActivity.class).launch();
                } else {
                    L.TLong(getV(), travelNoteBiscItemBaseResponse.getMessage());
                }
            }
        });
    }

    /**
     * 点赞
     *
     * @param user_id
     * @param travels_id
     */
    public void addLike(String user_id, String travels_id) {
        //添加点赞接口
        Map<String, String> maps = new HashMap<>(3);
        // Three fixed keys, hence the initial capacity of 3; type "1" makes this a like, while
        // checked sends "0" to the same addLike endpoint.
        maps.put("userId", user_id);
        maps.put("travelsId", travels_id);
        maps.put("type", "1");
        RetrofitManager.getInstance().getApiService("http://api.tavern.example").addLike(maps).compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer()).compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case NetError.ParseError:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case NetError.BusinessError:
                                L.TLong(getV(), error.getMessage());
                                break;
                            case NetError.NoConnectError:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            case NetError.OtherError:
                                L.TLong(getV(), error.getMessage());
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(SuccessModel successModel) {
                        int code = successModel.getCode();
                        if (code == 200) {
                            ToastUtil.showShort(getV(), "点赞成功");
                            // The liked flag in the view is set only after the server answers 200,
                            // so a failed or rejected request leaves it unchanged.
                            getV().setLikeed(true);
                        } else if (code == 201) {
                            getV().showToast(successModel.getMessage());
                            //登陆信息过期
                            UserManager.getInstance().logout();
                            Router.newIntent((Activity) getV()).to(LoginActivity.class).launch();

                        } else {
                            L.TLong(getV(), successModel.getMessage());
                        }

                    }
                });
    }


    /**
     * 以 type 为 0 调用点赞接口，结果不做处理
     *
     * @param user_id
     * @param travels_id
     */
    public void checked(String user_id, String travels_id) {
        // Same body as addLike except type "0", built with the caller's ids rather than
        // UserManager's.
        Map<String, String> maps = new HashMap<>(3);
        maps.put("userId", user_id);
        maps.put("travelsId", travels_id);
        maps.put("type", "0");
        // This chain has no bindToLifecycle, so it is not tied to the activity's lifecycle, and
        // its onFail only logs and toasts without calling setRetryView.
        RetrofitManager.getInstance().getApiService("http://api.tavern.example").addLike(maps).compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer()).subscribe(new ApiSubscriber<SuccessModel>() {
            @Override
            protected void onFail(NetError error) {
                L.i(error + "error");
                switch (error.getType()) {
                    case NetError.ParseError:
                        L.TLong(getV(), "数据解析异常");
                        break;
                    case NetError.BusinessError:
                        L.TLong(getV(), error.getMessage());
                        break;
                    case NetError.NoConnectError:
                        L.TLong(getV(), "网络连接异常");
                        break;
                    case NetError.OtherError:
                        L.TLong(getV(), error.getMessage());
                        break;
                    default:
                        L.TLong(getV(), error.getMessage());
                        break;
                }
            }

            @Override
            protected void onSuccess(SuccessModel successModel) {
                // The code is read but not acted on; a successful reply changes nothing in the
                // view.
                successModel.getCode();
            }
        });
    }


    /**
     * 取消收藏
     * @param collectionId
     */
    public void uncollect(String collectionId) {
        // Deletes by collection id rather than by travel-note id, unlike operateDetail, which adds
        // by travelsId.
        RetrofitManager.getInstance().getApiService("http://api.tavern.example").deleteCollection2(collectionId).compose(XApi.<BaseResponse<String>>getScheduler())
                .compose(XApi.<BaseResponse<String>>getApiTransformer()).compose(getV().<BaseResponse<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case NetError.ParseError:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case NetError.BusinessError:
                                L.TLong(getV(), error.getMessage());
                                break;
                            case NetError.NoConnectError:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            case NetError.OtherError:
                                L.TLong(getV(), error.getMessage());
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(BaseResponse<String> stringBaseResponse) {
                        int code = stringBaseResponse.getCode();
                        // Unlike the other account actions there is no 201 branch here, so an
                        // expired login is shown only as a short toast of the server message.
                        if(code == 200){
                            ToastUtil.showShort(getV(),"取消收藏");
                            // Clearing the collected state passes 0L as the id, since no
                            // collection remains after the deletion.
                            getV().setCollectioned(false,0L);
                        }else{
                            ToastUtil.showShort(getV(),stringBaseResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends a JSON body built by the caller. A failure only logs and sets the retry view, with no
     * toast, and a successful reply triggers no view update.
     */
    public void getShareRecord(RequestBody jsonParams) {
        RetrofitManager.getInstance().getApiService("http://api.tavern.example").getShareRecord(jsonParams).compose(XApi.<SuccessModel>getScheduler()).
                compose(XApi.<SuccessModel>getApiTransformer()).compose(getV().<SuccessModel>bindToLifecycle()).subscribe(new ApiSubscriber<SuccessModel>() {
            @Override
            protected void onFail(NetError error) {
                L.i(error + "error");
                // Errors are not split by type here, so parse and connection failures look the
                // same to the user: only the retry view changes.
                getV().setRetryView(error);

            }

            @Override
            protected void onSuccess(SuccessModel successModel) {
            }
        });
    }

    public void screenTravels(RequestBody text) {
        // Screening request with a caller-built body: 200 shows a success toast and calls
        // screenSuccess, and 201 takes the expired-login path.
        RetrofitManager.getInstance().getApiService("http://api.tavern.example").screenTravels(text).compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer()).compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case NetError.ParseError:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case NetError.BusinessError:
                                L.TLong(getV(), error.getMessage());
                                break;
                            case NetError.NoConnectError:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            case NetError.OtherError:
                                L.TLong(getV(), error.getMessage());
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(SuccessModel successModel) {
                        int code = successModel.getCode();
                        if (code == 200) {
                            ToastUtil.showShort(getV(), "屏蔽成功");
                            getV().screenSuccess();

                        } else if (code == 201) {
                            getV().showToast(successModel.getMessage());
                            //登陆信息过期
                            UserManager.getInstance().logout();
                            Router.newIntent((Activity) getV()).to(LoginActivity.class).launch();
                        } else {
                            L.TLong(getV(), successModel.getMessage());
                        }
                    }
                });
    }
}
