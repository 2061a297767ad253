package com.za.tavern.tavern.event;

/**
 * Posted when the sort option at the given position of its list has been picked.
 */
public class OrderEvent {

    private final int position;

    public OrderEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
