/*
 * Loads one page of the user's life-circle list using the "1" argument and deletes single items,
 * reporting to LifeCircleTrashFragment through getV(). Apart from that argument and the int page
 * parameter, the calls and response handling match MyLifeCirclePublishPresent. Each request goes
 * through RetrofitManager's service, XApi's scheduler and API transformers, and the fragment's
 * bindToLifecycle. Code 200 updates the view, 201 logs out and opens LoginActivity, and other
 * codes are toasted. Every failure first sets the retry view and then shows a toast chosen by the
 * error type.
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
import com.za.tavern.tavern.user.otherfragment.LifeCircleTrashFragment;
import com.za.tavern.tavern.utils.L;

public class MyLifeCircleTranshPresent extends BasePresent<LifeCircleTrashFragment> {

    /**
     * The int page is converted by concatenation (2 becomes "2") and sent last, after the user id,
     * "1" and "10". The publish presenter sends "2" in the second position instead.
     */
    public void getLifeCircleList(int currentpage) {
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getMyLifeCircleList(UserManager.getInstance().getUserId(), "1", "10", currentpage + "")
                .compose(XApi.<QueryMineTravels>getScheduler())
                .compose(XApi.<QueryMineTravels>getApiTransformer())
                .compose(getV().<QueryMineTravels>bindToLifecycle())
                .subscribe(new ApiSubscriber<QueryMineTravels>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // The retry view is set for every failure, before the type-specific toast.
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case NetError.ParseError:
                                L.TLong(getV().getActivity(), "数据解析异常");
                                break;
                            case NetError.NoConnectError:
                                L.TLong(getV().getActivity(), "网络连接异常");
                                break;
                            // BusinessError and default both show the error's message. Only parse
                            // and connection failures use fixed text.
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
                            // On 200 the nested list in getData().getData() goes to updateList, as
                            // in the publish presenter.
                            getV().updateList(lifeCircleBeen.getData().getData());
                        } else if (lifeCircleBeen.getCode() == 201) {
                            // For 201 the toast, logout and LoginActivity launch happen in that
                            // order, and the list is left unchanged.
                            getV().getvDelegate().toastShort(lifeCircleBeen.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV().getActivity()).to(LoginActivity.class).launch();
                        } else {
                            // Codes other than 200 and 201 only show the server's message.
                            L.TLong(getV().getActivity(), lifeCircleBeen.getMessage());
                        }
                    }
                });
    }

    /**
     * Deletes the item with server id id. The final pos is captured by the subscriber and returned
     * to deleteLifeCircleResult on success, so the caller must pass the row that matches id.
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
                        // A failed delete switches the fragment to its retry view, the same as a
                        // failed page load.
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
                            // The view removes row pos itself, and no page is reloaded after a
                            // delete.
                            getV().deleteLifeCircleResult(pos);
                        } else if (successModel.getCode() == 201) {
                            getV().getvDelegate().toastShort(successModel.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV().getActivity()).to(LoginActivity.class).launch();
                        } else {
                            // Any other code leaves the list unchanged and shows the message as a
                            // long toast.
                            L.TLong(getV().getActivity(), successModel.getMessage());
                        }
                    }
                });
    }

}
