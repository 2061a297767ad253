/*
 * Server replacement for the app's backend (api/psbs/*, api/merchant/*): one parsed request.
 * Values are looked up in the path parameters, the query, form fields, multipart text parts and the
 * top level of a JSON object body, in that order.
 */
package tavernserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Req {
    public String method;
    public String path;
    public final List<String> pathParams = new ArrayList<>();
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final Map<String, String> fileNames = new LinkedHashMap<>();
    public JsonElement json;

    /** Text value of a parameter, or null when absent, empty or "null". */
    public String s(String name) {
        String v = params.get(name);
        if (v == null && json != null && json.isJsonObject()) {
            JsonElement e = json.getAsJsonObject().get(name);
            if (e != null && !e.isJsonNull()) v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return v == null || v.isEmpty() || v.equals("null") ? null : v.trim();
    }

    public String s(String name, String def) {
        String v = s(name);
        return v == null ? def : v;
    }

    public long l(String name, long def) {
        String v = s(name);
        try {
            return v == null ? def : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public int i(String name, int def) {
        return (int) l(name, def);
    }

    public double d(String name, double def) {
        String v = s(name);
        try {
            return v == null ? def : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public String p(int i) {
        return i < pathParams.size() ? pathParams.get(i) : null;
    }

    /** The JSON body as an object (empty when the body is not an object). */
    public JsonObject obj() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }
}
