/*
 * Lists the user's addresses to choose a consignee. The list is reloaded in every onResume,
 * including the first show, so changes made in MyAddressActivity appear on return; the presenter
 * answers through setAddressList. A row tap returns the address and closes the screen, while any
 * child view in a row opens the address manager.
 */
package com.za.tavern.tavern.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.user.adapter.MyAddressActivityAdapter;
import com.za.tavern.tavern.user.model.MyAddressListItem;
import com.za.tavern.tavern.user.presenter.ConsigneePresent;

/**
 * 选择收货人: lists the shipping addresses; a tapped row goes back with result 100 and the extras
 * name, tel, address and long addressId. Addresses are added and edited in MyAddressActivity.
 */
public class ConsigneeActivity extends BaseActivity<ConsigneePresent> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private MyAddressActivityAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_consignee;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("选择收货地址");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data; rows come from setAddressList.
        mAdapter = new MyAddressActivityAdapter(R.layout.my_address_item_layout, null);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyAddressListItem.DataBean item = mAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("name", item.getContactsName());
                intent.putExtra("tel", item.getMobile());
                // The two parts are joined with no separator, e.g. "A区" + "12号" gives "A区12号".
                intent.putExtra("address", item.getAddress() + item.getDetailAddress());
                intent.putExtra("addressId", item.getId());
                // The result code is 100, not RESULT_OK, so callers must test for 100.
                setResult(100, intent);
                finish();
            }
        });
        // The row's 编辑/删除/默认 parts lead to the address manager.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every child click opens the manager, whichever child and row it was.
                onViewClicked();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData loads nothing, so this call does the first load and refreshes after returning
        // from the manager.
        getNetData();
    }

    @Override
    public ConsigneePresent newP() {
        return new ConsigneePresent();
    }

    @Override
    public void getNetData() {
        getP().getAddressList(UserManager.getInstance().getUserId());
    }

    public void setAddressList(MyAddressListItem item) {
        mAdapter.setNewData(item.getData());
        // The empty view appears when the list has no rows.
        mAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.layout_no_data, recyclerView, false));
    }

    @OnClick(R.id.tv_manage_address)
    public void onViewClicked() {
        startActivity(new Intent(this, MyAddressActivity.class));
    }
}
