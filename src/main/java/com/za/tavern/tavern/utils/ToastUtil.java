/*
 * Forwards to L's toast methods, so a null context shows nothing. showToast needs no caller
 * context and always shows a short toast.
 */
package com.za.tavern.tavern.utils;

import android.content.Context;

import com.za.tavern.tavern.TApplication;

/**
 * Toasts; showToast uses the application context.
 */
public class ToastUtil {

    public static void showShort(Context context, String msg) {
        L.TShort(context, msg);
    }

    public static void showLong(Context context, String msg) {
        L.TLong(context, msg);
    }

    public static void showToast(String msg) {
        L.TShort(TApplication.getInstance(), msg);
    }
}
