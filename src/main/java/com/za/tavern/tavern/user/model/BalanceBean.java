/*
 * Holds a balance reply: a code and message plus one DataBean with two float totals and a list of
 * flow entries. Each entry has an info string, a date string, an int flow type and a float price.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class BalanceBean extends BBaseModel {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private float balance;
        private float caseIn;
        /**
         * Returned by getList as the same reference, so a reply without entries yields null rather
         * than an empty list.
         */
        private List<ListBean> list;

        public float getBalance() { return balance; }
        public float getCaseIn() { return caseIn; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String info;
            private String happenDate;
            private int flowType;
            private float price;

            public String getInfo() { return info; }
            public String getHappenDate() { return happenDate; }
            public int getFlowType() { return flowType; }
            public float getPrice() { return price; }
        }
    }
}
