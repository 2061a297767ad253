/*
 * Feeds a list of hot cities to a grid. Each cell shows one city's search name. A null list shows
 * as an empty grid.
 */
package com.za.tavern.tavern.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.user.model.HotCityItem;

import java.util.List;

/**
 * Hot cities of the city picker's header, one name per grid cell.
 */
public class CYBChangeCityGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<HotCityItem.DataBean> list;

    public CYBChangeCityGridViewAdapter(Context context, List<HotCityItem.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives a count of 0, so the grid never asks for an item.
        return list == null ? 0 : list.size();
    }

    @Override
    public HotCityItem.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused, and a new one is inflated only when none is given. The name
        // is set either way.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_grid, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_city_name)).setText(list.get(position).getSearchName());
        return convertView;
    }
}
