/*
 * Lets the user mark one of 50 locally created rows as selected, with no network loading because
 * getNetData is empty. dataList is shared with the adapter, so changing an entry and then calling
 * notifyDataSetChanged redraws the rows. oldPosition remembers the last selected row, so only one
 * entry is true at a time. The edit button and the add button open the contact activities.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.adapter.ChooseCustomeActivityAdapter;
import com.za.tavern.tavern.user.presenter.StarsPresent;

import java.util.ArrayList;
import java.util.List;

public class ChooseCustomeActivity extends BaseActivity<StarsPresent>{
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Index of the currently selected row. It starts at 0 even though no row is true yet, and
     * clearing it on the first tap is harmless because it is already false.
     */
    private int oldPosition=0;

    private List<Boolean> dataList;
    private ChooseCustomeActivityAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.choose_custome_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }
    public void initView(){
        topBar.setTitle("选择入住人");
        setList();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is given dataList itself, so the set calls in the listener change what it
        // displays.
        adapter=new ChooseCustomeActivityAdapter(R.layout.choose_custome_item_layout, dataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ((Boolean) adapter.getItem(position)).booleanValue();
                switch (view.getId()){
                    case R.id.check_l:
                        // The old row is cleared before the new one is set. For example, tapping
                        // row 3 and then row 7 leaves only 7 true, and tapping 7 again keeps it
                        // true because the set to true comes last.
                        dataList.set(oldPosition, false);
                        dataList.set(position,true);
                        adapter.notifyDataSetChanged();
                        oldPosition=position;
                        break;

                    case R.id.edit:
                        //点击了编辑
                        Router.newIntent(context).to(EditEmergencyContactActivity.class).launch();
                        break;
                }
            }
        });
    }

    @Override
    public StarsPresent newP() {
        return new StarsPresent();
    }

    @Override
    public void getNetData() {

    }
    /**
     * Assigns the field directly, which is why initView can ignore the returned list.
     */
    private List<Boolean> setList(){
        dataList=new ArrayList<>();
        for (int i=0;i<50;i++){
            dataList.add(false);
        }
        return dataList;
    }

    @OnClick(R.id.add_emergency_contact)
    public void onViewClicked() {
        Router.newIntent(context).to(AddEmergencyContactActivity.class).launch();
    }
}
