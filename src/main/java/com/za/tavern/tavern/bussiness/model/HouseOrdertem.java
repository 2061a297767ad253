/*
 * A reply bean for a house's booking rules: the workday and holiday prices as text, a guest limit,
 * a minimum and maximum stay in days, the current reservation time, a check-in window given as two
 * texts, a check-out time, and a list of selectable cancellation notes. The prices, guest limit,
 * stay limits and each note's isSelected have setters, so a form can edit them in place. The times
 * are read-only.
 */
package com.za.tavern.tavern.bussiness.model;

import java.util.List;

public class HouseOrdertem extends BBaseModel {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * The prices are Strings. Parse them before any arithmetic, since absent or empty text can
         * make the parse fail.
         */
        private String workPrice;
        private String holidayPrice;
        private int housePersonNumber;
        /**
         * Both limits are ints and default to 0 when omitted. Nothing here checks that the minimum
         * is no larger than the maximum.
         */
        private int minReserveDay;
        private int maxReserveDay;
        private String nowReserveTime;
        /**
         * The start and end of the check-in window are kept as text, unparsed.
         */
        private String checkInTimeFront;
        private String checkInTimeBehind;
        private String checkOutTime;
        private List<UbscribeCommentsBean> ubscribeComments;

        public String getWorkPrice() { return workPrice; }
        public void setWorkPrice(String workPrice) { this.workPrice = workPrice; }
        public String getHolidayPrice() { return holidayPrice; }
        public void setHolidayPrice(String holidayPrice) { this.holidayPrice = holidayPrice; }
        public int getHousePersonNumber() { return housePersonNumber; }
        public void setHousePersonNumber(int housePersonNumber) { this.housePersonNumber = housePersonNumber; }
        public int getMinReserveDay() { return minReserveDay; }
        public void setMinReserveDay(int minReserveDay) { this.minReserveDay = minReserveDay; }
        public int getMaxReserveDay() { return maxReserveDay; }
        public void setMaxReserveDay(int maxReserveDay) { this.maxReserveDay = maxReserveDay; }
        public String getNowReserveTime() { return nowReserveTime; }
        public String getCheckInTimeFront() { return checkInTimeFront; }
        public String getCheckInTimeBehind() { return checkInTimeBehind; }
        public String getCheckOutTime() { return checkOutTime; }
        public List<UbscribeCommentsBean> getUbscribeComments() { return ubscribeComments; }

        /**
         * One note with an int isSelected that only this bean stores.
         */
        public static class UbscribeCommentsBean {
            private String text;
            private int isSelected;

            public String getText() { return text; }
            public int getIsSelected() { return isSelected; }
            public void setIsSelected(int isSelected) { this.isSelected = isSelected; }
        }
    }
}
