/*
 * A reply bean for one merchant order's detail: a code and a data block holding the order's custom
 * projects, the guests staying (typed with the user package's beans) and the order's lines as
 * plain strings. It has only getters, so callers only read it after parsing.
 */
package com.za.tavern.tavern.bussiness.model;

import com.za.tavern.tavern.user.model.TravellerBean;
import com.za.tavern.tavern.user.model.YzDetailItem;

import java.util.List;

public class BussinessOrderDetailItem extends BBaseModel {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<YzDetailItem.DataBean.CustomProjectBean> custom;
        /**
         * Reuses TravellerBean.DataBean, so a guest here has the same shape as a traveller on the
         * user side.
         */
        private List<TravellerBean.DataBean> livePersonInfo;
        /** The order's lines (its room, or its goods), one outer row each. */
        private List<String> items;

        public List<YzDetailItem.DataBean.CustomProjectBean> getCustom() { return custom; }
        public List<TravellerBean.DataBean> getLivePersonInfo() { return livePersonInfo; }
        public List<String> getItems() { return items; }
    }
}
