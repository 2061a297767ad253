package com.za.tavern.tavern.bussiness.model;

public class BussinessOrderDetailItem extends BBaseModel {
    private int code;

    public int getCode() { return code; }
}
