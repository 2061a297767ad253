/*
 * Holds a response whose data is a list of person records, each with an id, an actualName, a
 * mobile, a certificatesName and a certificatesNo.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.io.Serializable;
import java.util.List;

public class TravellerBean extends BBaseModel {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    /**
     * This nested record implements Serializable but TravellerBean itself does not, so single
     * entries can go through Java serialization while the wrapper cannot.
     */
    public static class DataBean implements Serializable {
        private long id;
        private String actualName;
        private String mobile;
        private String certificatesName;
        private String certificatesNo;

        public long getId() { return id; }
        public String getActualName() { return actualName; }
        public String getMobile() { return mobile; }
        public String getCertificatesName() { return certificatesName; }
        public String getCertificatesNo() { return certificatesNo; }
    }
}
