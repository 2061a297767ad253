/*
 * Wraps a banner list reply: code and message plus DataEntity items that pair an int type and a
 * long bizId with an image URL and a link URL, all read through getters only.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class BannerItem extends BBaseModel {
    private int code;
    private String message;
    private List<DataEntity> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataEntity> getData() { return data; }

    public static class DataEntity {
        private int type;
        private long bizId;
        private String imgUrl;
        private String netUrl;

        public int getType() { return type; }
        public long getBizId() { return bizId; }
        public String getImgUrl() { return imgUrl; }
        public String getNetUrl() { return netUrl; }
    }
}
