/*
 * Reply listing messages. Each has an id, text, a date and a read flag.
 */
package com.za.tavern.tavern.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class MessageDetailBean extends BBaseModel {
    private int code;
    private String message;
    private List<DataEntity> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataEntity> getData() { return data; }

    public static class DataEntity {
        private long id;
        private String info;
        private String messageDate;
        private int readStatus;

        public long getId() { return id; }
        public String getInfo() { return info; }
        public String getMessageDate() { return messageDate; }
        public int getReadStatus() { return readStatus; }
        /**
         * Lets the list mark an entry as read locally, without loading the reply again.
         */
        public void setReadStatus(int readStatus) { this.readStatus = readStatus; }
    }
}
