package com.za.tavern.tavern.event;

import com.za.tavern.tavern.user.model.CouponModel;

/**
 * Posted when a coupon has been picked for an order.
 */
public class CouponEvent {

    private final CouponModel.DataBean item;

    public CouponEvent(CouponModel.DataBean item) {
        this.item = item;
    }

    public CouponModel.DataBean getItem() {
        return item;
    }
}
