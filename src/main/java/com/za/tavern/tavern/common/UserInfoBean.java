/*
 * A holder with getters only. The top level carries code and message beside data. DataBean nests
 * the UserInfo profile next to the wallet, points and coupon figures, and a Quantity with the two
 * counts.
 */
package com.za.tavern.tavern.common;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

/**
 * Reply of the "mine" user info request: the profile with the user's wallet, points, coupons,
 * friend/fan counts and merchant status.
 */
public class UserInfoBean extends BBaseModel {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The fields carry no annotations, so a name-based parser fills them only when the JSON keys
     * match these exact names.
     */
    public static class DataBean {
        private UserInfo userInfo;
        /**
         * The amount is a float here, while UserInfo keeps its balance as a String.
         */
        private float account;
        private int integral;
        private int couponQuantity;
        private String phone;
        /** 1 for an approved merchant. */
        private int merchantStatus;
        /**
         * Null when the reply has no quantity object, so check it before reading the counts.
         */
        private Quantity quantity;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public float getAccount() {
            return account;
        }

        public int getIntegral() {
            return integral;
        }

        public int getCouponQuantity() {
            return couponQuantity;
        }

        public String getPhone() {
            return phone;
        }

        public int getMerchantStatus() {
            return merchantStatus;
        }

        public Quantity getQuantity() {
            return quantity;
        }
    }

    public static class Quantity {
        private int fansQuantity;
        private int friendQuantity;

        public int getFansQuantity() {
            return fansQuantity;
        }

        public int getFriendQuantity() {
            return friendQuantity;
        }
    }
}
