/*
 * Holds per-day prices: each DataBean gives a start date string with separate float member and
 * non-member prices, and the wrapper adds code and message; there are no setters.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class DailyPriceBean extends BBaseModel {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String startDate;
        private float memberPrice;
        private float unMemberPrice;

        public String getStartDate() { return startDate; }
        public float getMemberPrice() { return memberPrice; }
        public float getUnMemberPrice() { return unMemberPrice; }
    }
}
