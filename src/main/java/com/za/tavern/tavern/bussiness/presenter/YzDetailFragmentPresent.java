/*
 * Serves YzDetailFragment with two independent calls that share no state. The detail fetch logs a
 * code-200 reply and passes it to setYzDetailInfo. The on/off-sale request reports its outcome
 * through setStatus and a toast. Neither call shows a dialog, both send network or parse failures
 * to the fragment's retry view, and both are bound to the fragment's lifecycle.
 */
package com.za.tavern.tavern.bussiness.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.bussiness.model.SuccessBaseModel;
import com.za.tavern.tavern.bussiness.model.YzDetailFragmentItem;
import com.za.tavern.tavern.bussiness.otherfragment.YzDetailFragment;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.utils.L;

/**
 * Presenter for YzDetailFragment. It fetches detail for a single goodsId and puts the house on
 * sale or takes it off.
 */
public class YzDetailFragmentPresent extends BasePresent<YzDetailFragment> {


    /**
     * The fragment's loading state is cleared as soon as any reply arrives, before the code is
     * checked. For example, a code-500 reply clears it but does not call setYzDetailInfo.
     */
    public void getYzDetailInfo(String goodsId) {
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getYzDetailInfo(goodsId)
                .compose(XApi.<YzDetailFragmentItem>getScheduler())
                .compose(XApi.<YzDetailFragmentItem>getApiTransformer())
                .compose(getV().<YzDetailFragmentItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<YzDetailFragmentItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(YzDetailFragmentItem yzDetailFragmentItem) {
                        getV().hideLoading();
                        if (yzDetailFragmentItem.getCode() == 200) {
                            L.i(JSON.toJSONString(yzDetailFragmentItem));
                            getV().setYzDetailInfo(yzDetailFragmentItem);
                        }
                    }
                });
    }

    /**
     * On code 200 the view shows the new state: on sale (1) for operate "1", stopped (2) for any
     * other. The server message is toasted for every code.
     */
    public void up(String roomId, final String operate) {
        // roomId and operate are sent as given. operate is final so the subscriber can read it
        // when the reply arrives and map it to a status value without a further request.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .up(roomId, operate)
                .compose(XApi.<SuccessBaseModel>getScheduler())
                .compose(XApi.<SuccessBaseModel>getApiTransformer())
                .compose(getV().<SuccessBaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessBaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().setRetryView(error);
                    }

                    @Override
                    protected void onSuccess(SuccessBaseModel successBaseModel) {
                        if (successBaseModel.getCode() == 200) {
                            // For example, operate "0" yields status 2. Because the literal is the
                            // receiver of equals, a null operate also yields status 2 instead of
                            // throwing.
                            getV().setStatus("1".equals(operate) ? 1 : 2);
                        }
                        getV().showToast(successBaseModel.getMessage());
                    }
                });
    }
}
