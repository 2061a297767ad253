/*
 * Wraps an already-serialized JSON string in an OkHttp request body typed application/json.
 */
package com.za.tavern.tavern.http;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonToRequestBodyFactory {
    public static RequestBody toJson(String s) {
        return RequestBody.create(
                MediaType.parse("application/json"), s);
    }
}
