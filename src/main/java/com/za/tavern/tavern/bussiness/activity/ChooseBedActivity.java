/*
 * Lists the bed models kept in the app-wide TApplication.houseBaseInfoItem and lets the user pick
 * one. Each click clears the selected flag on every entry, sets it on the clicked one and redraws
 * the list. The choice is stored only in that shared object, so code that reads it later sees the
 * pick. houseBaseInfoItem and its data must be set before this screen opens, or initView throws.
 */
package com.za.tavern.tavern.bussiness.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.TApplication;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.bussiness.adapter.ChooseBedActivityAdapter;
import com.za.tavern.tavern.bussiness.model.GetBedItem;
import com.za.tavern.tavern.user.presenter.StarsPresent;

import java.util.ArrayList;
import java.util.List;

public class ChooseBedActivity extends BaseActivity<StarsPresent> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private List<Boolean> dataList;
    private ChooseBedActivityAdapter adapter;
    private int oldPosition = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("床型");

        initView();
    }

    public void initView() {
        setList();

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the shared list itself, so the flag changes in the click handler show
        // in the rows after a refresh.
        adapter = new ChooseBedActivityAdapter(R.layout.choose_bed_item_layout, TApplication.houseBaseInfoItem.getData().getBedModelInfo());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //先取消全部选中，再选中点击的一项
                for (int i = 0; i < TApplication.houseBaseInfoItem.getData().getBedModelInfo().size(); i++) {
                    TApplication.houseBaseInfoItem.getData().getBedModelInfo().get(i).setIsSelected(0);
                }
                TApplication.houseBaseInfoItem.getData().getBedModelInfo().get(position).setIsSelected(1);
                // A full refresh is needed because the row selected before also changed, and its
                // position is not tracked.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public StarsPresent newP() {
        return new StarsPresent();
    }


    @Override
    public int getLayoutId() {
        return R.layout.choose_bed_fragment;
    }

    @Override
    public void getNetData() {

    }

    /**
     * Replaces dataList with a new list of 50 false values and also returns it.
     */
    private List<Boolean> setList() {
        dataList = new ArrayList<>();
        for (int a = 0; a < 50; a++) {
            dataList.add(false);
        }
        return dataList;
    }

    public void setBedList(GetBedItem getBedItem) {

    }
}
