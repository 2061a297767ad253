/*
 * Holds a goods detail response made of a detail object with a title and an ordered list of
 * blocks, each with an int type and a url.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class ShopDetailItem extends BBaseModel {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private GoodsDetailBean goodsDetail;
        private List<GoodsTextBean> goodsText;

        public GoodsDetailBean getGoodsDetail() { return goodsDetail; }
        public List<GoodsTextBean> getGoodsText() { return goodsText; }

        public static class GoodsDetailBean {
            private String title;

            public String getTitle() { return title; }
        }

        /**
         * Each block holds only a type and a url; what a given type value selects is decided
         * outside this class.
         */
        public static class GoodsTextBean {
            private int type;
            private String url;

            public int getType() { return type; }
            public String getUrl() { return url; }
        }
    }
}
