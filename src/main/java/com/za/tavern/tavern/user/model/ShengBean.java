package com.za.tavern.tavern.user.model;

import java.util.List;

/**
 * One province of assets/province.json: its name and cities, each city with its areas. The address
 * pickers read the fields directly and show getPickerViewText() in the first column.
 */
public class ShengBean {
    public String name;
    public List<CityBean> city;

    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        public String name;
        public List<String> area;
    }
}
