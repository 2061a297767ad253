/*
 * Lists custom service items fetched through the presenter. initView creates an empty adapter and
 * then requests the data. setDiyServiceList later swaps the returned items into that adapter.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.adapter.ChooseDiyServiceActivityAdapter;
import com.za.tavern.tavern.user.model.DiyServiceItem;
import com.za.tavern.tavern.user.presenter.ChooseDiyServicePresent;

import java.util.ArrayList;
import java.util.List;

public class ChooseDiyServiceActivity extends BaseActivity<ChooseDiyServicePresent> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private int oldPosition = 0;

    private List<Boolean> dataList;
    private ChooseDiyServiceActivityAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.choose_diy_service;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("定制服务");
        initView();
    }

    public void initView() {
        setList();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with null data, so the list stays empty until setDiyServiceList runs.
        adapter = new ChooseDiyServiceActivityAdapter(R.layout.choose_diy_item_layout, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


            }
        });
        // The request is made after the adapter exists, so setDiyServiceList always has an adapter
        // to fill.
        getNetData();
    }

    @Override
    public ChooseDiyServicePresent newP() {
        return new ChooseDiyServicePresent();
    }

    @Override
    public void getNetData() {
        getP().getDiyServiceInfo("1548085811452000");
    }

    public void setDiyServiceList(DiyServiceItem diyServiceInfo) {
        // setNewData replaces any items shown before with the items in the response.
        adapter.setNewData(diyServiceInfo.getData());
    }

    private List<Boolean> setList(){
        dataList=new ArrayList<>();
        for (int i=0;i<50;i++){
            dataList.add(false);
        }
        return dataList;
    }
}
