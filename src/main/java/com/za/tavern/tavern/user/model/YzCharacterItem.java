/*
 * Holds a response whose data is a list of entries, each with a long id, a name and an imagePath.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class YzCharacterItem extends BBaseModel {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    /**
     * Every field has a setter, so entries can be built or changed in code as well as loaded,
     * unlike the read-only records of this package.
     */
    public static class DataBean {
        private long id;
        private String name;
        private String imagePath;

        public long getId() { return id; }
        public void setId(long id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getImagePath() { return imagePath; }
        public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    }
}
