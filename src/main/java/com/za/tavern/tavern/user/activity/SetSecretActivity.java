/*
 * Lists the user's friends for a travel note, and lets the user tick those who should not see it.
 * getNetData loads the list, and setSecretList shows it. Each tap toggles a friend's flag, and 下一步
 * collects the ticked user ids into a JSON body for uploadSecret. On success the preview opens,
 * and a TravelNoteSucessEvent closes this step.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.event.TravelNoteSucessEvent;
import com.za.tavern.tavern.http.ToJsonFactory;
import com.za.tavern.tavern.user.adapter.SetSecretAdapter;
import com.za.tavern.tavern.user.model.SetSecretItem;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.presenter.SetSecretPresent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

/**
 * Travel note step 3, 谁不可以看: friends ticked here (flag 1) do not see the note "travelId".
 * 下一步 saves the choice and opens the preview.
 */
public class SetSecretActivity extends BaseActivity<SetSecretPresent> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private SetSecretAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_secret;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("谁不可以看");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SetSecretAdapter(R.layout.item_set_secret, null);
        recyclerView.setAdapter(adapter);
        // A tap on a row's child view toggles its flag between 0 and 1. The flag is the only state
        // that onViewClicked reads.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                SetSecretItem.DataBean item = adapter.getItem(position);
                item.setFlag(item.getFlag() == 0 ? 1 : 0);
                // Adapter positions count header views as well, so the header count is added to
                // refresh the right row.
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
            }
        });
        getNetData();
    }

    @Override
    public SetSecretPresent newP() {
        return new SetSecretPresent();
    }

    @Override
    public void getNetData() {
        // The list is requested for the logged-in user and this note.
        getP().getSecretList(UserManager.getInstance().getUserId(), getIntent().getStringExtra("travelId"));
    }

    public void setSecretList(SetSecretItem item) {
        // The flags are taken from the server, so friends already hidden show up ticked.
        adapter.setNewData(item.getData());
        adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.layout_no_data, recyclerView, false));
    }

    /**
     * Sends the note id and the ids of the ticked friends, comma separated.
     */
    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        // For example, ticked users 3 and 5 give "3,5", and no ticks give an empty string.
        StringBuilder ids = new StringBuilder();
        for (SetSecretItem.DataBean item : adapter.getData()) {
            if (item.getFlag() == 1) {
                // A comma is added only before the second and later ids.
                ids.append(ids.length() > 0 ? "," : "").append(item.getUserId());
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("travelsId", getIntent().getStringExtra("travelId"));
        map.put("userId", UserManager.getInstance().getUserId());
        map.put("hiddenUserIds", ids.toString());
        // The map is sent as one JSON string.
        getP().uploadSecret(ToJsonFactory.toJson(map));
    }

    public void setUploadSecretInfo(SuccessModel model) {
        // This screen stays open under the preview. It closes only on the event below.
        Router.newIntent(this).to(StarsPreviewActivity.class)
                .putString("travelId", getIntent().getStringExtra("travelId")).launch();
    }

    /**
     * Published or saved from the preview: this step closes like the earlier ones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTravelNoteSucess(TravelNoteSucessEvent event) {
        Router.pop(this);
    }
}
