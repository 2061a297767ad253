/*
 * Reply listing products. Each has a title, an image URL and a member price held as a float.
 */
package com.za.tavern.tavern.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class MoreSpListBean extends BBaseModel {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String title;
        private String imageUrl;
        private float memberPrice;

        public String getTitle() { return title; }
        public String getImageUrl() { return imageUrl; }
        public float getMemberPrice() { return memberPrice; }
    }
}
