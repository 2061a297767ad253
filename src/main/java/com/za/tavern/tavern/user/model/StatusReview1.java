/*
 * Holds a response whose data is one record with a name, a cardNo, an int accountType and a
 * receiveAccount string. The card and account values are plain strings with no format checks, and
 * accountType reads 0 when unset.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

public class StatusReview1 extends BBaseModel {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String name;
        private String cardNo;
        private int accountType;
        private String receiveAccount;

        public String getName() { return name; }
        public String getCardNo() { return cardNo; }
        public int getAccountType() { return accountType; }
        public String getReceiveAccount() { return receiveAccount; }
    }
}
