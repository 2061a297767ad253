/*
 * Loads one page of a shop's comments and sends add-friend requests on behalf of
 * EvaluationListFragment, reporting every outcome back to that fragment. Each method builds a
 * Retrofit call through RetrofitManager and passes it through XApi's scheduler and API
 * transformers. It then binds the call to the fragment's lifecycle before subscribing, so results
 * arrive in onFail or onSuccess. The fragment owns the loading dialog, retry view, list and
 * toasts. The presenter keeps no fields; the only per-call state is the row position captured for
 * addFriend.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.http.ToJsonFactory;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.model.CommentMoreBean;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.otherfragment.EvaluationListFragment;
import com.za.tavern.tavern.utils.L;

import java.util.ArrayList;
import java.util.HashMap;

public class EvaluationListPresent extends BasePresent<EvaluationListFragment> {

    /**
     * Shows the dialog first; both callbacks hide it, so it stays up until one of them runs. The
     * user id is read from UserManager at call time, the page size is fixed at the string "10",
     * and page is passed through unchanged.
     */
    public void getEvaluationList(String shopId, int page) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://server.example")
                .getCommentMoreBean(UserManager.getInstance().getUserId(), shopId, page, "10")
                .compose(XApi.<CommentMoreBean>getScheduler())
                .compose(XApi.<CommentMoreBean>getApiTransformer())
                .compose(getV().<CommentMoreBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommentMoreBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                        // The retry view is set before any toast. Error types 1 and 0 get fixed
                        // messages, and every other type shows the error's own message.
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 1:
                                L.TLong(getV().getActivity(), "网络连接异常");
                                break;
                            case 0:
                                L.TLong(getV().getActivity(), "数据解析异常");
                                break;
                            default:
                                L.TLong(getV().getActivity(), error.getMessage());
                        }
                    }

                    @Override
                    protected void onSuccess(CommentMoreBean commentMoreBean) {
                        getV().hideDialog();
                        // Only code 200 touches the list. Every other code, 201 included, just
                        // toasts the server message and leaves the list as it was.
                        if (commentMoreBean.getCode() == 200) {
                            // A 200 reply with no data still reaches updateList, as an empty list,
                            // so the fragment handles it like a page with no comments instead of
                            // receiving null.
                            if (commentMoreBean.getData() == null) {
                            	getV().updateList(new ArrayList<>());
							}else {
								getV().updateList(commentMoreBean.getData().getComment());
							}
                        }else {
                        	getV().getvDelegate().toastShort(commentMoreBean.getMessage());
						}
                    }
                });
    }

    /**
     * pos is final so the callback can hand it back to addFriendResult, letting the fragment
     * update the row that started the request. Both ids go into a map that ToJsonFactory
     * serializes as the request body.
     */
    public void addFriend(String friendUserId, final int pos) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getUserId());
        params.put("friendUserId", friendUserId);
        RetrofitManager.getInstance().getApiService("http://server.example")
                .addFriend(ToJsonFactory.toJson(params))
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        // This call never shows the dialog, so onFail only sets the retry view and
                        // toasts.
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case 1:
                                L.TLong(getV().getActivity(), "网络连接异常");
                                break;
                            case 0:
                                L.TLong(getV().getActivity(), "数据解析异常");
                                break;
                            default:
                                L.TLong(getV().getActivity(), error.getMessage());
                        }
                    }

                    @Override
                    protected void onSuccess(SuccessModel successModel) {
                        if (successModel.getCode() == 200) {
                            getV().addFriendResult(pos);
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
