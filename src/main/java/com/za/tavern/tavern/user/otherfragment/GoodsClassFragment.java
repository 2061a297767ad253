/*
 * Shows goods classes in a four-column grid; tapping a cell opens ShopListActivity with type
 * "class" and that class's name and id as string extras. The fragment loads nothing itself:
 * getNetData is empty and no presenter is created. The grid is filled only when another component
 * calls setData after initData has built the adapter.
 */
package com.za.tavern.tavern.user.otherfragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseLazyFragment;
import com.za.tavern.tavern.user.activity.ShopListActivity;
import com.za.tavern.tavern.user.adapter.GoodsClassRvAdapter;
import com.za.tavern.tavern.user.model.ShopQueryBean;
import com.za.tavern.tavern.user.presenter.SettingPresent;

import java.util.List;

public class GoodsClassFragment extends BaseLazyFragment<SettingPresent> {
    @BindView(R.id.goods_recycler)
    RecyclerView goodsRecycler;
    private GoodsClassRvAdapter goodsClassRvAdapter;

    @Override
    public void initData(Bundle bundle) {
        goodsRecycler.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        goodsClassRvAdapter = new GoodsClassRvAdapter(R.layout.goods_class_item, null);
        goodsRecycler.setAdapter(goodsClassRvAdapter);
        goodsClassRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the name and id from the adapter's current data at the tapped position;
                // the id becomes a string by concatenation with "".
                Router.newIntent(context)
                        .to(ShopListActivity.class)
                        .putString("type", "class")
                        .putString("name", goodsClassRvAdapter.getData().get(position).getClassName())
                        .putString("id", goodsClassRvAdapter.getData().get(position).getId() + "")
                        .launch();
            }
        });
    }

    /**
     * Replaces the whole grid. This must be called after initData, because the adapter does not
     * exist before then.
     */
    public void setData(List<ShopQueryBean.DataEntity.GoodsClassEntity> goodsClassEntities) {
        goodsClassRvAdapter.setNewData(goodsClassEntities);
    }

    @Override
    public void getNetData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_class;
    }

    @Override
    public SettingPresent newP() {
        return null;
    }
}
