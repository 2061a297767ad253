/*
 * Lists launch adverts: each DataBean has an int imageType, an image URL and an advert URL, under
 * the reply's code and message.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class LuanchAdverBean extends BBaseModel {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        /**
         * A raw int; nothing here maps it to named kinds.
         */
        private int imageType;
        private String onImageUrl;
        private String advertUrl;

        public int getImageType() { return imageType; }
        public String getOnImageUrl() { return onImageUrl; }
        public String getAdvertUrl() { return advertUrl; }
    }
}
