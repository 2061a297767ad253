/*
 * Loads the signed-in user's collected life-circle entries one page at a time and removes single
 * collections, passing results to MyLifeCircleCollectionFragment through getV(). Both requests
 * build the same chain: the API service from RetrofitManager, then XApi's scheduler and API
 * transformers, then the fragment's bindToLifecycle so the subscription follows the fragment's
 * lifecycle. Successful responses are split by code: 200 updates the view, 201 logs the user out
 * and opens LoginActivity, and any other code is shown as a long toast. Failures reach onFail,
 * which first puts the fragment into its retry view and then shows a toast chosen by error type.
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
import com.za.tavern.tavern.user.model.LifeCircleCollectionBean;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.otherfragment.MyLifeCircleCollectionFragment;
import com.za.tavern.tavern.utils.L;

public class MyLifeCircleCollectionPresent extends BasePresent<MyLifeCircleCollectionFragment> {

    /**
     * Requests one page of collections for the current user id. The int page is turned into a
     * string by concatenation (3 becomes "3") and is sent with a fixed "10" as the third argument.
     */
    public void getLifeCircleList(int currentpage) {
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getMyLifeCircleCollection(UserManager.getInstance().getUserId(), currentpage + "", "10")
                .compose(XApi.<LifeCircleCollectionBean>getScheduler())
                .compose(XApi.<LifeCircleCollectionBean>getApiTransformer())
                .compose(getV().<LifeCircleCollectionBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<LifeCircleCollectionBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // The retry view is set for every failure type before the switch runs, so
                        // the fragment's state changes even when the error falls through to
                        // default.
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case NetError.ParseError:
                                L.TLong(getV().getActivity(), "数据解析异常");
                                break;
                            case NetError.NoConnectError:
                                L.TLong(getV().getActivity(), "网络连接异常");
                                break;
                            // BusinessError and the default case both show the message carried by
                            // the error. Only parse and connection failures use fixed text.
                            case NetError.BusinessError:
                                L.TLong(getV().getActivity(), error.getMessage());
                                break;
                            default:
                                L.TLong(getV().getActivity(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(LifeCircleCollectionBean lifeCircleBeen) {
                        if (lifeCircleBeen.getCode() == 200) {
                            // Only a 200 code reaches updateList. Here getData() is passed
                            // unwrapped once, while the QueryMineTravels responses in the other
                            // presenters need getData().getData().
                            getV().updateList(lifeCircleBeen.getData());
                        } else if (lifeCircleBeen.getCode() == 201) {
                            // The server message is shown first, then UserManager.logout runs
                            // before the route to LoginActivity is launched. The list is not
                            // touched in this branch.
                            getV().getvDelegate().toastShort(lifeCircleBeen.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV().getActivity()).to(LoginActivity.class).launch();
                        } else {
                            // Any code other than 200 or 201 leaves the list as it is and only
                            // shows the server's message.
                            L.TLong(getV().getActivity(), lifeCircleBeen.getMessage());
                        }
                    }
                });
    }

    /**
     * Deletes the collection with the given server id. pos is the row the view should drop, and it
     * is final so the anonymous subscriber can capture it. The id and the position are not linked
     * by this code, so the caller must pass a pair that belong together.
     */
    public void uncollect(final int pos, String id) {
        RetrofitManager.getInstance().getApiService("http://api.example")
                .deleteCollection(id)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // A failed uncollect switches the fragment into the same retry view as a
                        // failed list load.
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
                            // On 200 the view removes row pos locally, and the page is not
                            // requested again.
                            getV().removePos(pos);
                        } else if (successModel.getCode() == 201) {
                            getV().getvDelegate().toastShort(successModel.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV().getActivity()).to(LoginActivity.class).launch();
                        } else {
                            L.TLong(getV().getActivity(), successModel.getMessage());
                        }
                    }
                });
    }
}
