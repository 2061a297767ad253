/*
 * Reply to a save or upload that returns the new record's id in data.
 */
package com.za.tavern.tavern.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

public class UploadDataSuccess extends BBaseModel {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private long id;

        /**
         * Reads 0 when the reply holds a data object without an id.
         */
        public long getId() { return id; }
    }
}
