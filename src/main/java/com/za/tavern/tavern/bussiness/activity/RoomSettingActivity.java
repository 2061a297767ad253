/*
 * Lets the user pick room facilities across five categories, shown as four-column grids inside the
 * header of a list. Each grid is built straight from the shared TApplication.houseBaseInfoItem,
 * taking facility groups 0 to 4 in a fixed order that matches the header views ss, dq, wy, cf and
 * kffw. Tapping a cell flips that facility's isSelected flag in the shared item and redraws its
 * grid, so the choices live in that global object rather than in this activity. Nothing is fetched
 * here, so houseBaseInfoItem must already be loaded before this screen opens.
 */
package com.za.tavern.tavern.bussiness.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.TApplication;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.bussiness.adapter.RoomSettingListAdapter;
import com.za.tavern.tavern.bussiness.model.HouseBaseInfoItem;
import com.za.tavern.tavern.user.adapter.YzListActivityAdapter;
import com.za.tavern.tavern.user.presenter.YzListPresent;
import com.za.tavern.tavern.utils.L;

import java.util.ArrayList;
import java.util.List;

//房间设施
public class RoomSettingActivity extends BaseActivity<YzListPresent> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Outer list adapter; it starts with null data and mainly hosts the header that holds the five
     * facility grids.
     */
    private YzListActivityAdapter adapter;
    /**
     * One adapter per facility group, numbered 1 to 5 for groups 0 to 4 of getFacilitiesInfo().
     */
    private RoomSettingListAdapter roomSettingListAdapter1;
    private RoomSettingListAdapter roomSettingListAdapter2;
    private RoomSettingListAdapter roomSettingListAdapter3;
    private RoomSettingListAdapter roomSettingListAdapter4;
    private RoomSettingListAdapter roomSettingListAdapter5;

    @Override
    public void initData(Bundle savedInstanceState) {
      initView();
    }


    public void initView() {
        topBar.setTitle("房间设施");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new YzListActivityAdapter(R.layout.b_room_setting_item_layout, null, false);
        recyclerView.setAdapter(adapter);

        // Inflated with no parent and added as a header, so the grids scroll together with the
        // outer list.
        View headerView = View.inflate(context, R.layout.b_room_setting_header_layout, null);
        adapter.addHeaderView(headerView);

        RecyclerView recyclerView1 = headerView.findViewById(R.id.ss);
        recyclerView1.setLayoutManager(new GridLayoutManager(context,4));
        // Reads group 0 directly from the global item. If houseBaseInfoItem, its data or the
        // facilities list is null, or fewer than five groups exist, this screen throws while
        // building the grids.
        roomSettingListAdapter1 = new RoomSettingListAdapter(R.layout.room_setting_item, TApplication.houseBaseInfoItem.getData().getFacilitiesInfo().get(0).getFacilities());
        recyclerView1.setAdapter(roomSettingListAdapter1);
        roomSettingListAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Subtracting the flag from 1 toggles it: a selected facility (1) becomes 0 and an
                // unselected one (0) becomes 1. This holds only while the flag is 0 or 1, since a
                // value of 2 would become -1.
                TApplication.houseBaseInfoItem.getData().getFacilitiesInfo().get(0).getFacilities().get(position).setIsSelected(1-TApplication.houseBaseInfoItem.getData().getFacilitiesInfo().get(0).getFacilities().get(position).getIsSelected());
                // The change is made on the model, not the view, so the whole grid is redrawn to
                // show the new state.
                roomSettingListAdapter1.notifyDataSetChanged();
            }
        });

        RecyclerView recyclerView2 = headerView.findViewById(R.id.dq);
        recyclerView2.setLayoutManager(new GridLayoutManager(context,4));
        roomSettingListAdapter2= new RoomSettingListAdapter(R.layout.room_setting_item, TApplication.houseBaseInfoItem.getData().getFacilitiesInfo().get(1).getFacilities());
        recyclerView2.setAdapter(roomSettingListAdapter2);
        roomSettingListAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Logs the tapped position with the group's tag before toggling; groups 1 to 4 log
                // this way, while group 0 does not.
                L.i("dq"+position);
                // Same toggle as group 0, applied to group 1, whose grid sits in the dq view.
                TApplication.houseBaseInfoItem.getData().getFacilitiesInfo().get(1).getFacilities().get(position).setIsSelected(1-TApplication.houseBaseInfoItem.getData().getFacilitiesInfo().get(1).getFacilities().get(position).getIsSelected());
                roomSettingListAdapter2.notifyDataSetChanged();
            }
        });

        RecyclerView recyclerView3 = headerView.findViewById(R.id.wy);
        recyclerView3.setLayoutManager(new GridLayoutManager(context,4));
        roomSettingListAdapter3= new RoomSettingListAdapter(R.layout.room_setting_item, TApplication.houseBaseInfoItem.getData().getFacilitiesInfo().get(2).getFacilities());
        recyclerView3.setAdapter(roomSettingListAdapter3);
        roomSettingListAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                L.i("wy"+position);
                // Same toggle, applied to group 2, shown in the wy view.
                TApplication.houseBaseInfoItem.getData().getFacilitiesInfo().get(2).getFacilities().get(position).setIsSelected(1-TApplication.houseBaseInfoItem.getData().getFacilitiesInfo().get(2).getFacilities().get(position).getIsSelected());
                roomSettingListAdapter3.notifyDataSetChanged();
            }
        });

        RecyclerView recyclerView4 = headerView.findViewById(R.id.cf);
        recyclerView4.setLayoutManager(new GridLayoutManager(context,4));
        roomSettingListAdapter4 = new RoomSettingListAdapter(R.layout.room_setting_item, TApplication.houseBaseInfoItem.getData().getFacilitiesInfo().get(3).getFacilities());
        recyclerView4.setAdapter(roomSettingListAdapter4);
        roomSettingListAdapter4.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                L.i("cf"+position);
                // Same toggle, applied to group 3, shown in the cf view.
                TApplication.houseBaseInfoItem.getData().getFacilitiesInfo().get(3).getFacilities().get(position).setIsSelected(1-TApplication.houseBaseInfoItem.getData().getFacilitiesInfo().get(3).getFacilities().get(position).getIsSelected());
                roomSettingListAdapter4.notifyDataSetChanged();
            }
        });

        RecyclerView recyclerView5 = headerView.findViewById(R.id.kffw);
        recyclerView5.setLayoutManager(new GridLayoutManager(context,4));
        roomSettingListAdapter5= new RoomSettingListAdapter(R.layout.room_setting_item, TApplication.houseBaseInfoItem.getData().getFacilitiesInfo().get(4).getFacilities());
        recyclerView5.setAdapter(roomSettingListAdapter5);
        roomSettingListAdapter5.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                L.i("kffw"+position);
                // Same toggle, applied to group 4, the last group this screen reads, shown in the
                // kffw view.
                TApplication.houseBaseInfoItem.getData().getFacilitiesInfo().get(4).getFacilities().get(position).setIsSelected(1-TApplication.houseBaseInfoItem.getData().getFacilitiesInfo().get(4).getFacilities().get(position).getIsSelected());
                roomSettingListAdapter5.notifyDataSetChanged();
            }
        });
    }

    //初始化P
    @Override
    public YzListPresent newP() {
        return new YzListPresent();
    }

    /**
     * Empty, so opening this screen sends no request; all data comes from the shared item.
     */
    @Override
    public void getNetData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.b_room_setting_list_activity;
    }


    /**
     * Builds a list of ten strings, from "Second0" to "Second9".
     */
    private List<String> setList() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            data.add("Second" + i);
        }

        return data;
    }

}
