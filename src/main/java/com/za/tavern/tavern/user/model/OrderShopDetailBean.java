/*
 * Holds one detailed result: code, message and a single DataEntity. That entity groups a
 * GoodsDetailEntity, a CommentEntity, a MerchantInfo, lists of GoodsTextEntity and ImageEntity, a
 * share URL and a collection id. A caller reaches each part through getData and then the matching
 * getter, and every part starts null until its setter runs. Every nested type is an inner class
 * that implements Serializable. Writing a DataEntity therefore also writes its non-null parts,
 * along with the hidden reference each one holds to its enclosing object.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.io.Serializable;
import java.util.List;

public class OrderShopDetailBean extends BBaseModel {

    private int code;
    /**
     * This is a single object and is null on a fresh bean. Chained calls such as
     * getData().getGoodsDetail() throw NullPointerException until setData has run.
     */
    private DataEntity data;
    private String message;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * This class is inner, non-static and Serializable, so its hidden reference to the
     * OrderShopDetailBean is serialized with it. From outside, it is built as outer.new
     * DataEntity().
     */
    public class DataEntity implements Serializable {

        private GoodsDetailEntity goodsDetail;
        private CommentEntity comment;
        /**
         * A long that reads 0 until set. Nothing here distinguishes that default from an id
         * actually received as 0.
         */
        private long userCollectionId;
        /**
         * Stored as plain text; no member parses it or checks that it is a URL.
         */
        private String shareUrl;
        private List<GoodsTextEntity> goodsText;
        private List<ImageEntity> image;
        /**
         * MerchantInfo sits beside GoodsDetailEntity rather than inside it, so merchant fields and
         * goods fields are reached by separate getters on DataEntity.
         */
        private  MerchantInfo merchantInfo;

        public MerchantInfo getMerchantInfo() {
            return merchantInfo;
        }

        public void setMerchantInfo(MerchantInfo merchantInfo) {
            this.merchantInfo = merchantInfo;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public void setUserCollectionId(long userCollectionId) {
            this.userCollectionId = userCollectionId;
        }

        public void setImage(List<ImageEntity> image) {
            this.image = image;
        }

        public void setComment(CommentEntity comment) {
            this.comment = comment;
        }

        public void setGoodsText(List<GoodsTextEntity> goodsText) {
            this.goodsText = goodsText;
        }

        public void setGoodsDetail(GoodsDetailEntity goodsDetail) {
            this.goodsDetail = goodsDetail;
        }

        public long getUserCollectionId() {
            return userCollectionId;
        }

        public List<ImageEntity> getImage() {
            return image;
        }

        public CommentEntity getComment() {
            return comment;
        }

        public List<GoodsTextEntity> getGoodsText() {
            return goodsText;
        }

        public GoodsDetailEntity getGoodsDetail() {
            return goodsDetail;
        }

        /**
         * An inner class of DataEntity, so it is created from a DataEntity instance: entity.new
         * ImageEntity().
         */
        public class ImageEntity implements Serializable {

            /**
             * imagePath and coverImage are two separate strings, and either can be null on its
             * own.
             */
            private String imagePath;
            private String coverImage;
            /**
             * id is an int here, while every other id field in these classes is a long, so a value
             * above 2147483647 cannot be stored. type is also an int, with no constants defined.
             */
            private int id;
            private int type;

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public void setCoverImage(String coverImage) {
                this.coverImage = coverImage;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getImagePath() {
                return imagePath;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }
        }

        /**
         * Holds comment text fields alongside size and totalScore. DataEntity keeps one
         * CommentEntity, not a list of them.
         */
        public class CommentEntity implements Serializable {

            /**
             * images is kept by reference and may be null. It is separate from size, so calling
             * setImages with three strings leaves getSize at whatever was last set, which is 0 by
             * default.
             */
            private List<String> images;
            private int size;
            /**
             * totalScore is a float and commentPoint is an int. Nothing here relates them or
             * limits their range.
             */
            private float totalScore;
            private String headImage;
            private String nickName;
            /**
             * parentId reads 0 until set. friendStatus is a raw int with no constants defined
             * here.
             */
            private long parentId;
            private String commentText;
            private int commentPoint;
            /**
             * commentDate is kept as text, and nothing here parses it.
             */
            private String commentDate;
            private int friendStatus;

            public String getHeadImage() {
                return headImage;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public long getParentId() {
                return parentId;
            }

            public void setParentId(long parentId) {
                this.parentId = parentId;
            }

            public String getCommentText() {
                return commentText;
            }

            public void setCommentText(String commentText) {
                this.commentText = commentText;
            }

            public int getCommentPoint() {
                return commentPoint;
            }

            public void setCommentPoint(int commentPoint) {
                this.commentPoint = commentPoint;
            }

            public String getCommentDate() {
                return commentDate;
            }

            public void setCommentDate(String commentDate) {
                this.commentDate = commentDate;
            }

            public int getFriendStatus() {
                return friendStatus;
            }

            public void setFriendStatus(int friendStatus) {
                this.friendStatus = friendStatus;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public void setTotalScore(float totalScore) {
                this.totalScore = totalScore;
            }

            public List<String> getImages() {
                return images;
            }

            public int getSize() {
                return size;
            }

            public float getTotalScore() {
                return totalScore;
            }
        }

        /**
         * An entry of the goodsText list holding a remark, an int type and a url string, each
         * stored independently. The list keeps whatever order setGoodsText received.
         */
        public class GoodsTextEntity implements Serializable {

            private String remark;
            private int type;
            private String url;

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getRemark() {
                return remark;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * Holds long ids and two float prices. memberPrice and unMemberPrice are independent, and
         * 12345.67f is held as 12345.669921875, so exact comparison with a decimal value can fail.
         */
        public class GoodsDetailEntity implements Serializable {

            /**
             * This merchantId and MerchantInfo.id are stored separately, and nothing checks that
             * they agree.
             */
            private long merchantId;
            private float memberPrice;
            private long feeScaleId;
            private long id;
            private String title;
            private float unMemberPrice;

            public void setMerchantId(long merchantId) {
                this.merchantId = merchantId;
            }

            public void setMemberPrice(float memberPrice) {
                this.memberPrice = memberPrice;
            }

            public void setFeeScaleId(long feeScaleId) {
                this.feeScaleId = feeScaleId;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUnMemberPrice(float unMemberPrice) {
                this.unMemberPrice = unMemberPrice;
            }

            public long getMerchantId() {
                return merchantId;
            }

            public float getMemberPrice() {
                return memberPrice;
            }

            public long getFeeScaleId() {
                return feeScaleId;
            }

            public long getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public float getUnMemberPrice() {
                return unMemberPrice;
            }
        }
        /**
         * An inner Serializable class of DataEntity. Its type is a String, while ImageEntity and
         * GoodsTextEntity use int types.
         */
        public class MerchantInfo implements Serializable{

            private String postHeadImage;
            private long id;
            private String postName;
            private String type;
            /**
             * This size is an int separate from CommentEntity.size, and totalScore and total are
             * two separate floats. None is computed from the others, so a caller must set each
             * one.
             */
            private int size;
            private float totalScore;
            private float total;
            /**
             * merchantRecommendIndexSize is a plain int that reads 0 until set. No list in these
             * classes is counted to produce it.
             */
            private int merchantRecommendIndexSize;

            public String getPostName() {
                return postName;
            }

            public void setPostName(String postName) {
                this.postName = postName;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getPostHeadImage() {
                return postHeadImage;
            }

            public void setPostHeadImage(String postHeadImage) {
                this.postHeadImage = postHeadImage;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getSize() {
                return size;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public float getTotalScore() {
                return totalScore;
            }

            public void setTotalScore(float totalScore) {
                this.totalScore = totalScore;
            }

            public float getTotal() {
                return total;
            }

            public void setTotal(float total) {
                this.total = total;
            }

            public int getMerchantRecommendIndexSize() {
                return merchantRecommendIndexSize;
            }

            public void setMerchantRecommendIndexSize(int merchantRecommendIndexSize) {
                this.merchantRecommendIndexSize = merchantRecommendIndexSize;
            }
        }
    }
}
