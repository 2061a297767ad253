/*
 * Wraps one message as a multi-type list row. The adapter picks the layout from the type given at
 * construction.
 */
package com.za.tavern.tavern.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NewsDetailMultiBean implements MultiItemEntity {
    private int type;
    /**
     * Stays null until setDataEntity is called, so a row built from the type alone has no message.
     */
    private MessageDetailBean.DataEntity dataEntity;

    public NewsDetailMultiBean(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public MessageDetailBean.DataEntity getDataEntity() { return dataEntity; }
    public void setDataEntity(MessageDetailBean.DataEntity dataEntity) { this.dataEntity = dataEntity; }
}
