package com.za.tavern.tavern.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Vertical grid for the filter panels. Inside a NoScrollRecycleView, which measures with room for
 * every row, the grid's automatic measuring lays out all rows at once.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
