/*
 * Holds six int counters in one DataEntity: fans, friend, comment, fabulous, reward and order.
 * Each reads 0 when unset, and the wrapper may leave data null.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

public class NewsCenterBean extends BBaseModel {
    private int code;
    private String message;
    private DataEntity data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public DataEntity getData() { return data; }

    /**
     * Holds counters only; the getters return the raw ints, and nothing here computes totals.
     */
    public static class DataEntity {
        private int fans;
        private int friend;
        private int comment;
        private int fabulous;
        private int reward;
        private int order;

        public int getFans() { return fans; }
        public int getFriend() { return friend; }
        public int getComment() { return comment; }
        public int getFabulous() { return fabulous; }
        public int getReward() { return reward; }
        public int getOrder() { return order; }

        public static class InfoEntity {
            private String info;

            public String getInfo() { return info; }
        }
    }
}
