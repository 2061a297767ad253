/*
 * Carries two int counts, friendQuantity and fansQuantity, inside one DataBean; both read 0 when
 * unset, while data itself may be null.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

public class FriendNumI extends BBaseModel {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int friendQuantity;
        private int fansQuantity;

        public int getFriendQuantity() { return friendQuantity; }
        public int getFansQuantity() { return fansQuantity; }
    }
}
