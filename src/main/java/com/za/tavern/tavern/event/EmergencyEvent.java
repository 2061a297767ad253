package com.za.tavern.tavern.event;

import com.za.tavern.tavern.user.model.EmergencyContactBean;

/**
 * Posted when an emergency contact has been picked for an order.
 */
public class EmergencyEvent {

    private final EmergencyContactBean.DataBean item;

    public EmergencyEvent(EmergencyContactBean.DataBean item) {
        this.item = item;
    }

    public EmergencyContactBean.DataBean getItem() {
        return item;
    }
}
