package com.za.tavern.tavern.event;

import java.util.List;

/**
 * Posted with the positions of the custom products that have been checked.
 */
public class CheckEvent {

    private final List<Integer> list;

    public CheckEvent(List<Integer> list) {
        this.list = list;
    }

    public List<Integer> getList() {
        return list;
    }
}
