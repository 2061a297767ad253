/*
 * Manages the house-collection list in MyHouseCollectionFragment: it fetches pages of the current
 * user's saved rooms and removes a single saved entry. Both requests use the shared scheduler,
 * API-transformer and lifecycle-binding chain. Replies are split by code: 200 updates the view,
 * 201 logs out and goes to login, and other codes toast the message. Removal updates the list
 * locally through removePos, so no page is refetched, and neither call shows a loading dialog.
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
import com.za.tavern.tavern.user.model.RoomCollectionBean;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.otherfragment.MyHouseCollectionFragment;
import com.za.tavern.tavern.utils.L;

public class MyRoomCollectionPresent extends BasePresent<MyHouseCollectionFragment> {
    /**
     * The page is sent as a string with a fixed "10" after it. For example, page 2 becomes "2".
     */
    public void getRoomList(int page) {
        RetrofitManager.getInstance().getApiService("https://api.server.example").getMyRoomCollection(
                UserManager.getInstance().getUserId(), page+"", "10"
        ).compose(XApi.getScheduler())
                .compose(XApi.<RoomCollectionBean>getApiTransformer())
                .compose(getV().<RoomCollectionBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<RoomCollectionBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // The retry view is shown on any failure of the page load before the
                        // error-type toast.
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 0:
                                L.TLong(getV().getActivity(),"数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV().getActivity(),"网络连接异常");
                                break;
                            default:
                                L.TLong(getV().getActivity(),error.getMessage());
                                break;
                        }
                    }
                    @Override
                    protected void onSuccess(RoomCollectionBean binBean) {
                        if (binBean.getCode()==200){
                            // On 200, only getData() reaches updateList. The code and message are
                            // handled here.
                            getV().updateList(binBean.getData());

                        }else if(binBean.getCode()==201){
                            getV().getvDelegate().toastShort(binBean.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV().getActivity())
                                    .to(LoginActivity.class)
                                    .launch();
                        }
                        else {
                            L.TLong(getV().getActivity(),binBean.getMessage());
                        }
                    }
                });
    }


    /**
     * Deletes the saved entry by id. pos is final so the subscriber can pass it back. No dialog is
     * shown, so the fragment sees only the outcome callbacks.
     */
    public void uncollect(final int pos , String id) {
        RetrofitManager.getInstance().getApiService("https://api.server.example").deleteCollection(
                id
        ).compose(XApi.getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // A failed removal also calls setRetryView, in the same way as a failed
                        // page load.
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 0:
                                L.TLong(getV().getActivity(),"数据解析异常");
                                break;
                            case 1:
                                L.TLong(getV().getActivity(),"网络连接异常");
                                break;
                            default:
                                L.TLong(getV().getActivity(),error.getMessage());
                                break;
                        }
                    }
                    @Override
                    protected void onSuccess(SuccessModel binBean) {
                        if (binBean.getCode()==200){
                            // removePos receives the position captured when uncollect was called,
                            // and the list is not reloaded from the server.
                            getV().removePos(pos);

                        }else if(binBean.getCode()==201){
                            // A 201 reply to a removal is handled as a lost session, the same as
                            // in the page load.
                            getV().getvDelegate().toastShort(binBean.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV().getActivity())
                                    .to(LoginActivity.class)
                                    .launch();
                        }
                        else {
                            L.TLong(getV().getActivity(),binBean.getMessage());
                        }
                    }
                });
    }
}
