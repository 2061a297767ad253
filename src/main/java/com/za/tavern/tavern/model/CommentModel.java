/*
 * One top-level comment with its author's name, avatar and member flag, the date and text, a
 * friend flag and the nested replies. ChildBean keeps only the fields a reply shows.
 */
package com.za.tavern.tavern.model;

import java.util.List;

public class CommentModel {
    private long parentId;
    private long commentUserId;
    private String nickName;
    private String headImage;
    private int vipStatus;
    private String commentDate;
    private String commentText;
    private int friendStatus;
    /**
     * Replies nest one level only, since ChildBean has no list of its own.
     */
    private List<ChildBean> childrenList;

    public long getParentId() { return parentId; }
    public long getCommentUserId() { return commentUserId; }
    public String getNickName() { return nickName; }
    public String getHeadImage() { return headImage; }
    public int getVipStatus() { return vipStatus; }
    public String getCommentDate() { return commentDate; }
    public String getCommentText() { return commentText; }
    public int getFriendStatus() { return friendStatus; }
    /**
     * The only setter, so a screen can flip the friend flag in place after following someone,
     * without fetching the comment again.
     */
    public void setFriendStatus(int friendStatus) { this.friendStatus = friendStatus; }
    public List<ChildBean> getChildrenList() { return childrenList; }

    public static class ChildBean {
        private String nickName;
        private String headImage;
        private int vipStatus;
        private String commentText;

        public String getNickName() { return nickName; }
        public String getHeadImage() { return headImage; }
        public int getVipStatus() { return vipStatus; }
        public String getCommentText() { return commentText; }
    }
}
