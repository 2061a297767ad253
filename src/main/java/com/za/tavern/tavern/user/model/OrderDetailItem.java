/*
 * Models one order's detail reply. Its DataBean has a string orderId and an int
 * merchantConfirmMaxTime, single nested LiveInfoBean, OrderDetailBean, MerchantBean, RefundBean
 * and CouponBean objects, and lists of CustomBean, LivePersonInfoBean and TradeBean entries. Every
 * nested type is a static class implementing Serializable, so the DataBean graph can go through
 * Java serialization as long as the runtime list classes serialize too. All values are read-only
 * through getters.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.io.Serializable;
import java.util.List;

public class OrderDetailItem extends BBaseModel {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        /**
         * orderId is a String while the other ids in this reply are longs, so compare it as text.
         */
        private String orderId;
        private int merchantConfirmMaxTime;
        private LiveInfoBean liveInfo;
        private OrderDetailBean orderDetail;
        /**
         * Refers to the nested OrderDetailItem.DataBean.MerchantBean, which inside DataBean
         * shadows this package's top-level MerchantBean; the two are different types with
         * different fields.
         */
        private MerchantBean merchant;
        private RefundBean refund;
        private CouponBean coupon;
        /**
         * All three lists are returned as stored, so each may be null when the reply has no
         * entries; guard before iterating.
         */
        private List<CustomBean> custom;
        private List<LivePersonInfoBean> livePersonInfo;
        private List<TradeBean> trade;

        public String getOrderId() { return orderId; }
        public int getMerchantConfirmMaxTime() { return merchantConfirmMaxTime; }
        public LiveInfoBean getLiveInfo() { return liveInfo; }
        public OrderDetailBean getOrderDetail() { return orderDetail; }
        public MerchantBean getMerchant() { return merchant; }
        public RefundBean getRefund() { return refund; }
        public CouponBean getCoupon() { return coupon; }
        public List<CustomBean> getCustom() { return custom; }
        public List<LivePersonInfoBean> getLivePersonInfo() { return livePersonInfo; }
        public List<TradeBean> getTrade() { return trade; }

        public static class LiveInfoBean implements Serializable {
            private int status;
            private String orderNo;
            /**
             * A float taken as given; nothing here recomputes it from the room price, the custom
             * extras or the coupon amount.
             */
            private float totalPrice;
            private String contactPerson;
            private String contactPhone;
            /**
             * Start and end are longs, unlike the String createTime in TradeBean, and nothing here
             * states their unit or converts them.
             */
            private long liveStartDate;
            private long liveEndDate;
            private String leaveMessage;

            public int getStatus() { return status; }
            public String getOrderNo() { return orderNo; }
            public float getTotalPrice() { return totalPrice; }
            public String getContactPerson() { return contactPerson; }
            public String getContactPhone() { return contactPhone; }
            public long getLiveStartDate() { return liveStartDate; }
            public long getLiveEndDate() { return liveEndDate; }
            public String getLeaveMessage() { return leaveMessage; }
        }

        public static class OrderDetailBean implements Serializable {
            private long postRoomId;
            private String postRoomName;
            private String imagePath;
            /**
             * This entry's own float, separate from LiveInfoBean's totalPrice.
             */
            private float price;

            public long getPostRoomId() { return postRoomId; }
            public String getPostRoomName() { return postRoomName; }
            public String getImagePath() { return imagePath; }
            public float getPrice() { return price; }
        }

        public static class MerchantBean implements Serializable {
            private long id;
            private String postName;
            private String postHeadImage;

            public long getId() { return id; }
            public String getPostName() { return postName; }
            public String getPostHeadImage() { return postHeadImage; }
        }

        public static class RefundBean implements Serializable {
            /**
             * refundReson and refuseReson are separate strings, and either may be null.
             */
            private String refundReson;
            private String refuseReson;
            private long refundDate;

            public String getRefundReson() { return refundReson; }
            public String getRefuseReson() { return refuseReson; }
            public long getRefundDate() { return refundDate; }
        }

        public static class CouponBean implements Serializable {
            private float amount;
            /**
             * flagType is a raw int kept beside amount; nothing here applies the amount to any
             * price.
             */
            private int flagType;

            public float getAmount() { return amount; }
            public int getFlagType() { return flagType; }
        }

        public static class CustomBean implements Serializable {
            private String name;
            private String imagePath;
            private float price;

            public String getName() { return name; }
            public String getImagePath() { return imagePath; }
            public float getPrice() { return price; }
        }

        public static class LivePersonInfoBean implements Serializable {
            private String name;
            /**
             * Kept as a plain String and returned unchanged by its getter.
             */
            private String idCard;

            public String getName() { return name; }
            public String getIdCard() { return idCard; }
        }

        /**
         * Each trade entry pairs an int status with a createTime string; the list order is
         * whatever the reply gave.
         */
        public static class TradeBean implements Serializable {
            private int status;
            private String createTime;

            public int getStatus() { return status; }
            public String getCreateTime() { return createTime; }
        }
    }
}
