package com.za.tavern.tavern.event;

/**
 * Posted when the city at the given position of its list has been picked.
 */
public class CityEvent {

    private final int position;

    public CityEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
