/*
 * Reply holding one message with its type, the user id, a date, the text and a handling status.
 */
package com.za.tavern.tavern.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

public class NewsDetailThreeBean extends BBaseModel {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int type;
        private long userId;
        private String messageDate;
        private String info;
        private int handlerStatus;

        public int getType() { return type; }
        public long getUserId() { return userId; }
        public String getMessageDate() { return messageDate; }
        public String getInfo() { return info; }
        public int getHandlerStatus() { return handlerStatus; }
    }
}
