/*
 * Lists hot search terms: the reply's code and message plus DataBean items that each hold one
 * searchName string and nothing else.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class HotSearchItem extends BBaseModel {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String searchName;

        public String getSearchName() { return searchName; }
    }
}
