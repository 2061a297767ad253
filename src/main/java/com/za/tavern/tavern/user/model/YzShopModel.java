/*
 * Holds one parsed list response: a status code, a message and a list of DataBean rows, each with
 * ids, a title, an image URL and member and non-member prices. Fields have getters only and are
 * filled reflectively when JSON is parsed.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class YzShopModel extends BBaseModel {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    /**
     * Not Serializable, unlike the rows of the other list models.
     */
    public static class DataBean {
        private long id;
        private long merchantId;
        private String title;
        private String imageUrl;
        private float memberPrice;
        private float unMemberPrice;

        public long getId() { return id; }
        public long getMerchantId() { return merchantId; }
        public String getTitle() { return title; }
        public String getImageUrl() { return imageUrl; }
        public float getMemberPrice() { return memberPrice; }
        public float getUnMemberPrice() { return unMemberPrice; }
    }
}
