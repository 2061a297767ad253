/*
 * Generic code-message-data envelope; because T is erased, a wrong payload type only surfaces as a
 * ClassCastException where the caller uses getData's result.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

public class BaseResponse<T> extends BBaseModel {
    private int code;
    private String message;
    private T data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public T getData() { return data; }
}
