/*
 * Holds only a list of strings under data.
 */
package com.za.tavern.tavern.model;

import java.util.List;

public class ClassInfo {
    private List<String> data;

    public List<String> getData() { return data; }
}
