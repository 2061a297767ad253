/*
 * Holds a response whose data is a list of room entries, each with its own id, a feeScaleId, a
 * collectionId, a title, an image, two prices, and livePerson and roomQuantity counts. All fields
 * are read through getters only.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class RoomCollectionBean extends BBaseModel {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private long id;
        private long feeScaleId;
        private long collectionId;
        private String title;
        private String imagePath;
        /**
         * memberPrice and unMemberPrice are separate floats, both 0 when not set; nothing here
         * picks between them.
         */
        private float memberPrice;
        private float unMemberPrice;
        private int livePerson;
        private int roomQuantity;

        public long getId() { return id; }
        public long getFeeScaleId() { return feeScaleId; }
        public long getCollectionId() { return collectionId; }
        public String getTitle() { return title; }
        public String getImagePath() { return imagePath; }
        public float getMemberPrice() { return memberPrice; }
        public float getUnMemberPrice() { return unMemberPrice; }
        public int getLivePerson() { return livePerson; }
        public int getRoomQuantity() { return roomQuantity; }
    }
}
