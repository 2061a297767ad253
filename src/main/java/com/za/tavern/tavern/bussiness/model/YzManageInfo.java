/*
 * A reply bean for a merchant's management overview: a coupon count and coupon list, the post's
 * name, description and head image, and the comment summary with each comment's merchant reply.
 * The coupons reuse the user package's ticket entries. It has only getters, so it is read as
 * parsed.
 */
package com.za.tavern.tavern.bussiness.model;

import com.za.tavern.tavern.user.model.YzTicketListBean;

import java.io.Serializable;
import java.util.List;

public class YzManageInfo extends BBaseModel {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Taken from the reply, separate from coupons.size().
         */
        private int couponNum;
        private PostDetailBean postDetail;
        private CommentInfoBean commentInfo;
        private List<YzTicketListBean.DataEntity> coupons;

        public int getCouponNum() { return couponNum; }
        public PostDetailBean getPostDetail() { return postDetail; }
        public CommentInfoBean getCommentInfo() { return commentInfo; }
        public List<YzTicketListBean.DataEntity> getCoupons() { return coupons; }

        /**
         * The only nested bean here that implements Serializable, so it can go into an Intent
         * extra by itself.
         */
        public static class PostDetailBean implements Serializable {
            private String postName;
            private String postDescription;
            private String postHeadImage;

            public String getPostName() { return postName; }
            public String getPostDescription() { return postDescription; }
            public String getPostHeadImage() { return postHeadImage; }
        }

        public static class CommentInfoBean {
            private float point;
            private List<CommentsBean> comments;

            public float getPoint() { return point; }
            public List<CommentsBean> getComments() { return comments; }

            public static class CommentsBean {
                /**
                 * A long id, the same type as the commentId that ReplayItem carries.
                 */
                private long id;
                private String nick_name;
                private String head_image;
                private float comment_point;
                private String comment_date;
                private String comment_text;
                /**
                 * The merchant's reply text. Gson leaves it null when the reply omits it.
                 */
                private String replyText;
                private List<CommentImageInfoBean> commentImageInfo;

                public long getId() { return id; }
                public String getNick_name() { return nick_name; }
                public String getHead_image() { return head_image; }
                public float getComment_point() { return comment_point; }
                public String getComment_date() { return comment_date; }
                public String getComment_text() { return comment_text; }
                public String getReplyText() { return replyText; }
                public List<CommentImageInfoBean> getCommentImageInfo() { return commentImageInfo; }

                public static class CommentImageInfoBean {
                    private String url;

                    public String getUrl() { return url; }
                }
            }
        }
    }
}
