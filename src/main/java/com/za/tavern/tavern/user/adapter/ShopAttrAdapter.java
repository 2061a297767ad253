/*
 * Two-level attribute picker for a product. Each row is an attribute key, and its child values sit
 * in a nested ShopAttrItemAdapter that lays them out in a wrapping flexbox row. Tapping a value
 * clears the checked flag and selected view of every value under that key, then marks the tapped
 * one. The key's adapter position and the value's index are then reported through SecondLevel when
 * a listener has been set.
 */
package com.za.tavern.tavern.user.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.ShopAttrBean;

import java.util.List;

public class ShopAttrAdapter extends BaseQuickAdapter<ShopAttrBean.DataEntity.AttrKeyEntity, BaseViewHolder> {
    public ShopAttrAdapter(int layoutResId, @Nullable List<ShopAttrBean.DataEntity.AttrKeyEntity> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ShopAttrBean.DataEntity.AttrKeyEntity item) {

        helper.setText(R.id.tv_attr_name, item.getValue());
        RecyclerView attrRV = helper.getView(R.id.rv_attr_item);
        // A new layout manager and nested adapter are built on every bind, so a recycled row
        // always shows the current key's values and never the previous key's.
        FlexboxLayoutManager attrFlexboxLayoutManager = new FlexboxLayoutManager(mContext);
//        设置主轴对齐方式
        attrFlexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        attrFlexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        attrRV.setLayoutManager(attrFlexboxLayoutManager);

        ShopAttrItemAdapter shopAttrItemAdapter = new ShopAttrItemAdapter(R.layout.shop_attr_item_item, item.getChildValue());
        attrRV.setAdapter(shopAttrItemAdapter);
        shopAttrItemAdapter.bindToRecyclerView(attrRV);
        shopAttrItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection is single-choice within a key. View state and model flags are both
                // cleared before the tapped value is set, so when the nested adapter rebinds from
                // isChecked it shows the same choice.
                for (int i = 0; i < shopAttrItemAdapter.getData().size(); i++) {
                    shopAttrItemAdapter.getViewByPosition(i, R.id.tv_attr).setSelected(false);
                    item.getChildValue().get(i).setChecked(false);
                }
                view.setSelected(true);
                item.getChildValue().get(position).setChecked(true);
                if (secondLevel != null) {
                    // getAdapterPosition is read at tap time, so headPos follows the row's current
                    // place in the list, not its place when it was bound.
                    secondLevel.optionAttrData(helper.getAdapterPosition(), position);
                }
            }
        });

    }

    /**
     * Host listener for value choices; it stays null until setSecondLevel is called, and taps then
     * only update the selection.
     */
    private SecondLevel secondLevel;

    public void setSecondLevel(SecondLevel secondLevel) {
        this.secondLevel = secondLevel;
    }

    /**
     * headPos is the attribute key's row in this adapter, and childPos is the chosen value's index
     * within that key's list.
     */
    public interface SecondLevel {
        void optionAttrData(int headPos, int childPos);
    }
}
