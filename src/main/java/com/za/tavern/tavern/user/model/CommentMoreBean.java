/*
 * Models a detailed comment reply: one DataEntity holding a float total score and a list of
 * CommentEntity rows. Each row carries author fields, text, a score, images, a friend status and
 * its own list of ChildListEntity replies, which hold text only. friendStatus is the one field
 * with a setter, so it can be changed in place after loading while every other value stays as
 * read.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class CommentMoreBean extends BBaseModel {
    private int code;
    private String message;
    private DataEntity data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public DataEntity getData() { return data; }

    public static class DataEntity {
        private float totalScore;
        private List<CommentEntity> comment;

        public float getTotalScore() { return totalScore; }
        public List<CommentEntity> getComment() { return comment; }

        public static class CommentEntity {
            private long friendId;
            private String nickName;
            private String headImage;
            private String commentDate;
            private String commentText;
            private float commentPoint;
            private int friendStatus;
            private List<String> images;
            /**
             * Nesting stops at one level: ChildListEntity holds only text and has no child list of
             * its own.
             */
            private List<ChildListEntity> childList;

            public long getFriendId() { return friendId; }
            public String getNickName() { return nickName; }
            public String getHeadImage() { return headImage; }
            public String getCommentDate() { return commentDate; }
            public String getCommentText() { return commentText; }
            public float getCommentPoint() { return commentPoint; }
            public int getFriendStatus() { return friendStatus; }
            /**
             * Writes straight to the field with no range check, so any int is accepted.
             */
            public void setFriendStatus(int friendStatus) { this.friendStatus = friendStatus; }
            public List<String> getImages() { return images; }
            public List<ChildListEntity> getChildList() { return childList; }

            public static class ChildListEntity {
                private String commentText;

                public String getCommentText() { return commentText; }
            }
        }
    }
}
