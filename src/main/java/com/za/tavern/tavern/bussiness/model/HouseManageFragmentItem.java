/*
 * A reply bean for a merchant's room list: three room counters plus the rooms themselves. Each
 * room has an id, title, image path, update time as text, rating, price and sales count. It is
 * read-only through getters.
 */
package com.za.tavern.tavern.bussiness.model;

import java.util.List;

public class HouseManageFragmentItem extends BBaseModel {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * The three counters are separate numbers from the reply, not counted from roomsList, so
         * they need not match its size.
         */
        private int roomOnNum;
        private int roomDownNum;
        private int roomProcessNum;
        private List<RoomsListBean> roomsList;

        public int getRoomOnNum() { return roomOnNum; }
        public int getRoomDownNum() { return roomDownNum; }
        public int getRoomProcessNum() { return roomProcessNum; }
        public List<RoomsListBean> getRoomsList() { return roomsList; }

        public static class RoomsListBean {
            private long id;
            private String title;
            private String imagePath;
            private String updateTime;
            /**
             * The rating and the price are floats. Format them before display to avoid long
             * decimals.
             */
            private float commentPoint;
            private float price;
            private int sales;

            public long getId() { return id; }
            public String getTitle() { return title; }
            public String getImagePath() { return imagePath; }
            public String getUpdateTime() { return updateTime; }
            public float getCommentPoint() { return commentPoint; }
            public float getPrice() { return price; }
            public int getSales() { return sales; }
        }
    }
}
