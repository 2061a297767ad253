/*
 * Holds a code, a message and a plain list of strings as data; the list is null if never set.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class StatusReview2 extends BBaseModel {
    private int code;
    private String message;
    private List<String> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<String> getData() { return data; }
}
