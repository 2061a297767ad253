package com.za.tavern.tavern.common;

/**
 * The logged-in user's profile as the server sends it ("userInfo" / "data" of the user replies), plus
 * the wallet balance the app keeps with it. UserManager stores it.
 */
public class UserInfo {

    private long userId;
    private String nickName;
    private String headImage;
    private int sex;
    private int age;
    private String address;
    private int vipStatus;
    private String vipTime;
    private String balance;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getAddress() {
        return address;
    }

    /** 1 for a member. */
    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getVipTime() {
        return vipTime;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
