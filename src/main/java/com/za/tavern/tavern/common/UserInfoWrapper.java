package com.za.tavern.tavern.common;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

/**
 * Reply of the user detail request: the profile in data.
 */
public class UserInfoWrapper extends BBaseModel {

    private int code;
    private String message;
    private UserInfo data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public UserInfo getData() {
        return data;
    }
}
