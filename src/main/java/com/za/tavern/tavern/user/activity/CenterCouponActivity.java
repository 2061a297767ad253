/*
 * Shows the coupon center list and lets a logged-in user claim coupons. initData builds the
 * adapter and requests the list, and the list arrives in updateList. A claim tap either sends
 * non-members to the VIP center for a coupon flagged as member-only or asks the presenter to claim
 * it. The presenter's reply goes to obtainCouponResult, which reloads the list.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.adapter.CenterCouponAdapter;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.user.model.CenterCouponBean;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.presenter.CenterCouponPresent;

public class CenterCouponActivity extends BaseActivity<CenterCouponPresent> {

    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    private CenterCouponAdapter centerCouponAdapter;

    @Override
    public void getNetData() {
        getP().getCouponList();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("领券中心");
        // The adapter starts with null data, so the list is empty until updateList supplies the
        // fetched coupons.
        centerCouponAdapter = new CenterCouponAdapter(R.layout.layout_item_obtain_coupon, null);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(centerCouponAdapter);
        getNetData();

        centerCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.tv_obtain:
                        // Nothing happens unless checkLogin() returns true.
                        if(checkLogin()){
                            // Routes to the VIP center only when both the coupon's vipUserType and
                            // the user's vipStatus are 0. For any other combination the coupon id
                            // is sent as a string to obtainCoupon.
                            if(((CenterCouponBean.DataEntity)centerCouponAdapter.getData().get(position)).getVipUserType()==0&&
                                    UserManager.getInstance().getUserInfo().getVipStatus()==0){
                                //仅限会员
                                Router.newIntent(CenterCouponActivity.this.context).to(NVipCenterActivity.class).launch();
                            }
                            else{
                                //领取优惠券
                                getP().obtainCoupon(((CenterCouponBean.DataEntity)centerCouponAdapter.getData().get(position)).getId()+"");
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_center_coupon;
    }

    @Override
    public CenterCouponPresent newP() {
        return new CenterCouponPresent();
    }

    public void updateList(CenterCouponBean bean) {
        // setNewData replaces the whole list rather than appending to it.
        centerCouponAdapter.setNewData(bean.getData());
    }

    public void obtainCouponResult(SuccessModel success) {
        // Refetches the list, which leaves out the coupons the user has claimed.
        getNetData();
    }
}
