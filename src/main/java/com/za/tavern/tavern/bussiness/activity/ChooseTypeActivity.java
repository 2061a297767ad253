/*
 * Lists the room types kept in the app-wide TApplication.houseBaseInfoItem and keeps exactly one
 * of them flagged as selected. Each click writes the choice into that shared object, which is the
 * only place the result is kept, so later readers see the pick. houseBaseInfoItem and its data
 * must be filled before the screen opens.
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
import com.za.tavern.tavern.bussiness.adapter.ChooseTypeActivityAdapter;
import com.za.tavern.tavern.bussiness.model.GetBedItem;
import com.za.tavern.tavern.user.presenter.StarsPresent;

public class ChooseTypeActivity extends BaseActivity<StarsPresent> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ChooseTypeActivityAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("驿栈类型");
        initView();
    }

    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter shows the shared list directly, so changes to the flags appear in the rows
        // on the next refresh.
        adapter = new ChooseTypeActivityAdapter(R.layout.choose_type_item_layout,TApplication.houseBaseInfoItem.getData().getRoomTypeInfo());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //先取消全部选中，再选中点击的一项
                for (int i = 0; i < TApplication.houseBaseInfoItem.getData().getRoomTypeInfo().size(); i++) {
                    TApplication.houseBaseInfoItem.getData().getRoomTypeInfo().get(i).setIsSelected(0);
                }
                TApplication.houseBaseInfoItem.getData().getRoomTypeInfo().get(position).setIsSelected(1);
                // Every row is redrawn because the row selected before also changed.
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
        return R.layout.choose_type_fragment;
    }

    @Override
    public void getNetData() {

    }

    public void setBedList(GetBedItem getBedItem) {

    }
}
