/*
 * Row for a multi-type list from the BaseRecyclerViewAdapterHelper library. getItemType returns
 * the type given to the constructor, and the multi-item adapter uses that type to pick the row's
 * layout. name and price are display strings, with price not held as a number.
 */
package com.za.tavern.tavern.user.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MulitOrderEntity implements MultiItemEntity {
    private int type;
    private String name;
    private String price;

    public MulitOrderEntity(int type, String name, String price) {
        this.type = type;
        this.name = name;
        this.price = price;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getName() { return name; }
    public String getPrice() { return price; }
}
