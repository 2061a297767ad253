/*
 * Lists the coupons that SelectCouponPresent returns for the merchant and order kind. A tapped
 * coupon is checked against the order total before it is posted on EventBus as a CouponEvent. The
 * list starts empty and is filled by updateList.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.event.CouponEvent;
import com.za.tavern.tavern.user.adapter.SelectCouponAdapter;
import com.za.tavern.tavern.user.model.CouponModel;
import com.za.tavern.tavern.user.presenter.SelectCouponPresent;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.MathUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 选择优惠券: the user's coupons for a merchant ("merchantId") and order kind ("bizType": "0" room,
 * "1" goods). A coupon whose lower limit the order "total" reaches is sent back as a CouponEvent.
 */
public class SelectCouponActivity extends BaseActivity<SelectCouponPresent> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private SelectCouponAdapter mAdapter;
    private double total;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_coupon;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("选择优惠券");
        // With no "total" extra the total is 0, so any coupon with a positive lower limit is
        // refused.
        total = getIntent().getDoubleExtra("total", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no data; updateList gives it the rows.
        mAdapter = new SelectCouponAdapter(R.layout.item_select_coupon, null);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CouponModel.DataBean item = mAdapter.getItem(position);
                // A total equal to the limit is accepted. For example, a total of 80 against a
                // limit of 100 shows "订单满…元才可使用" with 100 formatted by MathUtils.moneySet.
                if (total < item.getLowerLimitAmount()) {
                    L.TShort(SelectCouponActivity.this, "订单满" + MathUtils.moneySet(item.getLowerLimitAmount()) + "元才可使用");
                    return;
                }
                // The coupon is posted before the screen closes, so the screen that receives the
                // CouponEvent gets it right away.
                EventBus.getDefault().post(new CouponEvent(item));
                finish();
            }
        });
        getNetData();
    }

    @Override
    public SelectCouponPresent newP() {
        return new SelectCouponPresent();
    }

    @Override
    public void getNetData() {
        getP().getCouponList(getIntent().getStringExtra("merchantId"), getIntent().getStringExtra("bizType"));
    }

    public void updateList(List<CouponModel.DataBean> list) {
        mAdapter.setNewData(list);
        // The empty view is set after the data, so the no-data layout shows when the returned list
        // is empty.
        mAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.layout_no_data, recyclerView, false));
    }
}
