package com.za.tavern.tavern.common;

import android.content.Context;
import android.text.TextUtils;

import com.za.tavern.tavern.TApplication;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.GsonUtil;
import com.za.tavern.tavern.utils.SpUtils;

/**
 * The logged-in user. Log-in writes the user id, token and statuses to the preferences (SpUtils); the
 * profile is kept there too, so both survive a restart. A user is logged in while a user id is stored.
 */
public class UserManager {

    private static final String USER_INFO = "UserInfo";
    private static UserManager instance;
    private UserInfo userInfo;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    private Context context() {
        return TApplication.getInstance();
    }

    /** The stored user id, "" when nobody is logged in. */
    public String getUserId() {
        Object userId = SpUtils.get(context(), Constants.UserId, "");
        return String.valueOf(userId);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getUserId());
    }

    /** Member status as stored at log-in and by each refresh of the "mine" page. */
    public boolean isVip() {
        return "1".equals(String.valueOf(SpUtils.get(context(), Constants.VIP_STATUS, 0)));
    }

    /** The stored profile, null when none is stored. */
    public UserInfo getUserInfo() {
        if (userInfo == null) {
            Object json = SpUtils.get(context(), USER_INFO, null);
            if (json != null) {
                userInfo = GsonUtil.fromJson(json.toString(), UserInfo.class);
            }
        }
        return userInfo;
    }

    public void setUserInfo(UserInfo info) {
        userInfo = info;
        SpUtils.put(context(), USER_INFO, info == null ? null : GsonUtil.toJson(info));
    }

    public void setBalance(String balance) {
        UserInfo info = getUserInfo();
        if (info == null) {
            info = new UserInfo();
        }
        info.setBalance(balance);
        setUserInfo(info);
    }

    /** Forgets the user: id, token, statuses and profile. */
    public void logout() {
        Context context = context();
        SpUtils.put(context, Constants.UserId, null);
        SpUtils.put(context, Constants.UserName, null);
        SpUtils.put(context, Constants.Token, null);
        SpUtils.put(context, Constants.VIP_STATUS, null);
        SpUtils.put(context, Constants.PAYPASSWDSTATUS, null);
        SpUtils.put(context, Constants.PASSWORD_STATUS, null);
        SpUtils.put(context, Constants.PHONE, null);
        setUserInfo(null);
    }
}
