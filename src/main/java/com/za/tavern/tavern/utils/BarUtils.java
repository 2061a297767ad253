/*
 * Looks up the platform's status_bar_height dimension by name and returns it in pixels;
 * getIdentifier gives 0 when no such resource exists, and then the result is 0.
 */
package com.za.tavern.tavern.utils;

import android.content.Context;

/**
 * Status bar measures.
 */
public class BarUtils {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
