/*
 * Stores and reads single values in a private SharedPreferences file. put picks the typed editor
 * call from the value's runtime class, and get returns the stored boxed value, leaving the cast to
 * the caller. getBoolean and getInt instead read any named file and default to false and 0.
 */
package com.za.tavern.tavern.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference helper. put/get use the app's pref file "air_share_data"; the value's type decides how
 * it is stored.
 */
public class SpUtils {

    private static final String FILE_NAME = "air_share_data";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, such as Double, is stored as its toString text, so 1.5d comes back
            // from get as the String "1.5".
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** The stored value, or defaultValue when the key is not stored. */
    public static Object get(Context context, String key, Object defaultValue) {
        // getAll keeps each value's stored type: a value put as an int comes back as an Integer.
        Object value = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getAll().get(key);
        return value != null ? value : defaultValue;
    }

    public static boolean getBoolean(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static int getInt(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getInt(key, 0);
    }
}
