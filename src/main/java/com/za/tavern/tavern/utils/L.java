/*
 * Logs under the fixed tag "tavern" or a given tag, and shows short or long toasts. String.valueOf
 * turns a null message into "null" because Log rejects a null message. Toasts are skipped when the
 * context is null.
 */
package com.za.tavern.tavern.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Log and toast shortcuts.
 */
public class L {

    private static final String TAG = "tavern";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void TShort(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void TLong(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }
}
