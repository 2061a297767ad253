/*
 * Models a coupon list reply. Each DataBean pairs a long id and a name with two int codes, type
 * and couponType, a float amount, a float lowerLimitAmount, and start and end times kept as
 * strings.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class CouponModel extends BBaseModel {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private long id;
        private String name;
        private int type;
        private int couponType;
        private float amount;
        private float lowerLimitAmount;
        /**
         * Times stay as the strings received; nothing here parses them, so any ordering or expiry
         * check must parse them first.
         */
        private String startTime;
        private String endTime;

        public long getId() { return id; }
        public String getName() { return name; }
        public int getType() { return type; }
        public int getCouponType() { return couponType; }
        public float getAmount() { return amount; }
        public float getLowerLimitAmount() { return lowerLimitAmount; }
        public String getStartTime() { return startTime; }
        public String getEndTime() { return endTime; }
    }
}
