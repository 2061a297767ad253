/*
 * Lists collected travel posts. Each DataBean holds a long travelsId and a separate long
 * collectionId, a title, the author's nickname and avatar, a cover image, a publish date string,
 * and int counts of views, comments and likes. All fields are read through getters only, with no
 * setters.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class LifeCircleCollectionBean extends BBaseModel {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private long travelsId;
        private long collectionId;
        private String title;
        private String nickName;
        private String headImage;
        private String coverImage;
        private String publishDate;
        /**
         * The three counts are ints that read 0 when missing, which is indistinguishable from a
         * post with no views, comments or likes.
         */
        private int seeNumber;
        private int commentNumber;
        private int likeNumber;

        public long getTravelsId() { return travelsId; }
        public long getCollectionId() { return collectionId; }
        public String getTitle() { return title; }
        public String getNickName() { return nickName; }
        public String getHeadImage() { return headImage; }
        public String getCoverImage() { return coverImage; }
        public String getPublishDate() { return publishDate; }
        public int getSeeNumber() { return seeNumber; }
        public int getCommentNumber() { return commentNumber; }
        public int getLikeNumber() { return likeNumber; }
    }
}
