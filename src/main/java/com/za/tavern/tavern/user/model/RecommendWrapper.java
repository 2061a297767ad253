/*
 * Wraps a code, a message and a list of YzDetailItem.DataBean.RecommendBean entries, reusing that
 * nested type rather than this package's top-level RecommendBean.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class RecommendWrapper extends BBaseModel {
    private int code;
    private String message;
    private List<YzDetailItem.DataBean.RecommendBean> data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public List<YzDetailItem.DataBean.RecommendBean> getData() { return data; }
}
