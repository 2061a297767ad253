/*
 * Models the response for a shop's landing data: a code and message envelope around a DataEntity
 * with five lists. The lists hold new goods, recommended goods, friend purchases, goods classes
 * and banners, each with its own entity type. Several types repeat the id, title, image and two
 * price fields, sometimes under differently styled names, so code that shows items from more than
 * one list must map each type separately. Unlike the order and attribute beans, none of these
 * nested classes implements Serializable, and all are non-static inner classes.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class ShopQueryBean extends BBaseModel {

    /**
     * code defaults to 0 and message to null until they are set.
     */
    private int code;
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
     * All five lists are null until set and may be empty. Check each one before binding it, since
     * one list can be present while another is null.
     */
    public class DataEntity {
        private List<NewGoodsEntity> newGoods;
        private List<RecommendGoodsEntity> recommendGoods;
        private List<FriendBuyListEntity> friendBuyList;
        private List<GoodsClassEntity> goodsClass;
        private List<BannerEntity> banner;

        public void setNewGoods(List<NewGoodsEntity> newGoods) {
            this.newGoods = newGoods;
        }

        public void setRecommendGoods(List<RecommendGoodsEntity> recommendGoods) {
            this.recommendGoods = recommendGoods;
        }

        public void setFriendBuyList(List<FriendBuyListEntity> friendBuyList) {
            this.friendBuyList = friendBuyList;
        }

        public void setGoodsClass(List<GoodsClassEntity> goodsClass) {
            this.goodsClass = goodsClass;
        }

        public void setBanner(List<BannerEntity> banner) {
            this.banner = banner;
        }

        public List<NewGoodsEntity> getNewGoods() {
            return newGoods;
        }

        public List<RecommendGoodsEntity> getRecommendGoods() {
            return recommendGoods;
        }

        public List<FriendBuyListEntity> getFriendBuyList() {
            return friendBuyList;
        }

        public List<GoodsClassEntity> getGoodsClass() {
            return goodsClass;
        }

        public List<BannerEntity> getBanner() {
            return banner;
        }

        /**
         * This entity carries goodsClassId and feeScaleId, which FriendBuyListEntity does not, and
         * names its merchant field merchantId.
         */
        public class NewGoodsEntity {
            /**
             * Both prices are float, so a value such as 9.9 is held as about 9.8999996. Format it
             * to a fixed number of decimals for display.
             */
            private float memberPrice;
            private long merchantId;
            private long id;
            private String imageUrl;
            private String title;
            private long goodsClassId;
            private float unMemberPrice;
            /**
             * feeScaleId is a long that defaults to 0 when unset, and nothing in this class reads
             * it.
             */
            private long feeScaleId;
            public long getGoodsClassId() {
                return goodsClassId;
            }

            public void setGoodsClassId(long goodsClassId) {
                this.goodsClassId = goodsClassId;
            }

            public long getFeeScaleId() {
                return feeScaleId;
            }

            public void setFeeScaleId(long feeScaleId) {
                this.feeScaleId = feeScaleId;
            }

            public float getUnMemberPrice() {
                return unMemberPrice;
            }

            public void setUnMemberPrice(float unMemberPrice) {
                this.unMemberPrice = unMemberPrice;
            }

            public void setMemberPrice(float memberPrice) {
                this.memberPrice = memberPrice;
            }

            public void setMerchantId(long merchantId) {
                this.merchantId = merchantId;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public float getMemberPrice() {
                return memberPrice;
            }

            public long getMerchantId() {
                return merchantId;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public long getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * This entity uses snake_case for merchant_id and create_time, so its accessors are
         * getMerchant_id and getCreate_time, not the camelCase names the other entities use.
         */
        public class RecommendGoodsEntity {
            private float memberPrice;
            private long merchant_id;
            /**
             * create_time is a long, not a String like TradeEntity.createTime in
             * ShopOrderDetailBean, so the two cannot be compared without a conversion.
             */
            private long create_time;
            /**
             * The entity holds both its own id and a goodsId as separate longs, so code that opens
             * a goods item must pick the one it needs.
             */
            private long id;
            private String imageUrl;
            /**
             * seq is a double stored as given. Nothing here sorts the list by it, so the list
             * keeps the order it was set with.
             */
            private double seq;
            private String title;
            private long goodsId;
            private long goodsClassId;
            private float unMemberPrice;

            public long getGoodsClassId() {
                return goodsClassId;
            }

            public void setGoodsClassId(long goodsClassId) {
                this.goodsClassId = goodsClassId;
            }

            public long getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(long goodsId) {
                this.goodsId = goodsId;
            }

            public float getUnMemberPrice() {
                return unMemberPrice;
            }

            public void setUnMemberPrice(float unMemberPrice) {
                this.unMemberPrice = unMemberPrice;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }

            public void setMemberPrice(float memberPrice) {
                this.memberPrice = memberPrice;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setMerchant_id(long merchant_id) {
                this.merchant_id = merchant_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setSeq(double seq) {
                this.seq = seq;
            }

            public long getCreate_time() {
                return create_time;
            }

            public float getMemberPrice() {
                return memberPrice;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public long getId() {
                return id;
            }

            public long getMerchant_id() {
                return merchant_id;
            }

            public String getTitle() {
                return title;
            }

            public double getSeq() {
                return seq;
            }
        }

        /**
         * This entity has an int status, 0 when unset, which NewGoodsEntity and
         * RecommendGoodsEntity lack; its prices are float like the others.
         */
        public class FriendBuyListEntity {
            private String imageUrl;
            private long id;
            private long merchantId;
            private String title;
            private int status;
            private float memberPrice;
            private float unMemberPrice;

            public float getUnMemberPrice() {
                return unMemberPrice;
            }

            public void setUnMemberPrice(float unMemberPrice) {
                this.unMemberPrice = unMemberPrice;
            }

            public void setMemberPrice(float memberPrice) {
                this.memberPrice = memberPrice;
            }

            public void setMerchantId(long merchantId) {
                this.merchantId = merchantId;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public float getMemberPrice() {
                return memberPrice;
            }

            public long getMerchantId() {
                return merchantId;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public long getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getStatus() {
                return status;
            }
        }

        /**
         * Holds only id, className and imageUrl. The id is a long that reads 0 when unset, and
         * both Strings may be null.
         */
        public class GoodsClassEntity {
            private String imageUrl;
            private String className;
            private long id;

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getClassName() {
                return className;
            }

            public long getId() {
                return id;
            }
        }

        /**
         * This entity has no id field of its own. bizId is a long that reads 0 when unset, and
         * imageUrl may be null.
         */
        public class BannerEntity {

            private long bizId;
            private String imageUrl;

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setBizId(long bizId) {
                this.bizId = bizId;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public long getBizId() {
                return bizId;
            }
        }
    }
}
