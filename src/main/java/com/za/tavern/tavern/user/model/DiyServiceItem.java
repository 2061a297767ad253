/*
 * Lists selectable extra services: each DataBean has a long id, a title, a float price and an
 * image path.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class DiyServiceItem extends BBaseModel {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private long id;
        private String title;
        private float price;
        private String imagePath;

        /**
         * The only public, writable field here. It starts false on every item and has no getter,
         * so selection is toggled directly on the object.
         */
        public boolean checked;

        public long getId() { return id; }
        public String getTitle() { return title; }
        public float getPrice() { return price; }
        public String getImagePath() { return imagePath; }
    }
}
