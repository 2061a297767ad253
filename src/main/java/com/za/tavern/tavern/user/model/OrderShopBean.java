/*
 * Carries a code, a message and a list of DataBean order rows. Each row has long ids, names and
 * image paths, a float price, status and type values, and several time fields. The bean and its
 * rows only store and return fields, and no value is derived from another. DataBean implements
 * Serializable, so a row can be written with Java object serialization, and its hidden reference
 * to the enclosing bean is part of what gets written.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.io.Serializable;
import java.util.List;

public class OrderShopBean extends BBaseModel {

    private int code;
    private String message;
    /**
     * This is null until setData runs, and the list is stored by reference rather than copied.
     */
    private List<DataBean> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Because this is a non-static inner class, serializing a row also follows its hidden
     * reference to the enclosing OrderShopBean. That object therefore becomes part of the written
     * object graph.
     */
    public class DataBean implements Serializable {

        private long goodsId;
        private String imagePath;
        private String merchantPostName;
        /**
         * type is a String here, unlike the int orderType below. The two are stored and read
         * separately.
         */
        private String type;
        private long userId;
        private long merchantId;
        /**
         * orderId is a long and orderNo is a String. Nothing ties them together, so each must be
         * set on its own.
         */
        private long orderId;
        /**
         * payDate is text, createTime, liveStartDate and liveEndDate are longs, and time is an
         * int. No member converts between these forms.
         */
        private String payDate;
        private long createTime;
        /**
         * price is a float, so 12345.67f is held as 12345.669921875. Equality with a decimal
         * amount, or a long run of sums, may differ in the low digits.
         */
        private float price;
        private String goodsName;
        /**
         * status and orderType are raw ints with no constants defined here. Unset, both read 0.
         */
        private int status;
        private String info;
        private int time;
        private String postHeadImage;
        private String postName;
        private String orderNo;
        private int orderType;
        /**
         * liveStartDate and liveEndDate are set separately, and nothing checks that the start is
         * not after the end.
         */
        private long liveStartDate;
        private long liveEndDate;

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setLiveStartDate(long liveStartDate) {
            this.liveStartDate = liveStartDate;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public void setMerchantPostName(String merchantPostName) {
            this.merchantPostName = merchantPostName;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setPostHeadImage(String postHeadImage) {
            this.postHeadImage = postHeadImage;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setMerchantId(long merchantId) {
            this.merchantId = merchantId;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setLiveEndDate(long liveEndDate) {
            this.liveEndDate = liveEndDate;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public long getLiveStartDate() {
            return liveStartDate;
        }

        public long getOrderId() {
            return orderId;
        }

        public String getMerchantPostName() {
            return merchantPostName;
        }

        public String getImagePath() {
            return imagePath;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public String getType() {
            return type;
        }

        public long getUserId() {
            return userId;
        }

        public String getPostHeadImage() {
            return postHeadImage;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getMerchantId() {
            return merchantId;
        }

        public float getPrice() {
            return price;
        }

        public String getPostName() {
            return postName;
        }

        public int getTime() {
            return time;
        }

        public long getLiveEndDate() {
            return liveEndDate;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getStatus() {
            return status;
        }

        public String getInfo() {
            return info;
        }

        public String getPayDate() {
            return payDate;
        }
    }
}
