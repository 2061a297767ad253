/*
 * Reply with coupons nested twice: the top-level data is an object whose own data field holds the
 * list. Each coupon has its merchant, a name, an amount, a lower limit, its start and end times,
 * and two type ints.
 */
package com.za.tavern.tavern.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class TicketCouponListBean extends BBaseModel {
    private int code;
    private String message;
    /**
     * Reaching the list takes getData().getData(), and either level may be null.
     */
    private DataEntity data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public DataEntity getData() { return data; }

    public static class DataEntity {
        private List<DataBean> data;

        public List<DataBean> getData() { return data; }

        public static class DataBean {
            private long merchantId;
            private String couponName;
            /**
             * Both figures are floats, so compare them with some tolerance rather than with ==.
             */
            private float amount;
            private float lowerLimitAmount;
            private String startTime;
            private String endTime;
            private int bizType;
            private int vipUserType;

            public long getMerchantId() { return merchantId; }
            public String getCouponName() { return couponName; }
            public float getAmount() { return amount; }
            public float getLowerLimitAmount() { return lowerLimitAmount; }
            public String getStartTime() { return startTime; }
            public String getEndTime() { return endTime; }
            public int getBizType() { return bizType; }
            public int getVipUserType() { return vipUserType; }
        }
    }
}
