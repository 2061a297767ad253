/*
 * Carries a result envelope of code, message and a list of DataEntity rows. Each row has several
 * text fields, one long id, four int counters and a publish date kept as text. Getters and setters
 * only move values in and out of fields, and no field depends on another.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class FriendTravelsBean extends BBaseModel {

    private int code;
    private String message;
    /**
     * Stays null until set. getData hands back the same list object that setData received.
     */
    private List<DataEntity> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * This is an inner class, not a static one, so an instance exists only with an enclosing
     * FriendTravelsBean, reached through a hidden reference.
     */
    public class DataEntity {

        private String coverImage;
        private String nickName;
        private String title;
        /**
         * travelsId is a long and is the only numeric id in the row; it reads 0 until set.
         */
        private long travelsId;
        private String headImage;
        /**
         * The four counters are int, so each tops out at 2147483647, and adding one more would
         * wrap to -2147483648. Unset, they read 0.
         */
        private int collectionNumber;
        private int seeNumber;
        private int likeNumber;
        private int commentNumber;
        private String headText;
        /**
         * Kept as text. Nothing here parses it, so its format is whatever the setter received.
         */
        private String publishDate;

        public void setCommentNumber(int commentNumber) {
            this.commentNumber = commentNumber;
        }

        public void setHeadText(String headText) {
            this.headText = headText;
        }

        public void setTravelsId(long travelsId) {
            this.travelsId = travelsId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setCollectionNumber(int collectionNumber) {
            this.collectionNumber = collectionNumber;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public void setSeeNumber(int seeNumber) {
            this.seeNumber = seeNumber;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setLikeNumber(int likeNumber) {
            this.likeNumber = likeNumber;
        }

        public int getCommentNumber() {
            return commentNumber;
        }

        public String getHeadText() {
            return headText;
        }

        public long getTravelsId() {
            return travelsId;
        }

        public String getNickName() {
            return nickName;
        }

        public int getCollectionNumber() {
            return collectionNumber;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public int getSeeNumber() {
            return seeNumber;
        }

        public String getTitle() {
            return title;
        }

        public int getLikeNumber() {
            return likeNumber;
        }
    }
}
