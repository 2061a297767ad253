/*
 * Holds a coupon-list result made of an int code, a message and a list of DataEntity rows. Each
 * row carries two float amounts, a start and end time kept as text, a post name, a long id and
 * four int type values. Every accessor reads or writes one field with no checks, so values come
 * out exactly as they were set.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class CenterCouponBean extends BBaseModel {

    private int code;
    private String message;
    /**
     * Stays null on a fresh instance. setData keeps the caller's list itself rather than a copy,
     * so later edits to that list show through getData.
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
     * This is an inner class, not a static one, so each instance is tied to an enclosing
     * CenterCouponBean. From outside the class it is created as outer.new DataEntity().
     */
    public class DataEntity {

        /**
         * Both amounts are float, so 12345.67f is held as 12345.669921875, and exact equality
         * against a decimal value can fail.
         */
        private float amount;
        private String endTime;
        private long id;
        private float lowerLimitAmount;
        private String postName;
        private String startTime;
        private int type;

        /**
         * These three ints, like type, have no named constants here, so callers compare raw
         * numbers. An unset one reads 0.
         */
        private int vipUserType;
        private int bizType;
        private int flagType;

        public int getVipUserType() {
            return vipUserType;
        }

        public void setVipUserType(int vipUserType) {
            this.vipUserType = vipUserType;
        }

        public int getBizType() {
            return bizType;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public int getFlagType() {
            return flagType;
        }

        public void setFlagType(int flagType) {
            this.flagType = flagType;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public void setLowerLimitAmount(float lowerLimitAmount) {
            this.lowerLimitAmount = lowerLimitAmount;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setType(int type) {
            this.type = type;
        }

        public float getAmount() {
            return amount;
        }

        public float getLowerLimitAmount() {
            return lowerLimitAmount;
        }

        public String getPostName() {
            return postName;
        }

        public String getStartTime() {
            return startTime;
        }

        public long getId() {
            return id;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getType() {
            return type;
        }
    }
}
