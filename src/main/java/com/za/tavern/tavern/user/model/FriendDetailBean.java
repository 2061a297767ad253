/*
 * Holds one friend's profile: DataEntity gives a nickname, avatar, address and two time strings,
 * along with ints for vip status, age and sex, all wrapped with the reply's code and message.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

public class FriendDetailBean extends BBaseModel {
    private int code;
    private String message;
    private DataEntity data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public DataEntity getData() { return data; }

    public static class DataEntity {
        private String nickName;
        private String headImage;
        private int vipStatus;
        private String address;
        /**
         * age, sex and vipStatus are primitives, so a missing value reads as 0 and cannot be told
         * apart from a real 0.
         */
        private int age;
        private int sex;
        private String rechargeTime;
        private String createTime;

        public String getNickName() { return nickName; }
        public String getHeadImage() { return headImage; }
        public int getVipStatus() { return vipStatus; }
        public String getAddress() { return address; }
        public int getAge() { return age; }
        public int getSex() { return sex; }
        public String getRechargeTime() { return rechargeTime; }
        public String getCreateTime() { return createTime; }
    }
}
