/*
 * Shows and edits the introduction of the house named by TApplication.HouseId: a title, a detail
 * text, other requirements, and a list of requirements each marked agree or disagree. initView
 * builds a RecyclerView whose header holds three text fields and a nested requirements list, wires
 * their listeners, then asks the presenter to load data. setIntroduceInfo stores the loaded item
 * in the static TApplication.houseIntroduceItem and fills the views. Every listener writes
 * straight into that shared item without a null check, so it must be set before any text change or
 * tap reaches them.
 */
package com.za.tavern.tavern.bussiness.otherfragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.TApplication;
import com.za.tavern.tavern.base.BaseLazyFragment;
import com.za.tavern.tavern.bussiness.adapter.AddHouseSActivityAdapter;
import com.za.tavern.tavern.bussiness.model.HouseIntroduceItem;
import com.za.tavern.tavern.bussiness.presenter.AddHouseSActivityPresent;
import com.za.tavern.tavern.user.adapter.YzListActivityAdapter;
import com.za.tavern.tavern.utils.L;

public class AddHouseSFragment extends BaseLazyFragment<AddHouseSActivityPresent> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The outer list hosts the header; it is created with no rows and this fragment never gives it
     * any.
     */
    private YzListActivityAdapter adapter;
    private EditText advantageBrif,advantageDetail,otherRequirement;
    /**
     * A local reference to the last loaded item; it is assigned only in setIntroduceInfo, and
     * edits go to the static copy.
     */
    private HouseIntroduceItem houseIntroduceItem;
    private AddHouseSActivityAdapter addHouseSActivityAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new YzListActivityAdapter(R.layout.b_room_setting_item_layout, null, false);
        recyclerView.setAdapter(adapter);
        View headerView = View.inflate(context, R.layout.activity_add_house_s_header, null);
        adapter.addHeaderView(headerView);

        advantageBrif= (EditText) headerView.findViewById(R.id.advantage_brif);
        advantageDetail= (EditText) headerView.findViewById(R.id.advantage_detail);
        otherRequirement = (EditText) headerView.findViewById(R.id.otherRequirement);
        // Each of the three watchers copies the full text into the shared item after every change.
        // This includes the change made by setText in setIntroduceInfo.
        advantageBrif.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                TApplication.houseIntroduceItem.getData().setTitle(s.toString());
            }
        });

        advantageDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                TApplication.houseIntroduceItem.getData().setText(s.toString());
            }
        });

        otherRequirement.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                TApplication.houseIntroduceItem.getData().setOtherRequirement(s.toString());
            }
        });


        // The nested list inside the header holds the requirements. It starts empty and is filled
        // in setIntroduceInfo.
        RecyclerView requireRecyclerView = (RecyclerView) headerView.findViewById(R.id.require_recycler_view);
        requireRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        addHouseSActivityAdapter = new AddHouseSActivityAdapter(R.layout.add_house_item_layout, null);
        requireRecyclerView.setAdapter(addHouseSActivityAdapter);
        // Tapping agree stores checkedStatus 1 and dis_agree stores 0 on the requirement at the
        // tapped position. The whole list is then redrawn. position is used directly as an index
        // into the shared requirements list, the same list this adapter was handed.
        addHouseSActivityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.agree:
                        TApplication.houseIntroduceItem.getData().getRequirements().get(position).setCheckedStatus(1);
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.dis_agree:
                        TApplication.houseIntroduceItem.getData().getRequirements().get(position).setCheckedStatus(0);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        getNetData();
    }

    @Override
    public AddHouseSActivityPresent newP() {
        return new AddHouseSActivityPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_house_s;
    }

    @Override
    public void getNetData() {
        L.i(TApplication.HouseId+"oooooooo");
        getP().getData(TApplication.HouseId);
    }

    /**
     * The shared item is assigned before the setText calls. This order matters because each
     * setText fires a watcher that writes into TApplication.houseIntroduceItem, which must already
     * point at this item.
     */
    public void setIntroduceInfo(HouseIntroduceItem houseIntroduceItem) {
        this.houseIntroduceItem = houseIntroduceItem;
        TApplication.houseIntroduceItem=houseIntroduceItem;
        addHouseSActivityAdapter.setNewData(TApplication.houseIntroduceItem.getData().getRequirements());
        advantageBrif.setText(TApplication.houseIntroduceItem.getData().getTitle());
        advantageDetail.setText(TApplication.houseIntroduceItem.getData().getText());
        otherRequirement.setText(TApplication.houseIntroduceItem.getData().getOtherRequirement());
    }
}
