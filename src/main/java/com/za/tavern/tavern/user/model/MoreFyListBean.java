/*
 * Lists items in brief: each DataEntity has a long id, a title, an image path, an int livePerson
 * and an int roomQuantity.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class MoreFyListBean extends BBaseModel {
    private int code;
    private String message;
    private List<DataEntity> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataEntity> getData() { return data; }

    public static class DataEntity {
        private long id;
        private String title;
        private String imagePath;
        /**
         * Both counts are ints that default to 0 when unset, which looks the same as an explicit
         * zero.
         */
        private int livePerson;
        private int roomQuantity;

        public long getId() { return id; }
        public String getTitle() { return title; }
        public String getImagePath() { return imagePath; }
        public int getLivePerson() { return livePerson; }
        public int getRoomQuantity() { return roomQuantity; }
    }
}
