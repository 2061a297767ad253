/*
 * Loads one page of the user's life-circle list and deletes single items, reporting to
 * LifeCirclePublicFragment through getV(). Each request takes the API service from
 * RetrofitManager, applies XApi's scheduler and API transformers, and then binds to the fragment's
 * lifecycle before subscribing. A success with code 200 updates the view, 201 shows the message,
 * logs out and launches LoginActivity, and any other code is shown as a long toast. Every failure
 * sets the fragment's retry view and then shows a toast chosen by the NetError type.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.model.QueryMineTravels;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.otherfragment.LifeCirclePublicFragment;
import com.za.tavern.tavern.utils.L;

public class MyLifeCirclePublishPresent extends BasePresent<LifeCirclePublicFragment> {
    /**
     * currentpage is a String and is passed through unchanged as the fourth argument, after the
     * user id, "2" and "10". MyLifeCircleTranshPresent makes the same call with "1" and an int
     * page.
     */
    public void getLifeCircleList(String currentpage) {
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getMyLifeCircleList(UserManager.getInstance().getUserId(), "2", "10", currentpage)
                .compose(XApi.<QueryMineTravels>getScheduler())
                .compose(XApi.<QueryMineTravels>getApiTransformer())
                .compose(getV().<QueryMineTravels>bindToLifecycle())
                .subscribe(new ApiSubscriber<QueryMineTravels>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // Failures always switch the fragment to its retry view before the toast,
                        // whatever the error type.
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case NetError.ParseError:
                                L.TLong(getV().getActivity(), "数据解析异常");
                                break;
                            case NetError.NoConnectError:
                                L.TLong(getV().getActivity(), "网络连接异常");
                                break;
                            // BusinessError and default share a branch body that shows the error's
                            // own message. Parse and no-connection errors get fixed text.
                            case NetError.BusinessError:
                                L.TLong(getV().getActivity(), error.getMessage());
                                break;
                            default:
                                L.TLong(getV().getActivity(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(QueryMineTravels lifeCircleBeen) {
                        if (lifeCircleBeen.getCode() == 200) {
                            // The list sits two levels down in QueryMineTravels, so a 200 response
                            // hands getData().getData() to updateList.
                            getV().updateList(lifeCircleBeen.getData().getData());
                        } else if (lifeCircleBeen.getCode() == 201) {
                            // On 201 the message is shown, the stored login is cleared through
                            // UserManager, and LoginActivity is opened, in that order.
                            getV().getvDelegate().toastShort(lifeCircleBeen.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV().getActivity()).to(LoginActivity.class).launch();
                        } else {
                            L.TLong(getV().getActivity(), lifeCircleBeen.getMessage());
                        }
                    }
                });
    }

    /**
     * The arguments are id first, then pos, which is the reverse of uncollect in the collection
     * presenter. pos is final so the subscriber can capture it, and it is handed back to
     * deleteLifeCircleResult only when the server answers 200.
     */
    public void deleteLifeCircleItem(String id,final int pos){
        RetrofitManager.getInstance().getApiService("http://api.example")
                .deleteLifeCircleItem(id)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // A failed delete also puts the fragment into its retry view, using the
                        // same handling as the list request.
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case NetError.ParseError:
                                L.TLong(getV().getActivity(), "数据解析异常");
                                break;
                            case NetError.NoConnectError:
                                L.TLong(getV().getActivity(), "网络连接异常");
                                break;
                            case NetError.BusinessError:
                                L.TLong(getV().getActivity(), error.getMessage());
                                break;
                            default:
                                L.TLong(getV().getActivity(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(SuccessModel successModel) {
                        if (successModel.getCode() == 200) {
                            // Only on 200 does the view learn which row to drop. It receives just
                            // the position and not the id.
                            getV().deleteLifeCircleResult(pos);
                        } else if (successModel.getCode() == 201) {
                            getV().getvDelegate().toastShort(successModel.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV().getActivity()).to(LoginActivity.class).launch();
                        } else {
                            // Any other code leaves the list as it is and only shows the server's
                            // message.
                            L.TLong(getV().getActivity(), successModel.getMessage());
                        }
                    }
                });
    }
}
