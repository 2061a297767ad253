/*
 * A reply with only a code and a message, used where no data comes back.
 */
package com.za.tavern.tavern.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

public class BaseModel extends BBaseModel {
    private int code;
    private String message;

    public int getCode() { return code; }
    public String getMessage() { return message; }
}
