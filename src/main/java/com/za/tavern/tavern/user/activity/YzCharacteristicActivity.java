/*
 * Shows a three-column grid of items loaded through YzCharacteristicPresent and returns the user's
 * choice to the calling activity as an activity result. initData builds the grid and asks the
 * presenter for the list. The presenter is expected to call back getYzCharacterList, which stores
 * the response and fills the adapter. Tapping an item finishes with result code 14 carrying its id
 * and name, while the top-bar text button finishes with code 15 and no data.
 */
package com.za.tavern.tavern.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.adapter.YzCharacterActivityAdapter;
import com.za.tavern.tavern.user.model.YzCharacterItem;
import com.za.tavern.tavern.user.presenter.YzCharacteristicPresent;

import java.util.List;

public class YzCharacteristicActivity extends BaseActivity<YzCharacteristicPresent> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private YzCharacterActivityAdapter adapter;
    private TextView title;
    private YzCharacterItem yzCharacterItem;
    private List<Boolean> dataList;

    @Override
    public int getLayoutId() {
        return R.layout.yz_characteristic_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        initView();
    }


    public void initView() {
        topBar.setTitle("驿栈特色");
        topBar.addRightTextButton("清除", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 15 with no intent lets the caller tell a clear request apart from a
                // selection, which uses code 14.
                setResult(15);
                finish();
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter starts with null data; rows appear only after getYzCharacterList supplies
        // them.
        adapter = new YzCharacterActivityAdapter(R.layout.yz_character_item_layout, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The position indexes the stored response list, the same list handed to the
                // adapter in getYzCharacterList, so it matches the tapped cell.
                intent.putExtra("id", yzCharacterItem.getData().get(position).getId());
                intent.putExtra("name", yzCharacterItem.getData().get(position).getName());
                setResult(14, intent);
                finish();
            }
        });
        getNetData();
    }

    @Override
    public YzCharacteristicPresent newP() {
        return new YzCharacteristicPresent();
    }

    @Override
    public void getNetData() {
        getP().getYzCharacterList();
    }

    /**
     * Presenter callback. It keeps the whole response so that later item clicks can read ids and
     * names from it.
     */
    public void getYzCharacterList(YzCharacterItem yzCharacterItem) {
        this.yzCharacterItem = yzCharacterItem;
        adapter.setNewData(this.yzCharacterItem.getData());
    }
}
