/*
 * Reply listing fans. Each entry has a nickname, an avatar, an account and a member flag.
 */
package com.za.tavern.tavern.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class FansBean extends BBaseModel {
    private int code;
    private String message;
    /**
     * Null when the reply has no data key.
     */
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String nickName;
        private String headImage;
        private String account;
        private int vipStatus;

        public String getNickName() { return nickName; }
        public String getHeadImage() { return headImage; }
        public String getAccount() { return account; }
        public int getVipStatus() { return vipStatus; }
    }
}
