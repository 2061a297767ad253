/*
 * Read-only holder for an int code, a message and a long data value; fields that nothing sets stay
 * 0 or null.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

public class PayOrderTimeBean extends BBaseModel {
    private int code;
    private String message;
    private long data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public long getData() { return data; }
}
