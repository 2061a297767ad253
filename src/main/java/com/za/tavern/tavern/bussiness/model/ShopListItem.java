/*
 * A reply bean for a merchant's goods list. Each item carries a long id, title, image path, update
 * time as text, a float member price, a float rating and an int sales count. It has only getters,
 * so the parsed values are read as they came.
 */
package com.za.tavern.tavern.bussiness.model;

import java.util.List;

public class ShopListItem extends BBaseModel {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<GoodsListBean> goodsList;

        public List<GoodsListBean> getGoodsList() { return goodsList; }

        public static class GoodsListBean {
            private long id;
            private String title;
            private String imagePath;
            private String updateTime;
            /**
             * The only price on a goods item. It is a float, unlike the String prices of the house
             * beans.
             */
            private float memberPrice;
            private float commentPoint;
            private int sales;

            public long getId() { return id; }
            public String getTitle() { return title; }
            public String getImagePath() { return imagePath; }
            public String getUpdateTime() { return updateTime; }
            public float getMemberPrice() { return memberPrice; }
            public float getCommentPoint() { return commentPoint; }
            public int getSales() { return sales; }
        }
    }
}
