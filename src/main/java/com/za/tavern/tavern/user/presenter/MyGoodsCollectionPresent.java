/*
 * Lists and removes the current user's goods collections for MyGoodsCollectionFragment.
 * getGoodsList requests one page of 10 and passes model.getData() straight to updateList.
 * uncollect deletes one collection by id and, once the server answers 200, tells the view to drop
 * the row at the given position. Both requests send failures to the retry view with a toast, treat
 * code 201 as the signal to log out and open LoginActivity, and toast any other non-200 message.
 * Toasts and navigation use the fragment's host activity as context.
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
import com.za.tavern.tavern.user.model.GoodsCollectionBean;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.otherfragment.MyGoodsCollectionFragment;
import com.za.tavern.tavern.utils.L;

public class MyGoodsCollectionPresent extends BasePresent<MyGoodsCollectionFragment> {

    /**
     * page is turned into a string with page+"", so page 2 is sent as "2" alongside the page size
     * "10"; no offset arithmetic happens here.
     */
    public void getGoodsList(int page) {
        RetrofitManager.getInstance().getApiService("https://api.tavern.example")
                .getMyGoodsCollection(UserManager.getInstance().getUserId(),page+"","10")
                .compose(XApi.getScheduler())
                .compose(XApi.<GoodsCollectionBean>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GoodsCollectionBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case NetError.ParseError:
                                L.TLong(getV().getActivity(), "数据解析异常");
                                break;
                            case NetError.NoConnectError:
                                L.TLong(getV().getActivity(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV().getActivity(), error.getMessage());
                                break;

                        }
                    }

                    @Override
                    protected void onSuccess(GoodsCollectionBean model) {
                        if (model.getCode() == 200) {
                            // The data is passed on without the JSON round-trip used by the friend
                            // and fan lists, so its type already matches what updateList accepts.
                            getV().updateList(model.getData());
                        } else if (model.getCode() == 201) {
                            getV().getvDelegate().toastShort(model.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV().getActivity()).to(LoginActivity.class).launch();
                        } else {
                            L.TLong(getV().getActivity(), model.getMessage());
                        }
                    }
                });
    }

    /**
     * pos is final so the anonymous subscriber can capture it. Its value is passed unchanged to
     * removePos when the reply arrives.
     */
    public void uncollect(final int pos, String collectionId) {
        RetrofitManager.getInstance().getApiService("https://api.tavern.example")
                .deleteCollection(collectionId)
                .compose(XApi.getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // A failed delete also switches the view to its retry state, the same as a
                        // failed page load.
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case NetError.ParseError:
                                L.TLong(getV().getActivity(), "数据解析异常");
                                break;
                            case NetError.NoConnectError:
                                L.TLong(getV().getActivity(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV().getActivity(), error.getMessage());
                                break;

                        }
                    }

                    @Override
                    protected void onSuccess(SuccessModel model) {
                        if (model.getCode() == 200) {
                            // The row is removed only after the server confirms with 200; on any
                            // other code or a transport failure the list is left as it was.
                            getV().removePos(pos);
                        } else if (model.getCode() == 201) {
                            getV().getvDelegate().toastShort(model.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV().getActivity()).to(LoginActivity.class).launch();
                        } else {
                            L.TLong(getV().getActivity(), model.getMessage());
                        }
                    }
                });
    }
}
