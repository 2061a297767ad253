/*
 * Holds a response whose data is an ordered list of blocks, each with an int type, a text and an
 * imagePath.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class TravelNoteContentItem extends BBaseModel {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int type;
        private String text;
        private String imagePath;

        public int getType() { return type; }
        /**
         * type and text have setters, so blocks can be edited or built in code; imagePath can only
         * be read.
         */
        public void setType(int type) { this.type = type; }
        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public String getImagePath() { return imagePath; }
    }
}
