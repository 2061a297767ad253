/*
 * Multi-type adapter for the lines of an order's detail. Types 1 and 3 share the room-total
 * layout, 2 and 4 share the sub layout, and 5 uses the coupon layout.
 */
package com.za.tavern.tavern.user.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.MulitOrderEntity;

import java.util.List;

public class OrderDetailAdapter extends BaseMultiItemQuickAdapter<MulitOrderEntity, BaseViewHolder> {


    public OrderDetailAdapter(List<MulitOrderEntity> data) {
        super(data);
        addItemType(1, R.layout.layout_item_room_total);
        addItemType(2, R.layout.layout_item_sub);
        addItemType(3, R.layout.layout_item_room_total);
        addItemType(4, R.layout.layout_item_sub);
        addItemType(5, R.layout.layout_item_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, MulitOrderEntity item) {
        // The type is not checked here, so every registered layout is bound through the same
        // tv_name and tv_price ids.
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_price,item.getPrice());
    }
}
