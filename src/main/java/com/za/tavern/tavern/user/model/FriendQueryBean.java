/*
 * Wraps a result of code, message and a list of DataEntity rows. Each row holds six long ids, two
 * float prices, a title, an image path, an int status and a seq string. The outer class and its
 * rows are plain get/set holders with no logic between them, and nothing is computed or checked
 * when a value is stored or read.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class FriendQueryBean extends BBaseModel {

    private int code;
    private String message;
    /**
     * This is null until setData is called, so a caller must check it before iterating. The list
     * passed in is kept by reference.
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
     * This is a non-static inner class, so every row holds a hidden reference to the
     * FriendQueryBean that created it. Outside the class, a row can only be built through an outer
     * instance.
     */
    public class DataEntity {

        /**
         * Unlike the other fields, this one is named with an underscore, and its accessors keep
         * it. A JavaBeans-style lookup therefore sees the property as create_time rather than
         * createTime.
         */
        private long create_time;
        private long feeScaleId;
        private long goodsClassId;
        private long goodsId;
        private long goodsSkuId;
        /**
         * The six id fields are long, so an id up to 9223372036854775807 fits. An unset one reads
         * 0, which a caller cannot tell apart from a real 0.
         */
        private long id;
        private String imageUrl;
        private float memberPrice;
        private long merchantId;
        private String title;
        private float unMemberPrice;
        private int status;
        /**
         * seq is a String, so ordering rows by it is textual: "10" sorts before "9".
         */
        private String seq;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setMerchantId(long merchantId) {
            this.merchantId = merchantId;
        }

        public void setMemberPrice(float memberPrice) {
            this.memberPrice = memberPrice;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setFeeScaleId(long feeScaleId) {
            this.feeScaleId = feeScaleId;
        }

        public void setGoodsSkuId(long goodsSkuId) {
            this.goodsSkuId = goodsSkuId;
        }

        public void setGoodsClassId(long goodsClassId) {
            this.goodsClassId = goodsClassId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUnMemberPrice(float unMemberPrice) {
            this.unMemberPrice = unMemberPrice;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        public long getCreate_time() {
            return create_time;
        }

        public long getMerchantId() {
            return merchantId;
        }

        public float getMemberPrice() {
            return memberPrice;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public long getFeeScaleId() {
            return feeScaleId;
        }

        public long getGoodsSkuId() {
            return goodsSkuId;
        }

        public long getGoodsClassId() {
            return goodsClassId;
        }

        public String getTitle() {
            return title;
        }

        public float getUnMemberPrice() {
            return unMemberPrice;
        }

        public String getSeq() {
            return seq;
        }
    }
}
