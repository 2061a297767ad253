/*
 * A reply bean for a balance ledger: each entry has a description, a float amount and a
 * transaction date kept as text. The entries arrive in the reply's order, and no sorting happens
 * here.
 */
package com.za.tavern.tavern.bussiness.model;

import java.util.List;

public class MyBalanceListItem extends BBaseModel {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() { return items; }

        public static class ItemsBean {
            private String amtDes;
            /**
             * A float amount, so repeated sums can pick up rounding error.
             */
            private float amt;
            private String txDate;

            public String getAmtDes() { return amtDes; }
            public float getAmt() { return amt; }
            public String getTxDate() { return txDate; }
        }
    }
}
