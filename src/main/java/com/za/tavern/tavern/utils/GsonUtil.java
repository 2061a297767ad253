/*
 * Keeps one Gson instance that every caller shares. Gson instances are thread-safe, so toJson and
 * fromJson can be used from any thread.
 */
package com.za.tavern.tavern.utils;

import com.google.gson.Gson;

/**
 * One shared Gson.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
