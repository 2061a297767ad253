/*
 * Backs MyFriendsFragment with two requests for the current user. getFriendList pages through
 * friends using a filter, keywords, a page size of "10" and a start offset, and hands the typed
 * list to updateList. getMessageOne sends a target user id with the current user id and returns
 * the raw BaseModel to getMessageOneResult. Both share the same handling: failures set the retry
 * view and toast, code 201 logs out and opens LoginActivity, and any other non-200 code toasts the
 * server message.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.reflect.TypeToken;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.model.BaseModel;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.model.FriendBean;
import com.za.tavern.tavern.user.otherfragment.MyFriendsFragment;
import com.za.tavern.tavern.utils.GsonUtil;
import com.za.tavern.tavern.utils.L;

import java.lang.reflect.Type;
import java.util.List;

public class MyFriendsListPresent extends BasePresent<MyFriendsFragment> {
    /**
     * filter, keywords and start pass straight into the service call after the user id, and the
     * page size is fixed as the string "10".
     */
    public void getFriendList(String filter , String keywords , int start) {
        RetrofitManager.getInstance().getApiService("https://api.tavern.example").getMyFriendsList(UserManager.getInstance().getUserId(),filter,keywords,"10",start)
                .compose(XApi.getScheduler())
                .compose(XApi.<FriendBean>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<FriendBean>(){
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().setRetryView(error);
                        switch (error.getType()){
                            case NetError.ParseError:
                                // The view is a fragment, so toasts and the login intent use its
                                // host activity as the context.
                                L.TLong(getV().getActivity(),"数据解析异常");
                                break;
                            case NetError.NoConnectError:
                                L.TLong(getV().getActivity(),"网络连接异常");
                                break;
                            default:
                                L.TLong(getV().getActivity(),error.getMessage());
                                break;

                        }
                    }

                    @Override
                    protected void onSuccess(FriendBean model) {
                        if (model.getCode() == 200) {
                            FriendBean fansBean = model;
                            // getData() is serialized and parsed back as
                            // List<FriendBean.DataBean>, and the anonymous TypeToken supplies the
                            // generic element type Gson needs.
                            String s = GsonUtil.toJson(fansBean.getData());
                            Type type = new TypeToken<List<FriendBean.DataBean>>() {
                            }.getType();
                            List<FriendBean.DataBean> dataBeans = GsonUtil.getInstance().fromJson(s, type);
                            getV().updateList(dataBeans);
                        } else if (model.getCode() == 201) {
                            // The toast goes through the fragment's delegate before the user is
                            // logged out and LoginActivity is started.
                            getV().getvDelegate().toastShort(model.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV().getActivity()).to(LoginActivity.class).launch();
                        } else {
                            L.TLong(getV().getActivity(),model.getMessage());
                        }
                    }

                });
    }

    public void getMessageOne(String toUserId) {
        // The target id comes first and the current user's id from UserManager second. The
        // transformer has no type witness, so its type is inferred from the
        // ApiSubscriber<BaseModel> below.
        RetrofitManager.getInstance().getApiService("https://api.tavern.example")
                .getMessageOne(toUserId, UserManager.getInstance().getUserId())
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>(){
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().setRetryView(error);
                        switch (error.getType()){
                            case NetError.ParseError:
                                L.TLong(getV().getActivity(),"数据解析异常");
                                break;
                            case NetError.NoConnectError:
                                L.TLong(getV().getActivity(),"网络连接异常");
                                break;
                            default:
                                L.TLong(getV().getActivity(),error.getMessage());
                                break;

                        }
                    }

                    @Override
                    protected void onSuccess(BaseModel model) {
                        // The whole response is logged as JSON before the code is checked, so
                        // every reply appears in the log, including error replies.
                        L.i("message", GsonUtil.toJson(model));
                        if (model.getCode() == 200) {
                            // The view receives the model itself rather than extracted data and
                            // interprets it there.
                            getV().getMessageOneResult(model);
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
}
