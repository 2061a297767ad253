/*
 * Lists hot cities: each DataBean has a searchName plus longitude and latitude held as strings,
 * not numbers.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class HotCityItem extends BBaseModel {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String searchName;
        private String longitude;
        private String latitude;

        public String getSearchName() { return searchName; }
        /**
         * The only setter in the file, letting searchName be replaced on a loaded item; the
         * coordinates stay as received and need parsing before any numeric use.
         */
        public void setSearchName(String searchName) { this.searchName = searchName; }
        public String getLongitude() { return longitude; }
        public String getLatitude() { return latitude; }
    }
}
