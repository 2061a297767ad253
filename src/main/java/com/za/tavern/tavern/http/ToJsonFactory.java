/*
 * Serializes a map, a list of maps or a list of strings to JSON with Gson, passes the text to L.i,
 * and wraps it as an application/json OkHttp request body. The three overloads differ only in the
 * type they accept.
 */
package com.za.tavern.tavern.http;

import com.google.gson.Gson;
import com.za.tavern.tavern.utils.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 转JSON工具类
 **/
public class ToJsonFactory {

    /**
     * A new Gson instance is built on every call.
     */
    public static RequestBody toJson(Map<String, String> s) {
        String json = new Gson().toJson(s);
        L.i(json);
        return RequestBody.create(MediaType.parse("application/json"), json);
    }

    public static RequestBody toJson(List<HashMap<String, String>> s) {
        String json = new Gson().toJson(s);
        L.i(json);
        return RequestBody.create(MediaType.parse("application/json"), json);
    }

    public static RequestBody toJson(ArrayList<String> s) {
        String json = new Gson().toJson(s);
        L.i(json);
        return RequestBody.create(MediaType.parse("application/json"), json);
    }

}
