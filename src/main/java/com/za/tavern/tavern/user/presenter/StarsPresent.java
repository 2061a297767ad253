/*
 * Loads the life-circle list for StarsFragment through the shared Retrofit API service and passes
 * the parsed item to the fragment when the code is 200. The request runs through XApi's scheduler
 * and API transformers and is bound to the fragment's lifecycle. A failure sets the retry view and
 * shows a long toast chosen by error type.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.model.LifeCircleListItem;
import com.za.tavern.tavern.user.otherfragment.StarsFragment;
import com.za.tavern.tavern.utils.L;

public class StarsPresent extends BasePresent<StarsFragment> {


    /**
     * 获取生活圈列表
     * @param userId
     * @param date
     * @param firstLevelId
     * @param secondLevelId
     */
    public void getLifeCircleList(String userId, String date, String firstLevelId, String secondLevelId){
        // All four filter arguments go to getLifeCircle unchanged; none is checked here for null
        // or empty.
        RetrofitManager.getInstance().getApiService("http://api.tavern.example").getLifeCircle(userId,date,firstLevelId,secondLevelId)
                .compose(XApi.<LifeCircleListItem>getScheduler()).compose(XApi.<LifeCircleListItem>getApiTransformer())
                .compose(getV().<LifeCircleListItem>bindToLifecycle()).subscribe(new ApiSubscriber<LifeCircleListItem>() {
            @Override
            protected void onFail(NetError error) {
                L.i(error + "error");
                getV().setRetryView(error);
                switch (error.getType()) {
                    case NetError.ParseError:
                        // Toasts use getV().getActivity() because the view is a fragment, which is
                        // not itself a Context.
                        L.TLong(getV().getActivity(), "数据解析异常");
                        break;
                    case NetError.BusinessError:
                        L.TLong(getV().getActivity(), error.getMessage());
                        break;
                    case NetError.NoConnectError:
                        L.TLong(getV().getActivity(), "网络连接异常");
                        break;
                    case NetError.OtherError:
                        L.TLong(getV().getActivity(), error.getMessage());
                        break;
                    default:
                        L.TLong(getV().getActivity(), error.getMessage());
                        break;
                }
            }

            @Override
            protected void onSuccess(LifeCircleListItem lifeCircleListItem) {
                int code = lifeCircleListItem.getCode();

                // Any other code leaves the fragment's list unchanged and only shows the server
                // message; the full item is logged as JSON before it is handed over.
                if(code == 200){
                    L.i(JSON.toJSONString(lifeCircleListItem));
                    getV().setLifeCircleList(lifeCircleListItem);
                }else{
                    L.TLong(getV().getActivity(), lifeCircleListItem.getMessage());
                }
            }
        });
    }
}
