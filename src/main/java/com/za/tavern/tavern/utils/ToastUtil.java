package com.za.tavern.tavern.utils;

import android.content.Context;
import android.widget.Toast;

import com.za.tavern.tavern.TApplication;

/**
 * Toasts; showToast uses the application context.
 */
public class ToastUtil {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showToast(String msg) {
        Toast.makeText(TApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
