/*
 * A reply bean listing shop orders. Each order has a long id, an int status, a title, an image URL
 * and a float price, all read-only after parsing.
 */
package com.za.tavern.tavern.bussiness.model;

import java.util.List;

public class OrderBussinessOrderShopBean extends BBaseModel {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<OrderListBean> orderList;

        public List<OrderListBean> getOrderList() { return orderList; }

        public static class OrderListBean {
            private long orderId;
            /**
             * The status codes are only carried here. Their meaning lies with the screens that
             * read them.
             */
            private int status;
            private String title;
            private String imageUrl;
            private float price;

            public long getOrderId() { return orderId; }
            public int getStatus() { return status; }
            public String getTitle() { return title; }
            public String getImageUrl() { return imageUrl; }
            public float getPrice() { return price; }
        }
    }
}
