package com.za.tavern.tavern.event;

import com.za.tavern.tavern.user.model.TravellerBean;

/**
 * Posted when a traveller has been picked for an order.
 */
public class TravellerEvent {

    private final TravellerBean.DataBean item;

    public TravellerEvent(TravellerBean.DataBean item) {
        this.item = item;
    }

    public TravellerBean.DataBean getItem() {
        return item;
    }
}
