/*
 * Lists brief entries: each DataEntity has just a long id, a postName and a postHeadImage, the
 * same three fields that open MerchantBean's MerchantBasicInfoBean and OrderDetailItem's nested
 * MerchantBean.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class MoreYzListBean extends BBaseModel {
    private int code;
    private String message;
    private List<DataEntity> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataEntity> getData() { return data; }

    public static class DataEntity {
        private long id;
        private String postName;
        private String postHeadImage;

        public long getId() { return id; }
        public String getPostName() { return postName; }
        public String getPostHeadImage() { return postHeadImage; }
    }
}
