package com.za.tavern.tavern.adapter;

import android.content.Context;

import java.util.List;

/**
 * Age choices of the student filter panel, laid out as a grid; the tapped one stays marked until
 * reset.
 */
public class BaseFilterAgeViewAdapter extends BaseSexViewAdapter {

    public BaseFilterAgeViewAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    public void reset() {
        selected = -1;
        notifyDataSetChanged();
    }
}
