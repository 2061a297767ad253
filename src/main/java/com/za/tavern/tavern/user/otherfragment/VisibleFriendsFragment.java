/*
 * Shows 50 rows of checkbox state in a RecyclerView, all starting unchecked, and flips a row's
 * value when its checkbox is tapped. The state lives only in dataList, which is built in memory
 * and handed to the adapter; getNetData fetches nothing. initData runs initView, which creates the
 * list, then the adapter, then the tap listener.
 */
package com.za.tavern.tavern.user.otherfragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseLazyFragment;
import com.za.tavern.tavern.user.adapter.VisibleFriendsFragmentAdapter;
import com.za.tavern.tavern.user.presenter.StarsPresent;
import com.za.tavern.tavern.utils.L;

import java.util.ArrayList;
import java.util.List;

public class VisibleFriendsFragment extends BaseLazyFragment<StarsPresent>{
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView ;
    /**
     * One Boolean per row, indexed by adapter position. It is the list given to the adapter, so
     * set() here changes what the rows show.
     */
    private List<Boolean> dataList;
    private VisibleFriendsFragmentAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.visible_friends_fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }


    @Override
    public void getNetData() {

    }

    public void initView(){

        setList();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new VisibleFriendsFragmentAdapter(R.layout.visible_friends_item_layout,dataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row's current value before the switch, so the flip below starts from
                // what is shown. For example, if row 3 holds false, tapping its checkbox stores
                // true.
                boolean isCheck = (boolean) adapter.getItem(position);
                switch(view.getId()){
                    case R.id.checkbox:
                        L.i("click");
                        L.i(position+"");
                        if(isCheck){
                            dataList.set(position,false);
                        }else {
                            dataList.set(position,true);
                        }
                        // Redraws every row so the tapped checkbox shows the new value.
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    public StarsPresent newP() {
        return new StarsPresent();
    }
    
    /**
     * Rebuilds dataList from scratch with 50 false entries, dropping any earlier checks, and
     * returns that same list.
     */
    private List<Boolean> setList(){
        dataList = new ArrayList<>();
        for (int i = 0;i<50;i++){
            dataList.add(false);
        }
        return dataList;
    }

}
