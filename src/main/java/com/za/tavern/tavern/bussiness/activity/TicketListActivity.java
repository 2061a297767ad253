/*
 * Shows one merchant's coupon list and lets a logged-in user claim a coupon. initData builds the
 * list and pull-to-refresh, then sends the first request. The presenter hands the list back
 * through setTicketInfo and a claim result through obtainCouponResult, and both work on the shared
 * mAdapter. Each response replaces the whole list, so a pull-to-refresh just repeats the first
 * request.
 */
package com.za.tavern.tavern.bussiness.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.bussiness.adapter.TicketListAdapter;
import com.za.tavern.tavern.bussiness.presenter.TicketListPresent;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.user.activity.NVipCenterActivity;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.model.YzTicketListBean;

import java.util.HashMap;
import java.util.List;

public class TicketListActivity extends BaseActivity<TicketListPresent> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private TicketListAdapter mAdapter;
    /**
     * Threshold for setData: a response with fewer than 10 items ends load-more, and 10 or more
     * leaves it open.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Taken from the launching intent's "merchantId" extra in initView and sent with every list
     * request; it stays null if the extra is absent.
     */
    private String merchantId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: initView must run before getNetData, because getNetData reads merchantId
        // and the response handlers use mAdapter.
        initView();
        initRefreshLayout();
        getNetData();
    }

    public void initView() {
        merchantId = getIntent().getStringExtra("merchantId");
        topBar.setTitle("驿栈优惠卷");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data; setNewData fills it when the first response arrives.
        mAdapter = new TicketListAdapter(R.layout.layout_item_obtain_coupon, null);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Nothing happens unless checkLogin returns true.
                if (checkLogin()) {
                    // When both the item's vip type and the user's vip status are 0, the user is
                    // sent to the vip center instead of claiming.
                    if (mAdapter.getData().get(position).getVipUserType() == 0 && UserManager.getInstance().getUserInfo().getVipStatus()==0) {
                        Router.newIntent(context).to(NVipCenterActivity.class).launch();
                    } else {
                        // Disables the tapped child view before the request so it cannot be tapped
                        // again while the claim is in flight.
                        view.setEnabled(false);
                        // The id is sent as a string, and position is passed along so the result
                        // can update the same row.
                        getP().obtainCoupon(mAdapter.getData().get(position).getId() + "",position);
                    }
                }
            }
        });
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.colorAccent, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the same data; setTicketInfo turns the spinner off again.
                getNetData();
            }
        });
    }

    @Override
    public TicketListPresent newP() {
        return new TicketListPresent();
    }

    @Override
    public void getNetData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantId", merchantId);
        // userId is only sent when one exists, so a user who is not logged in still gets the list
        // without it.
        if (!TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            params.put("userId", UserManager.getInstance().getUserId());
        }
        params.put("bizType", "2");
        getP().getTicketList(params);
    }


    public void setTicketInfo(YzTicketListBean bean) {
        mSwipeRefreshLayout.setRefreshing(false);
        // isRefresh is always true here, so every response replaces the list instead of appending.
        setData(true, bean.getData());
    }

    private void setData(boolean isRefresh, List<YzTicketListBean.DataEntity> data) {
        // A null list is counted as 0 items, which leads to the load-more-end branch below.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
            // The empty view is inflated again on each refresh and shows when the new data is
            // empty.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_no_data, recyclerView, false);
            mAdapter.setEmptyView(view);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // For example, 7 items give loadMoreEnd(true), while 10 items give loadMoreComplete.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);

        } else {
            mAdapter.loadMoreComplete();
        }
    }

    public void obtainCouponResult(SuccessModel data,int position) {
        // position is the index captured at tap time, so this relies on the list not having been
        // replaced in between; flag 1 marks the coupon as claimed for this row.
        mAdapter.getData().get(position).setFlag(1);
        // Refreshes only that row, passing 0 as the payload.
        mAdapter.notifyItemChanged(position,0);
    }
}
