/*
 * Fetches one page of the managed-house list for HouseManageFragment, filtered by status and
 * keyword, and hands a code-200 reply to setShopManageList. All four arguments pass through to the
 * service as strings. No dialog is shown for this request. Success calls hideLoading on the
 * fragment, and failure sends the NetError to the retry view.
 */
package com.za.tavern.tavern.bussiness.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.bussiness.model.HouseManageFragmentItem;
import com.za.tavern.tavern.bussiness.otherfragment.HouseManageFragment;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.utils.L;

public class HouseManageFragmentPresent extends BasePresent<HouseManageFragment> {


    /**
     * Paging values travel as strings, so callers convert numbers first. Page 2 with 10 items per
     * page is passed as "2" and "10".
     */
    public void getHouseManageList(String status,String keyword,String pageNo,String pageSize) {
        RetrofitManager.getInstance().getApiService("http://api.example").getHouseManageList(status,keyword,pageNo,pageSize)
                .compose(XApi.<HouseManageFragmentItem>getScheduler())
                .compose(XApi.<HouseManageFragmentItem>getApiTransformer())
                .compose(getV().<HouseManageFragmentItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<HouseManageFragmentItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(HouseManageFragmentItem data) {
                        // hideLoading runs before the code check, so the indicator clears even
                        // when a reply other than 200 leaves the list unchanged.
                        getV().hideLoading();
                        if (data.getCode()==200){
                            L.i(JSON.toJSONString(data));
                            getV().setShopManageList(data);
                        }
                    }
                });

    }
}
