/*
 * Drives the room list fragment: it loads pages of rooms for a town, adds and removes favourites
 * for a row, and sends a share record. Each method builds a request through RetrofitManager and
 * applies XDroidMvp's scheduler and API transformers plus the fragment's lifecycle binding. Each
 * subscribes with a handler that shares one failure path: log, set the retry view, then toast by
 * error type. Responses carry a code, where 200 is success and 201 logs the user out and opens
 * login. The favourite state of a row lives in the view and is written through setCollectioned.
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
import com.za.tavern.tavern.user.model.BaseResponse;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.model.YzInfoListItem;
import com.za.tavern.tavern.user.otherfragment.HouseListFragment;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.ToastUtil;

import okhttp3.RequestBody;

public class RoomListPresent extends BasePresent<HouseListFragment> {
    /**
     * page is sent as text with a fixed page size of "10", so page 3 becomes "3"; the current user
     * id from UserManager goes with it.
     */
    public void getRoomList(String town, final int page) {
        RetrofitManager.getInstance().getApiService("http://api.server.example")
                .getRoomList(town,page+"","10", UserManager.getInstance().getUserId())
                .compose(XApi.<YzInfoListItem>getScheduler())
                .compose(XApi.<YzInfoListItem>getApiTransformer())
                .compose(getV().<YzInfoListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<YzInfoListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        // The retry view is set before the type switch, so it happens for every
                        // error type, not just connection errors.
                        getV().setRetryView(error);
                        switch (error.getType()) {

                            case NetError.ParseError:
                                /** 解析异常 */
                                L.TLong(getV().getActivity(),"数据解析异常");
                                break;

                            case NetError.NoConnectError:
                                /** 网络异常 */
                                L.TLong(getV().getActivity(),"网络连接异常");
                                break;

                            default:
                                L.TLong(getV().getActivity(),error.getMessage());
                                /** 其他异常 */
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(YzInfoListItem data) {
                        // Any code other than 200 or 201 falls through to a toast of the server
                        // message and leaves the list unchanged.
                        if (data.getCode()==200) {//成功
                            // Only the data payload is handed to updateList; how it merges with
                            // earlier pages is up to the fragment.
                            getV().updateList(data.getData());
                        }else if (data.getCode()==201){//跳转到登录界面
                            // For code 201 the toast goes through the fragment's delegate, then
                            // the user is logged out and LoginActivity is opened from the host
                            // activity.
                            getV().getvDelegate().toastShort(data.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV().getActivity()).to(LoginActivity.class).launch();
                        }else {
                            L.TLong(getV().getActivity(),data.getMessage());
                        }
                    }
                });
    }

    /**
     * pos is final because the anonymous subscriber reads it after the response arrives; the first
     * argument to addCollection is the fixed string "0".
     */
    public void collect(final int pos, final String id) {
        RetrofitManager.getInstance().getApiService("http://api.server.example")
                .addCollection("0",id,UserManager.getInstance().getUserId())
                .compose(XApi.<BaseResponse<Long>>getScheduler())
                .compose(XApi.<BaseResponse<Long>>getApiTransformer())
                .compose(getV().<BaseResponse<Long>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<Long>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed favourite change also sets the retry view on the whole
                        // fragment, the same as a failed page load.
                        L.i(error+"error");
                        getV().setRetryView(error);
                        switch (error.getType()) {

                            case NetError.ParseError:
                                /** 解析异常 */
                                L.TLong(getV().getActivity(),"数据解析异常");
                                break;

                            case NetError.NoConnectError:
                                /** 网络异常 */
                                L.TLong(getV().getActivity(),"网络连接异常");
                                break;

                            default:
                                L.TLong(getV().getActivity(),error.getMessage());
                                /** 其他异常 */
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(BaseResponse<Long> data) {
                        if (data.getCode()==200) {
                            // ToastUtil.showToast takes no Context, unlike the fragment-based
                            // toasts elsewhere in this class.
                            ToastUtil.showToast("添加收藏成功");
                            // The Long returned on success is stored for row pos; e.g. collect(2,
                            // id) answered with 57 calls setCollectioned(2, 57).
                            getV().setCollectioned(pos,data.getData());
                        }else if (data.getCode()==201){//跳转到登录界面
                            getV().getvDelegate().toastShort(data.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV().getActivity()).to(LoginActivity.class).launch();
                        }else {
                            L.TLong(getV().getActivity(),data.getMessage());
                        }
                    }
                });
    }

    /**
     * Removes a favourite by its collection id; only pos is final, since it is the only parameter
     * used inside the subscriber.
     */
    public void uncollect(final int pos, String collection_id) {
        RetrofitManager.getInstance().getApiService("http://api.server.example")
                .deleteCollection2(collection_id)
                .compose(XApi.<BaseResponse<String>>getScheduler())
                .compose(XApi.<BaseResponse<String>>getApiTransformer())
                .compose(getV().<BaseResponse<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResponse<String>>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().setRetryView(error);
                        switch (error.getType()) {

                            case NetError.ParseError:
                                /** 解析异常 */
                                L.TLong(getV().getActivity(),"数据解析异常");
                                break;

                            case NetError.NoConnectError:
                                /** 网络异常 */
                                L.TLong(getV().getActivity(),"网络连接异常");
                                break;

                            default:
                                L.TLong(getV().getActivity(),error.getMessage());
                                /** 其他异常 */
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(BaseResponse<String> data) {
                        if (data.getCode()==200) {
                            ToastUtil.showToast("取消收藏");
                            // On success 0L is written into the same per-row slot that collect
                            // fills with the server's Long, e.g. setCollectioned(2, 0L).
                            getV().setCollectioned(pos,0L);
                        }else if (data.getCode()==201){//跳转到登录界面
                            getV().getvDelegate().toastShort(data.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV().getActivity()).to(LoginActivity.class).launch();
                        }else {
                            L.TLong(getV().getActivity(),data.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts a prebuilt request body, and failures take the same log, retry-view and toast path as
     * the other requests.
     */
    public void getShareRecord(RequestBody requestBody) {
        RetrofitManager.getInstance().getApiService("http://api.server.example")
                .getShareRecord(requestBody)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().setRetryView(error);
                        switch (error.getType()) {

                            case NetError.ParseError:
                                /** 解析异常 */
                                L.TLong(getV().getActivity(),"数据解析异常");
                                break;

                            case NetError.NoConnectError:
                                /** 网络异常 */
                                L.TLong(getV().getActivity(),"网络连接异常");
                                break;

                            default:
                                L.TLong(getV().getActivity(),error.getMessage());
                                /** 其他异常 */
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(SuccessModel data) {

                    }
                });
    }


}
