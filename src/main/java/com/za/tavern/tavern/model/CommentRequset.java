/*
 * Outgoing comment body that is built through setters only. All ids and the score are Strings, and
 * the image list carries paths.
 */
package com.za.tavern.tavern.model;

import java.util.List;

public class CommentRequset {
    private String type;
    private String commentUserId;
    private String commentText;
    /**
     * A String rather than a number, so the caller formats the score before setting it.
     */
    private String commentPoint;
    private String parentId;
    private String sourceId;
    private String orderId;
    /**
     * Left null when not set, so a serializer that skips nulls sends no key at all.
     */
    private List<String> imagePathList;

    public void setType(String type) { this.type = type; }
    public void setCommentUserId(String commentUserId) { this.commentUserId = commentUserId; }
    public void setCommentText(String commentText) { this.commentText = commentText; }
    public void setCommentPoint(String commentPoint) { this.commentPoint = commentPoint; }
    public void setParentId(String parentId) { this.parentId = parentId; }
    public void setSourceId(String sourceId) { this.sourceId = sourceId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public void setImagePathList(List<String> imagePathList) { this.imagePathList = imagePathList; }
}
