/*
 * A reply bean for a goods detail page: an ordered list of entries, each with an int type and a
 * URL.
 */
package com.za.tavern.tavern.bussiness.model;

import java.util.List;

public class ShopFragmentDetailItem extends BBaseModel {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<DetailsListBean> detailsList;

        public List<DetailsListBean> getDetailsList() { return detailsList; }

        public static class DetailsListBean {
            /**
             * Tells entries apart. Its values are not interpreted here.
             */
            private int type;
            private String url;

            public int getType() { return type; }
            public String getUrl() { return url; }
        }
    }
}
