/*
 * Holds a response whose data is one record with a long id, an int examineStatus and an
 * examineInfo string. The status values are not defined here, and an unset status reads 0.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

public class StatusBean extends BBaseModel {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private long id;
        private int examineStatus;
        private String examineInfo;

        public long getId() { return id; }
        public int getExamineStatus() { return examineStatus; }
        public String getExamineInfo() { return examineInfo; }
    }
}
