/*
 * Models a friend list reply. Each DataBean has two long user ids, friendUserId and
 * currentFriendUserId, plus a nickname, an avatar, an account string, an int vip_status and an int
 * days.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class FriendBean extends BBaseModel {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private long friendUserId;
        private long currentFriendUserId;
        private String nickName;
        private String headImage;
        private String account;
        private int vip_status;
        private int days;

        public long getFriendUserId() { return friendUserId; }
        public long getCurrentFriendUserId() { return currentFriendUserId; }
        public String getNickName() { return nickName; }
        public String getHeadImage() { return headImage; }
        public String getAccount() { return account; }
        public int getVip_status() { return vip_status; }
        public int getDays() { return days; }
        /**
         * days is the only field with a setter, so it can be changed on a loaded item while every
         * other value stays as received.
         */
        public void setDays(int days) { this.days = days; }
    }
}
