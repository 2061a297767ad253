/*
 * Shows a vertical list filled at build time with 50 placeholder strings from setList. Tapping any
 * row opens RoomDetailActivity. The rows come only from setList, not from the presenter.
 */
package com.za.tavern.tavern.bussiness.otherfragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseLazyFragment;
import com.za.tavern.tavern.bussiness.activity.RoomDetailActivity;
import com.za.tavern.tavern.bussiness.adapter.YzManageUpFragmentAdapter;
import com.za.tavern.tavern.bussiness.presenter.ShopManageUpFragmentPresent;
import com.za.tavern.tavern.utils.L;

import java.util.ArrayList;
import java.util.List;

public class YzManageFragment extends BaseLazyFragment<ShopManageUpFragmentPresent> {
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private YzManageUpFragmentAdapter adapter;

    @Override
    public void initData(Bundle bundle) {
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.yz_manage_fragment;
    }

    @Override
    public void getNetData() {

    }

    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with the 50 strings from setList instead of empty data.
        adapter = new YzManageUpFragmentAdapter(R.layout.yz_manage_item_layout, setList());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                L.i("abc");
                // The tapped position is not passed on, so every row opens the same screen with no
                // extras.
                Router.newIntent(getActivity()).to(RoomDetailActivity.class).launch();
            }
        });
    }

    @Override
    public ShopManageUpFragmentPresent newP() {
        return new ShopManageUpFragmentPresent();
    }

    /**
     * Builds "Second0" through "Second49", one string per row.
     */
    private List<String> setList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            list.add("Second" + i);
        }
        return list;
    }
}
