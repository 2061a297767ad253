/*
 * Holds a response whose data is one object with a url, a title, ruleText and an image. It shares
 * its simple name with the nested YzDetailItem.DataBean.RecommendBean, which is a different type
 * and is the one RecommendWrapper uses.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

public class RecommendBean extends BBaseModel {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String url;
        private String title;
        private String ruleText;
        private String image;

        public String getUrl() { return url; }
        public String getTitle() { return title; }
        public String getRuleText() { return ruleText; }
        public String getImage() { return image; }
    }
}
