/*
 * Lists travel posts in brief: each DataEntity has a long travelsId, a title, the author's
 * nickname and avatar, and a cover image string.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class MoreFxListBean extends BBaseModel {
    private int code;
    private String message;
    private List<DataEntity> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataEntity> getData() { return data; }

    public static class DataEntity {
        /**
         * Holds a subset of LifeCircleListItem.DataBean's fields, with no counts or status, so the
         * two types are not interchangeable.
         */
        private long travelsId;
        private String title;
        private String nickName;
        private String headImage;
        private String coverImage;

        public long getTravelsId() { return travelsId; }
        public String getTitle() { return title; }
        public String getNickName() { return nickName; }
        public String getHeadImage() { return headImage; }
        public String getCoverImage() { return coverImage; }
    }
}
