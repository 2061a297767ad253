/*
 * Models a response whose payload nests twice: the outer data field is a DataBeanX, which wraps
 * the list of entries, so callers reach an entry through getData().getData().get(i). Every field
 * has only a getter, so values come from something outside the class that writes private fields.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class QueryMineTravels extends BBaseModel {
    private int code;
    private String message;
    private DataBeanX data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public DataBeanX getData() { return data; }

    /**
     * Wraps only the list. If nothing sets it, getData() here returns null rather than an empty
     * list, so check it before iterating.
     */
    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() { return data; }

        public static class DataBean {
            private long travelsId;
            private String title;
            private String coverImage;
            private String updateTime;
            private String publishDate;
            private int commentNumber;
            private int seeNumber;

            public long getTravelsId() { return travelsId; }
            public String getTitle() { return title; }
            public String getCoverImage() { return coverImage; }
            public String getUpdateTime() { return updateTime; }
            public String getPublishDate() { return publishDate; }
            public int getCommentNumber() { return commentNumber; }
            public int getSeeNumber() { return seeNumber; }
        }
    }
}
