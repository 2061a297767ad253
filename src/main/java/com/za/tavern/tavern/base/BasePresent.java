package com.za.tavern.tavern.base;

/**
 * Base of every presenter. The screen that creates it (newP) attaches itself as the view and detaches
 * when it is destroyed.
 */
public class BasePresent<V> {

    private V v;

    public void attachV(V view) {
        v = view;
    }

    public void detachV() {
        v = null;
    }

    public V getV() {
        return v;
    }
}
