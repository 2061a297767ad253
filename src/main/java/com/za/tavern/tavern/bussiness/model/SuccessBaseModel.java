/*
 * A reply bean with only a code and a message, and no data block.
 */
package com.za.tavern.tavern.bussiness.model;

public class SuccessBaseModel extends BBaseModel {
    private int code;
    private String message;

    public int getCode() { return code; }
    public String getMessage() { return message; }
}
