/*
 * Holds a response whose data is one record of four strings: a title, a nickName, a headImage and
 * a coverImage. It has no list of content blocks, unlike TravelNoteContentItem.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

public class TravelNoteContentBasic extends BBaseModel {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String title;
        private String nickName;
        private String headImage;
        private String coverImage;

        public String getTitle() { return title; }
        public String getNickName() { return nickName; }
        public String getHeadImage() { return headImage; }
        public String getCoverImage() { return coverImage; }
    }
}
