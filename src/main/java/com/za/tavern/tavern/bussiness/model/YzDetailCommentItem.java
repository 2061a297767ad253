/*
 * A reply bean for a listing's reviews: an overall float point, a review count and the reviews.
 * Each review has a nickname, head image, point, date as text, body text and a list of picture
 * objects. It is read-only through getters.
 */
package com.za.tavern.tavern.bussiness.model;

import java.util.List;

public class YzDetailCommentItem extends BBaseModel {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private float point;
        /**
         * Comes from the reply, not from comments.size(), so it can differ from the number of
         * reviews loaded.
         */
        private int commentNumber;
        private List<CommentsBean> comments;

        public float getPoint() { return point; }
        public int getCommentNumber() { return commentNumber; }
        public List<CommentsBean> getComments() { return comments; }

        public static class CommentsBean {
            private String nick_name;
            private String head_image;
            private float comment_point;
            private String comment_date;
            private String comment_text;
            /**
             * Each picture is an object holding a URL. ViewPagerActivity takes plain strings in
             * "imgList", so map these through getUrl() before passing them.
             */
            private List<CommentImageInfoBean> commentImageInfo;

            public String getNick_name() { return nick_name; }
            public String getHead_image() { return head_image; }
            public float getComment_point() { return comment_point; }
            public String getComment_date() { return comment_date; }
            public String getComment_text() { return comment_text; }
            public List<CommentImageInfoBean> getCommentImageInfo() { return commentImageInfo; }

            public static class CommentImageInfoBean {
                private String url;

                public String getUrl() { return url; }
            }
        }
    }
}
