/*
 * Shows the custom projects of one room with a tick per row. initData loads them through the
 * presenter, which answers via setDiyServiceList; there the rows whose id matches one in the
 * "data" extra start ticked. Row taps flip the tick on the data bean itself, and 确定 collects the
 * ticked positions, posts them as a CheckEvent and closes.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.event.CheckEvent;
import com.za.tavern.tavern.user.adapter.CustomProjectListAdapter;
import com.za.tavern.tavern.user.model.DiyServiceItem;
import com.za.tavern.tavern.user.model.YzDetailItem;
import com.za.tavern.tavern.user.presenter.CustomProjectPresent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 定制服务: the room's ("postRoomId") custom projects with a tick each; the ones already chosen
 * ("data") start ticked. 确定 sends the ticked positions back as a CheckEvent.
 */
public class CustomProjectActivity extends BaseActivity<CustomProjectPresent> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private CustomProjectListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_project;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("定制服务");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CustomProjectListAdapter(R.layout.item_custom_project, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The tick is stored on the bean, so it survives rows being rebound on scroll.
                DiyServiceItem.DataBean item = adapter.getItem(position);
                item.checked = !item.checked;
                // The click position counts data rows only, while notifyItemChanged counts adapter
                // rows, so header rows must be added.
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
            }
        });
        getNetData();
    }

    @Override
    public CustomProjectPresent newP() {
        return new CustomProjectPresent();
    }

    @Override
    public void getNetData() {
        getP().getCustomProjectList(getIntent().getStringExtra("postRoomId"));
    }

    @SuppressWarnings("unchecked")
    public void setDiyServiceList(DiyServiceItem diyServiceItem) {
        List<YzDetailItem.DataBean.CustomProjectBean> chosen =
                (List<YzDetailItem.DataBean.CustomProjectBean>) getIntent().getSerializableExtra("data");
        // With no earlier choice, or no projects, nothing starts ticked.
        if (chosen != null && diyServiceItem.getData() != null) {
            for (DiyServiceItem.DataBean item : diyServiceItem.getData()) {
                for (YzDetailItem.DataBean.CustomProjectBean bean : chosen) {
                    // Ids are compared as strings, so equal ids of different numeric types still
                    // match, e.g. Long 5 and Integer 5 both give "5".
                    if (String.valueOf(bean.getId()).equals(String.valueOf(item.getId()))) {
                        item.checked = true;
                    }
                }
            }
        }
        adapter.setNewData(diyServiceItem.getData());
        adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.layout_no_data, recyclerView, false));
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // Collects indexes into the adapter's data, not project ids; ticking rows 0 and 2 posts
        // [0, 2], so the receiver must map them onto the same list order.
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).checked) {
                list.add(i);
            }
        }
        EventBus.getDefault().post(new CheckEvent(list));
        // Posted before finish so a subscriber gets it while this screen is closing.
        finish();
    }
}
