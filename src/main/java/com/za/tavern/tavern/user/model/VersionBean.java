/*
 * Holds a response whose data pairs an int versionNo with an apkUrl string. versionNo reads 0 when
 * unset, so compare against it only when data is present.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

public class VersionBean extends BBaseModel {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int versionNo;
        private String apkUrl;

        public int getVersionNo() { return versionNo; }
        public String getApkUrl() { return apkUrl; }
    }
}
