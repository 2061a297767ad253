/*
 * Binds one attribute value as a tappable label inside a key row of ShopAttrAdapter, which handles
 * the tap through its child-click listener.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.ShopAttrBean;

import java.util.List;

public class ShopAttrItemAdapter extends BaseQuickAdapter<ShopAttrBean.DataEntity.AttrKeyEntity.ChildValueEntity, BaseViewHolder> {
    public ShopAttrItemAdapter(int layoutResId, @Nullable List<ShopAttrBean.DataEntity.AttrKeyEntity.ChildValueEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopAttrBean.DataEntity.AttrKeyEntity.ChildValueEntity item) {
        helper.addOnClickListener(R.id.tv_attr).setText(R.id.tv_attr, item.getAttrValue());
        // Selection comes from the model's checked flag, so a recycled label shows the stored
        // choice and never a stale highlight.
        helper.getView(R.id.tv_attr).setSelected(item.isChecked());

    }
}
