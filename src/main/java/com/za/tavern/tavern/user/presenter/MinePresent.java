/*
 * Loads data for MineFragment: the current user's profile and their partner plans, both requested
 * with the user id held by UserManager. A profile reply with code 200 first updates the shared
 * UserManager state (user info and balance as text) and then tells the fragment. Code 201 logs the
 * user out and opens LoginActivity, and any other code is toasted. If either request fails, the
 * fragment's retry view is set and a toast is chosen by error type.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.common.UserInfoBean;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.mainfragment.MineFragment;
import com.za.tavern.tavern.user.model.MyPartnerPlanBean;
import com.za.tavern.tavern.utils.GsonUtil;
import com.za.tavern.tavern.utils.L;

public class MinePresent extends BasePresent<MineFragment> {
    public void getUserInfo(){
        // getV() is dereferenced while the chain is built, so a view must be attached before this
        // is called. The user id is read at call time.
        RetrofitManager.getInstance().getApiService("http://server.example").getUserInfo(UserManager.getInstance().getUserId())
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())//数据转换
                .compose(getV().bindToLifecycle())//生命周期管理
                .subscribe(new ApiSubscriber<UserInfoBean>() {

                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().setRetryView(error);
                        switch (error.getType()) {

                            case 0:
                                // Toasts go through the fragment's host activity, because a
                                // Fragment is not itself a Context.
                                L.TLong(getV().getActivity(), "数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV().getActivity(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV().getActivity(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(UserInfoBean userInfoBean) {
                        if (userInfoBean.getCode() == 200) {
                               // getData() is serialised to JSON and parsed back, which yields a
                               // typed UserInfoBean.DataBean whatever type getData() declares.
                               UserInfoBean.DataBean dataBean = GsonUtil.fromJson(GsonUtil.toJson(userInfoBean.getData()),UserInfoBean.DataBean.class);
                               UserManager.getInstance().setUserInfo(dataBean.getUserInfo());
                               // String concatenation turns the account value into text before it
                               // is stored as the balance.
                               UserManager.getInstance().setBalance(dataBean.getAccount()+"");
                               // UserManager is updated before the fragment is notified, so
                               // updateUserInof can already read the new shared values.
                               getV().updateUserInof(dataBean);
                        }else if(userInfoBean.getCode()==201){
                            L.i("qaiandroid_info", GsonUtil.toJson(userInfoBean.getMessage()));
                            getV().getvDelegate().toastShort(userInfoBean.getMessage());
                            // Code 201 clears the session and launches the login screen.
                            // updateToken is still called on this fragment afterwards.
                            UserManager.getInstance().logout();
                            Router.newIntent(getV().getActivity()).to(LoginActivity.class).launch();
                            // session失效
                            getV().updateToken();
                        } else {
                            L.TLong(getV().getActivity(), userInfoBean.getMessage());
                        }
                    }
                });
    }
    /**
     * The partner-plan reply goes straight to updateList with no branch on its code, so a 201
     * reply does not trigger a logout here.
     */
    public void getPartnerPlanResult(){
        RetrofitManager.getInstance().getApiService("http://server.example").getMyPartnerPlan(UserManager.getInstance().getUserId())
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())//数据转换
                .compose(getV().bindToLifecycle())//生命周期管理
                .subscribe(new ApiSubscriber<MyPartnerPlanBean>() {

                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().setRetryView(error);
                        switch (error.getType()) {

                            case 0:
                                L.TLong(getV().getActivity(), "数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV().getActivity(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV().getActivity(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onSuccess(MyPartnerPlanBean myPartnerPlanBean) {

                        getV().updateList(myPartnerPlanBean);


                    }
                });
    }
}
