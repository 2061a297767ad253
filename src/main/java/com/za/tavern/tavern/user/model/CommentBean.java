/*
 * Models a comment list reply: code, message and DataBean rows. Each row has an int type, a long
 * source id, the author's name and avatar, date and text as strings, a float score and a list of
 * image strings.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class CommentBean extends BBaseModel {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int type;
        private long sourceId;
        private String name;
        private String headImage;
        private String commentDate;
        private String commentText;
        private float commentPoint;
        /**
         * Handed out as stored, so a comment without pictures may give null instead of an empty
         * list; check it before iterating.
         */
        private List<String> images;

        public int getType() { return type; }
        public long getSourceId() { return sourceId; }
        public String getName() { return name; }
        public String getHeadImage() { return headImage; }
        public String getCommentDate() { return commentDate; }
        public String getCommentText() { return commentText; }
        public float getCommentPoint() { return commentPoint; }
        public List<String> getImages() { return images; }
    }
}
