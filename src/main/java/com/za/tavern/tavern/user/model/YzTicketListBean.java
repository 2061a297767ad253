/*
 * Holds one parsed list response: a status code, a message and a list of DataEntity rows. Each row
 * has an id, a name, type codes, an amount and lower limit amount, a flag, and start and end times
 * kept as raw strings. Rows are Serializable, so they can travel in Intent or Bundle extras.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.io.Serializable;
import java.util.List;

public class YzTicketListBean extends BBaseModel {
    private int code;
    private String message;
    private List<DataEntity> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataEntity> getData() { return data; }

    public static class DataEntity implements Serializable {
        private long id;
        private String name;
        private int type;
        private int bizType;
        private int vipUserType;
        private float amount;
        private float lowerLimitAmount;
        private String startTime;
        private String endTime;
        private int flag;

        public long getId() { return id; }
        public String getName() { return name; }
        public int getType() { return type; }
        public int getBizType() { return bizType; }
        public int getVipUserType() { return vipUserType; }
        public float getAmount() { return amount; }
        public float getLowerLimitAmount() { return lowerLimitAmount; }
        public String getStartTime() { return startTime; }
        public String getEndTime() { return endTime; }
        public int getFlag() { return flag; }
        /**
         * flag is the only field with a setter, so it is the one value code can change on a row
         * after parsing.
         */
        public void setFlag(int flag) { this.flag = flag; }
    }
}
