/*
 * Immutable pair of an int type and a text label, fixed by the constructor and read through two
 * getters.
 */
package com.za.tavern.tavern.user.model;

public class MedieTypeBean {
    private int type;
    private String text;

    public MedieTypeBean(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public int getType() { return type; }
    public String getText() { return text; }
}
