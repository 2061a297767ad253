/*
 * Holds a response whose data is a list of user entries, each with a long userId, a nickName, a
 * headImage and an int flag.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class SetSecretItem extends BBaseModel {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private long userId;
        private String nickName;
        private String headImage;
        private int flag;

        public long getUserId() { return userId; }
        public String getNickName() { return nickName; }
        public String getHeadImage() { return headImage; }
        public int getFlag() { return flag; }
        /**
         * flag is the only field with a setter, so an entry's flag can change in place after
         * loading while the other fields stay as loaded.
         */
        public void setFlag(int flag) { this.flag = flag; }
    }
}
