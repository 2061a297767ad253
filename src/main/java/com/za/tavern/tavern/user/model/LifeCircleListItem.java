/*
 * Lists travel posts. Each DataBean carries a long travelsId, an int status, a title, a headText,
 * the author's nickname and avatar, a cover image, and int counts of views, comments and likes.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class LifeCircleListItem extends BBaseModel {
    private int code;
    private String message;
    /**
     * Returned as stored, so an empty reply can give null instead of an empty list.
     */
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private long travelsId;
        /**
         * A raw int with no named values here; callers compare it against the codes the reply
         * uses.
         */
        private int status;
        private String title;
        private String headText;
        private String nickName;
        private String headImage;
        private String coverImage;
        private int seeNumber;
        private int commentNumber;
        private int likeNumber;

        public long getTravelsId() { return travelsId; }
        public int getStatus() { return status; }
        public String getTitle() { return title; }
        public String getHeadText() { return headText; }
        public String getNickName() { return nickName; }
        public String getHeadImage() { return headImage; }
        public String getCoverImage() { return coverImage; }
        public int getSeeNumber() { return seeNumber; }
        public int getCommentNumber() { return commentNumber; }
        public int getLikeNumber() { return likeNumber; }
    }
}
