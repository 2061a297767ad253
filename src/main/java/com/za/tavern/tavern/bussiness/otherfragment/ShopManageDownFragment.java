/*
 * Sets up a vertical list that reuses ShopManageUpFragment's fragment layout, adapter and row
 * layout, but starts with no rows and has no paging or click handling of its own. The presenter it
 * creates is a YzListPresent rather than the shop presenter.
 */
package com.za.tavern.tavern.bussiness.otherfragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseLazyFragment;
import com.za.tavern.tavern.bussiness.adapter.ShopManageUpFragmentAdapter;
import com.za.tavern.tavern.user.presenter.YzListPresent;

import java.util.ArrayList;
import java.util.List;

public class ShopManageDownFragment extends BaseLazyFragment<YzListPresent> {
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ShopManageUpFragmentAdapter adapter;

    @Override
    public void initData(Bundle bundle) {
        initView();

    }

    @Override
    public int getLayoutId() {
        // The binding of recyclerView needs a view with id recycler_view in this layout.
        return R.layout.shop_manage_up_fragment;
    }


    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // With null data the list stays empty until something calls setNewData or addData on the
        // adapter.
        adapter = new ShopManageUpFragmentAdapter(R.layout.shop_manage_up_item_layout, null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void getNetData() {

    }

    @Override
    public YzListPresent newP() {
        return new YzListPresent();
    }

    private List<String> setList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            list.add("Second" + i);
        }
        return list;
    }
}
