/*
 * Holds a code, a message and a data string, all read-only; data reads null when unset.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

public class SuccessModel extends BBaseModel {
    private int code;
    private String message;
    private String data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public String getData() { return data; }
}
