/*
 * Loads four paged "more" result lists for a search screen, each method keyed by the same nickName
 * and page pair. Every method builds the same Rx chain: get the service from RetrofitManager, call
 * one endpoint with the nickName, the page and the fixed string "10", move delivery onto the main
 * thread, turn model-level failures into NetError, and tie the subscription to the
 * SearchMoreActivity lifecycle. Results come back only through callbacks on the activity: a
 * matching getMore...ListInfo method on success, or hideDialog, setRetryView and a toast on
 * failure. The four methods share no state, so they may run in any order or at the same time, and
 * each call starts one independent request.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.model.MoreSpListBean;
import com.za.tavern.tavern.user.activity.SearchMoreActivity;
import com.za.tavern.tavern.user.model.MoreFxListBean;
import com.za.tavern.tavern.user.model.MoreFyListBean;
import com.za.tavern.tavern.user.model.MoreYzListBean;
import com.za.tavern.tavern.utils.L;

/**
 * Presenter bound to SearchMoreActivity; getV() returns that activity, so every callback here
 * assumes the view is still attached, which the bindToLifecycle step in each chain is there to
 * secure.
 */
public class SearchMorePresent extends BasePresent<SearchMoreActivity> {
    /**
     * Requests the list for the given nickName and page; the result arrives later through
     * SearchMoreActivity.getMoreYzListInfo, never as a return value. The page is passed through
     * unchanged, so the caller owns paging, for example page 1 on first load and page 2 for the
     * next.
     */
    public void getMoreYzListInfo(String nickName, int page) {

        // The compose order matters: the scheduler comes first so the network call runs off the
        // main thread and callbacks run on it, then the API transformer so bad model codes reach
        // onFail as NetError, then lifecycle binding so a destroyed activity receives no callback.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getMoreYzListBean(nickName,page, "10")
                .compose(XApi.<MoreYzListBean>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<MoreYzListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<MoreYzListBean>() {
                    @Override
                    protected void onFail(NetError error) {

                        // Every failure clears the dialog and hands the error to setRetryView
                        // before the toast, so the screen can offer a retry whatever the error
                        // type.
                        L.i(error + "error");
                        getV().hideDialog();
                        getV().setRetryView(error);
                        // Parse and no-connection errors get a fixed Chinese message (data parse
                        // error, network connection error); any other type shows the error's own
                        // message, which is whatever text the network layer put there.
                        switch (error.getType()) {
                            case NetError.ParseError:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case NetError.NoConnectError:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(MoreYzListBean moreYzListBean) {
                        // A delivered body can still carry a non-200 code; only 200 is treated as
                        // success and forwarded, and any other code just shows the server message
                        // as a toast.
                        if (moreYzListBean.getCode() == 200) {
                            // Logs the whole response, serialized with fastjson, before handing it
                            // to the view.
                            L.i(JSON.toJSONString(moreYzListBean));
                            getV().hideDialog();
                            getV().getMoreYzListInfo(moreYzListBean);
                        } else {
                            L.TLong(getV(), moreYzListBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Same flow as getMoreYzListInfo against getMoreFyListBean, with success going to
     * getMoreFyListInfo. The success parameter keeps the name moreYzListBean although it holds a
     * MoreFyListBean.
     */
    public void getMoreFyListInfo(String nickName, int page) {

        RetrofitManager.getInstance().getApiService("http://api.example")
                .getMoreFyListBean(nickName,page, "10")
                .compose(XApi.<MoreFyListBean>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<MoreFyListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<MoreFyListBean>() {
                    @Override
                    protected void onFail(NetError error) {

                        L.i(error + "error");
                        getV().hideDialog();
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case NetError.ParseError:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case NetError.NoConnectError:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(MoreFyListBean moreYzListBean) {
                        if (moreYzListBean.getCode() == 200) {
                            L.i(JSON.toJSONString(moreYzListBean));
                            getV().hideDialog();
                            getV().getMoreFyListInfo(moreYzListBean);
                        } else {
                            L.TLong(getV(), moreYzListBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Same flow for getMoreFxListBean, delivering to getMoreFxListInfo on code 200.
     */
    public void getMoreFxListInfo(String nickName, int page) {

        RetrofitManager.getInstance().getApiService("http://api.example")
                .getMoreFxListBean(nickName, page, "10" )
                .compose(XApi.<MoreFxListBean>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<MoreFxListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<MoreFxListBean>() {
                    @Override
                    protected void onFail(NetError error) {

                        L.i(error + "error");
                        getV().hideDialog();
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case NetError.ParseError:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case NetError.NoConnectError:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(MoreFxListBean moreYzListBean) {
                        if (moreYzListBean.getCode() == 200) {
                            L.i(JSON.toJSONString(moreYzListBean));
                            getV().hideDialog();
                            getV().getMoreFxListInfo(moreYzListBean);
                        } else {
                            L.TLong(getV(), moreYzListBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Same flow for getMoreSpListBean. MoreSpListBean comes from the shared model package rather
     * than user.model, and success goes to getMoreSpListInfo.
     */
    public void getMoreSpListInfo(String nickName, int page) {

        RetrofitManager.getInstance().getApiService("http://api.example")
                .getMoreSpListBean(nickName, page, "10" )
                .compose(XApi.<MoreSpListBean>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<MoreSpListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<MoreSpListBean>() {
                    @Override
                    protected void onFail(NetError error) {

                        L.i(error + "error");
                        getV().hideDialog();
                        getV().setRetryView(error);
                        switch (error.getType()) {
                            case NetError.ParseError:
                                L.TLong(getV(), "数据解析异常");
                                break;
                            case NetError.NoConnectError:
                                L.TLong(getV(), "网络连接异常");
                                break;
                            default:
                                L.TLong(getV(), error.getMessage());
                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(MoreSpListBean moreYzListBean) {
                        if (moreYzListBean.getCode() == 200) {
                            L.i(JSON.toJSONString(moreYzListBean));
                            getV().hideDialog();
                            getV().getMoreSpListInfo(moreYzListBean);
                        } else {
                            L.TLong(getV(), moreYzListBean.getMessage());
                        }
                    }
                });
    }
}
