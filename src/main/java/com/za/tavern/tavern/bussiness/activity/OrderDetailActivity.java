/*
 * Shows one order: a main list of order items, with a header that holds two nested lists, one for
 * custom products and one for guest names. initData builds the views with empty adapters and then
 * asks the presenter for the order, using the "order_id" intent extra. setOrderDetail later fills
 * all three adapters from one response item, so it must run only after initView has created them.
 */
package com.za.tavern.tavern.bussiness.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.bussiness.model.BussinessOrderDetailItem;
import com.za.tavern.tavern.bussiness.presenter.OrderDetailPresent;
import com.za.tavern.tavern.user.adapter.HeaderOrderCustomeNameAdapter;
import com.za.tavern.tavern.user.adapter.HeaderOrderDiyProductAdapter;
import com.za.tavern.tavern.user.adapter.SearchListActivityAdapter;

//订单详情页面
public class OrderDetailActivity extends BaseActivity<OrderDetailPresent> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private SearchListActivityAdapter adapter;
    private HeaderOrderDiyProductAdapter diyProductAdapter;    //定制商品适配器
    private HeaderOrderCustomeNameAdapter customeNameAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
      initView();
    }



    public void initView() {
        topBar.setTitle("订单详情");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SearchListActivityAdapter(R.layout.yz_item_layout, null);
        recyclerView.setAdapter(adapter);

        // Inflated with no parent and attached as the adapter's header, so it scrolls with the
        // order items. Its two nested lists are looked up inside this header, not in the activity
        // layout.
        View headerView = View.inflate(context, R.layout.order_detail_header_layout, null);
        adapter.addHeaderView(headerView);
        RecyclerView diyProductRecyclerView = headerView.findViewById(R.id.diy_product);
        diyProductRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        diyProductAdapter = new HeaderOrderDiyProductAdapter(R.layout.order_detail_diy_product, null);
        diyProductRecyclerView.setAdapter(diyProductAdapter);
        RecyclerView recyclerView1 = headerView.findViewById(R.id.custome_name);
        recyclerView1.setLayoutManager(new LinearLayoutManager(context));
        customeNameAdapter = new HeaderOrderCustomeNameAdapter(R.layout.order_detail_custome_name, null);
        recyclerView1.setAdapter(customeNameAdapter);

        recyclerView.smoothScrollToPosition(-50);
        getNetData();
    }

    //初始化P
    @Override
    public OrderDetailPresent newP() {
        return new OrderDetailPresent();
    }

    @Override
    public void getNetData() {
     // A missing extra yields null, which is passed straight to the presenter.
     getP().getOrderDetailInfo(getIntent().getStringExtra("order_id"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_detail_activity;
    }


    /**
     * Each call replaces, not appends, the contents of all three lists; a null item or a null
     * getData() throws here.
     */
    public void setOrderDetail(BussinessOrderDetailItem item){
        diyProductAdapter.setNewData(item.getData().getCustom());
        customeNameAdapter.setNewData(item.getData().getLivePersonInfo());
        adapter.setNewData(item.getData().getItems());
    }
}
