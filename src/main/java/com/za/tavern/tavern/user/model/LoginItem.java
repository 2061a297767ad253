/*
 * Holds a login reply. DataBean gives a long userId and userCodeId, a userName, a token string,
 * and int flags for status, vip, pay password and password, all wrapped with code and message.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

public class LoginItem extends BBaseModel {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int status;
        private long userCodeId;
        private long userId;
        private String userName;
        /**
         * Read-only here: the class neither stores nor refreshes the token.
         */
        private String token;
        private int vipStatus;
        /**
         * Kept apart from passwordStatus; both are ints that read 0 when absent.
         */
        private int payPasswdStatus;
        private int passwordStatus;

        public int getStatus() { return status; }
        public long getUserCodeId() { return userCodeId; }
        public long getUserId() { return userId; }
        public String getUserName() { return userName; }
        public String getToken() { return token; }
        public int getVipStatus() { return vipStatus; }
        public int getPayPasswdStatus() { return payPasswdStatus; }
        public int getPasswordStatus() { return passwordStatus; }
    }
}
