/*
 * Lists emergency contacts: each DataBean holds a long id, a contact name, a mobile string and an
 * int defaultStatus.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.io.Serializable;
import java.util.List;

public class EmergencyContactBean extends BBaseModel {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    /**
     * Serializable, so a single contact can go through Java serialization on its own; its fields
     * are a long, two Strings and an int, all of which serialize.
     */
    public static class DataBean implements Serializable {
        private long id;
        private String contactName;
        private String mobile;
        private int defaultStatus;

        public long getId() { return id; }
        public String getContactName() { return contactName; }
        public String getMobile() { return mobile; }
        public int getDefaultStatus() { return defaultStatus; }
    }
}
