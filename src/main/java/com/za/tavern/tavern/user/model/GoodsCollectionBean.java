/*
 * Lists collected goods. Each DataBean pairs the item's long id with a separate long collectionId
 * and adds a title, an image URL, and float member and non-member prices.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class GoodsCollectionBean extends BBaseModel {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private long id;
        /**
         * Kept apart from id: the two are separate longs, and nothing here links them.
         */
        private long collectionId;
        private String title;
        private String imageUrl;
        private float memberPrice;
        private float unMemberPrice;

        public long getId() { return id; }
        public long getCollectionId() { return collectionId; }
        public String getTitle() { return title; }
        public String getImageUrl() { return imageUrl; }
        public float getMemberPrice() { return memberPrice; }
        public float getUnMemberPrice() { return unMemberPrice; }
    }
}
