/*
 * Holds one parsed list response: a status code, a message and a list of DataBean rows with
 * prices, score, address, coordinates and friend fields. The envelope has no setters, so its
 * fields can only be filled reflectively, the way a JSON parser such as Gson fills them.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.io.Serializable;
import java.util.List;

public class YzInfoListItem extends BBaseModel {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    /**
     * Serializable, so a row can be put into an Intent or Bundle extra whole. Every field is a
     * primitive or a String, so default serialization covers all of them.
     */
    public static class DataBean implements Serializable {
        private long id;
        private long feeScaleId;
        private int roomNumber;
        private String title;
        private String imagePath;
        private String detailAddress;
        private String shareUrl;
        private int livePerson;
        private int roomQuantity;
        private float memberPrice;
        private float unMemberPrice;
        private float score;
        private int customStatus;
        private long userCollectionId;
        private int friendType;
        private int friendLiveStatus;
        private double latitude;
        private double longitude;

        public long getId() { return id; }
        public long getFeeScaleId() { return feeScaleId; }
        public int getRoomNumber() { return roomNumber; }
        public String getTitle() { return title; }
        public String getImagePath() { return imagePath; }
        public String getDetailAddress() { return detailAddress; }
        public String getShareUrl() { return shareUrl; }
        public int getLivePerson() { return livePerson; }
        public int getRoomQuantity() { return roomQuantity; }
        public float getMemberPrice() { return memberPrice; }
        public float getUnMemberPrice() { return unMemberPrice; }
        public float getScore() { return score; }
        public int getCustomStatus() { return customStatus; }
        public long getUserCollectionId() { return userCollectionId; }
        /**
         * The only setter in the file, so userCollectionId is the one value that code can change
         * on a row after parsing. A row already in the list can be updated in place.
         */
        public void setUserCollectionId(long userCollectionId) { this.userCollectionId = userCollectionId; }
        public int getFriendType() { return friendType; }
        public int getFriendLiveStatus() { return friendLiveStatus; }
        public double getLatitude() { return latitude; }
        public double getLongitude() { return longitude; }
    }
}
