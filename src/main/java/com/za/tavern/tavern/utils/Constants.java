package com.za.tavern.tavern.utils;

/**
 * Keys of the values the app keeps in its preferences (SpUtils) and the launch flag.
 */
public class Constants {
    /** Set in pref file "yi_zhan" once the splash pages have been shown. */
    public static final String LUANCH = "luanch";

    public static final String UserId = "UserId";
    public static final String UserName = "UserName";
    public static final String Token = "Token";
    public static final String Uuid = "Uuid";
    public static final String PHONE = "phone";
    public static final String VIP_STATUS = "vipStatus";
    public static final String PAYPASSWDSTATUS = "payPasswdStatus";
    public static final String PASSWORD_STATUS = "passwordStatus";
    public static final String SEARCH_HISTORY = "searchHistory";

    public static final String Lon = "lon";
    public static final String Lat = "lat";
    public static final String Location = "location";
}
