/*
 * A reply bean with a code, a message and a data block that holds one path string.
 */
package com.za.tavern.tavern.bussiness.model;

public class Image extends BBaseModel {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String path;

        public String getPath() { return path; }
    }
}
