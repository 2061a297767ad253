/*
 * Holds a reply to a comment: the merchant id, the comment id and the reply text. It has only
 * setters and does not extend BBaseModel, so it is only written through this class.
 */
package com.za.tavern.tavern.bussiness.model;

public class ReplayItem {
    private long merchantId;
    private long commentId;
    private String replyText;

    public void setMerchantId(long merchantId) { this.merchantId = merchantId; }
    public void setCommentId(long commentId) { this.commentId = commentId; }
    public void setReplyText(String replyText) { this.replyText = replyText; }
}
