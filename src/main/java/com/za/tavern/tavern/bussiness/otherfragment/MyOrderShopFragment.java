/*
 * Shows one list of shop orders with no refresh or paging. initView builds the list and then sends
 * a single request. updateList replaces the adapter's contents with the order list from the reply.
 * Tapping an order opens OrderDetailActivity.
 */
package com.za.tavern.tavern.bussiness.otherfragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseLazyFragment;
import com.za.tavern.tavern.bussiness.activity.OrderDetailActivity;
import com.za.tavern.tavern.bussiness.adapter.MyOrderYzAdapter;
import com.za.tavern.tavern.bussiness.model.OrderBussinessOrderShopBean;
import com.za.tavern.tavern.bussiness.presenter.MyOrderShopListPresent;
import com.za.tavern.tavern.utils.L;

public class MyOrderShopFragment extends BaseLazyFragment<MyOrderShopListPresent> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private MyOrderYzAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyOrderYzAdapter(R.layout.bussiness_ordershop_item_layout, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped order's number goes with the intent.
                Router.newIntent(getActivity()).putString("order_id", ((OrderBussinessOrderShopBean.DataBean.OrderListBean) adapter.getItem(position)).getOrderId() + "")
                        .to(OrderDetailActivity.class).launch();

            }
        });
        // The request is sent only after the adapter exists, so updateList always has an adapter
        // to fill.
        getNetData();
    }

    @Override
    public MyOrderShopListPresent newP() {
        return new MyOrderShopListPresent();
    }

    @Override
    public void getNetData() {
        // The same fixed arguments go out on every call, so each request returns the same list.
        getP().getOrderList("100008", "99", "1", "10");
    }

    public void updateList(OrderBussinessOrderShopBean.DataBean dataBean) {
        L.i("one");
        // setNewData replaces the whole list rather than appending, so calling this again shows
        // only the newest reply.
        adapter.setNewData(dataBean.getOrderList());
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_ordershop_activity;
    }
}
