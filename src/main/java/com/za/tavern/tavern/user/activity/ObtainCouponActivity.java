/*
 * Shows the coupons a merchant offers and lets the user claim them. getNetData reads the
 * merchantId and bizType intent extras and asks the presenter for the list. updateList loads a
 * fetched list into the adapter through setData. A tap on a row's claim button first checks login
 * and VIP status, then records the coupon in mPendingObtain under its row position and asks the
 * presenter to claim it by id. obtainCouponResult receives that same position back, finds the
 * coupon and marks it claimed in place.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.user.adapter.ObtainCouponAdapter;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.model.YzTicketListBean;
import com.za.tavern.tavern.user.presenter.ObtainCouponPresent;

import java.util.HashMap;
import java.util.List;

/**
 * 优惠券列表
 */

public class ObtainCouponActivity extends BaseActivity<ObtainCouponPresent>{

    /**
     * Page length used by setData: a result with fewer than 10 entries, for example 7, ends
     * load-more instead of completing it.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.recycle_view) RecyclerView mRecycleView;
    @BindView(R.id.swipeLayout) SwipeRefreshLayout mSwipeRefreshLayout;
    private ObtainCouponAdapter mAdapter;
    private String merchantId;
    /**
     * Holds the coupon entity under the adapter position it had at click time, so the result can
     * find the entity even if rows shift; a second claim at the same position replaces the earlier
     * entry.
     */
    private final HashMap<Integer, YzTicketListBean.DataEntity> mPendingObtain = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_obtain_coupon;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        initRefreshLayout();
        getNetData();
    }

    private void initView() {
        topBar.setTitle("优惠券");

        // Starts with no data; rows arrive only through setData.
        mAdapter = new ObtainCouponAdapter(R.layout.layout_item_obtain_coupon, null);

        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            YzTicketListBean.DataEntity data = mAdapter.getData().get(position);
            switch (view.getId()){
                case R.id.tv_obtain:
                    // Nothing happens unless checkLogin returns true.
                    if (checkLogin()) {
                        // 会员券当前用户不是会员跳转到开通会员界面
                        if (data.getVipUserType() == 0 && ((UserManager.getInstance().getUserInfo().getVipStatus() == 0))) {
                            // A VIP-only coupon for a non-VIP user returns here before the button
                            // is disabled or a request is sent.
                            Router.newIntent(context)
                                    .to(NVipCenterActivity.class)
                                    .launch();
                            return;
                        }
                        // Disabled before the request so the same button cannot send a second
                        // claim while this one is pending.
                        view.setEnabled(false);
                        mPendingObtain.put(position, data);
                        getP().obtainCoupon(data.getId()+"", position);
                    }
                    break;
            }
        });
    }

    private void initRefreshLayout() {
        // Starts with the spinner hidden; only a pull shows it, and updateList hides it again.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the whole list rather than a next page.
                getNetData();
            }
        });
    }

    @Override
    public ObtainCouponPresent newP() {
        return new ObtainCouponPresent();
    }

    @Override
    public void getNetData() {
        // Read again on every call, so a refresh reuses the same extras; an absent extra puts a
        // null value into params.
        merchantId = getIntent().getStringExtra("merchantId");
        String bizType = getIntent().getStringExtra("bizType");
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantId", merchantId);
        // A user who is not logged in has no userId, so the key is left out instead of being sent
        // empty.
        if (!TextUtils.isEmpty(UserManager.getInstance().getUserId()))
            params.put("userId", UserManager.getInstance().getUserId());
        params.put("bizType", bizType);
        getP().getCouponList(params);
    }

    /**
     * On refresh the adapter data is replaced and the empty view installed; otherwise non-empty
     * data is appended. For example, a refresh with 4 items calls loadMoreEnd(true), and 10 items
     * call loadMoreComplete.
     */
    private void setData(boolean isRefresh, List<YzTicketListBean.DataEntity> data) {
        // A null list is counted as 0, so it takes the load-more-end branch.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
            // Inflated against the list for its layout params but not attached; setEmptyView shows
            // it when the data is empty.
            View noDataView = LayoutInflater.from(context).inflate(R.layout.layout_no_data, mRecycleView, false);
            mAdapter.setEmptyView(noDataView);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Always takes the refresh path, then stops the pull spinner.
     */
    public void updateList(List<YzTicketListBean.DataEntity> data) {
        setData(true, data);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The item clicked at that position is marked obtained (flag 1) if it is still in the list.
     * The payload 0 asks for a partial rebind of that row.
     */
    public void obtainCouponResult(SuccessModel successModel, int position) {
        // Removing the entry means a repeated result for the same position finds null and does
        // nothing.
        YzTicketListBean.DataEntity data = mPendingObtain.remove(position);
        // Looks the entity up in the current data instead of trusting the stored position, so a
        // shifted row is still updated and a coupon no longer in the list is skipped.
        int index = data == null ? -1 : mAdapter.getData().indexOf(data);
        if (index < 0) {
            return;
        }
        data.setFlag(1);
        mAdapter.notifyItemChanged(index, 0);
    }
}
