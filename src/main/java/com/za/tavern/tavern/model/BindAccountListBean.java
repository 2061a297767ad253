/*
 * Reply holding a list of bound accounts. Each entry has an id, a numeric account type with its
 * display name, the account string and a status int.
 */
package com.za.tavern.tavern.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class BindAccountListBean extends BBaseModel {
    private int code;
    private String message;
    /**
     * Null when the reply has no data key, so check it before looping.
     */
    private List<DataEntity> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataEntity> getData() { return data; }

    public static class DataEntity {
        private String id;
        private int accountType;
        private String accountTypeName;
        private String account;
        private int status;

        public String getId() { return id; }
        public int getAccountType() { return accountType; }
        public String getAccountTypeName() { return accountTypeName; }
        public String getAccount() { return account; }
        public int getStatus() { return status; }
    }
}
