/*
 * Server replacement for the app's backend: the in-memory data (tables of JSON objects seeded from
 * seed.json), verification codes, payment trades, and small JSON / paging helpers.
 */
package tavernserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class Db {
    /** A business error: sent as {"code":code,"message":message}. */
    public static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** phone → last verification code issued */
    final Map<String, String> codes = new ConcurrentHashMap<>();
    /** uploaded files: name → bytes */
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    long nextId = 900000;
    final String base;

    Db(String base) {
        this.base = base;
        JsonObject seed = new JsonParser().parse(readSeed()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            if (e.getValue().isJsonArray()) {
                for (JsonElement r : e.getValue().getAsJsonArray()) rows.add(expand(r).getAsJsonObject());
            }
            tables.put(e.getKey(), rows);
        }
    }

    private static String readSeed() {
        try (InputStream in = Db.class.getResourceAsStream("seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception ignored) {
        }
        for (String p : new String[]{"stubs/server/tavernserver/seed.json", "../stubs/server/tavernserver/seed.json"}) {
            Path path = Paths.get(p);
            try {
                if (Files.exists(path)) return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
            } catch (Exception ignored) {
            }
        }
        throw new IllegalStateException("seed.json not found");
    }

    /** Seed strings starting with "/static/" become URLs on this server. */
    private JsonElement expand(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) o.add(m.getKey(), expand(m.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(expand(x));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/static/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    // ---- tables ----

    synchronized List<JsonObject> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    synchronized long newId() {
        return ++nextId;
    }

    JsonObject byId(String table, Object id) {
        return find(table, "id", id);
    }

    synchronized JsonObject find(String table, String field, Object value) {
        if (value == null) return null;
        String v = String.valueOf(value);
        for (JsonObject o : t(table)) if (v.equals(str(o, field))) return o;
        return null;
    }

    synchronized List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : t(table)) if (p.test(o)) out.add(o);
        return out;
    }

    List<JsonObject> where(String table, String field, Object value) {
        String v = String.valueOf(value);
        return where(table, o -> v.equals(str(o, field)));
    }

    synchronized JsonObject add(String table, JsonObject o) {
        if (!o.has("id")) o.addProperty("id", newId());
        t(table).add(o);
        return o;
    }

    synchronized boolean remove(String table, JsonObject o) {
        return t(table).remove(o);
    }

    /** The row or a business error when it is missing. */
    JsonObject need(String table, Object id, String what) {
        JsonObject o = byId(table, id);
        if (o == null) throw new Fail(202, what + "不存在");
        return o;
    }

    // ---- JSON helpers ----

    static String str(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long lng(JsonObject o, String f) {
        String s = str(o, f);
        try {
            return s == null || s.isEmpty() ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int num(JsonObject o, String f) {
        return (int) lng(o, f);
    }

    static double dbl(JsonObject o, String f) {
        String s = str(o, f);
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray arr(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonElement val(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(val(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** An object from name/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], val(kv[i + 1]));
        return o;
    }

    /** A copy of the named fields (all fields when none are named). */
    static JsonObject pick(JsonObject src, String... fields) {
        JsonObject o = new JsonObject();
        if (src == null) return o;
        if (fields.length == 0) {
            for (Map.Entry<String, JsonElement> e : src.entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
        }
        for (String f : fields) if (src.has(f)) o.add(f, src.get(f).deepCopy());
        return o;
    }

    /** Copies the given fields of src that are present into dst. */
    static void copy(JsonObject src, JsonObject dst, String... fields) {
        for (String f : fields) {
            JsonElement e = src.get(f);
            if (e != null && !e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().isEmpty())) dst.add(f, e.deepCopy());
        }
    }

    static JsonArray list(Collection<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    /** Page "page" (0-based for the user API) of size num (default 10). */
    static <T> List<T> page(List<T> all, int page, int num) {
        if (num <= 0) num = 10;
        if (page < 0) page = 0;
        int from = Math.min(all.size(), page * num);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + num)));
    }

    static <T> List<T> page(List<T> all, Req r) {
        return page(all, r.i("page", 0), r.i("num", 10));
    }

    /** The merchant API pages from 1 with pageSize. */
    static <T> List<T> page1(List<T> all, Req r) {
        return page(all, r.i("page", 1) - 1, r.i("pageSize", 10));
    }

    static boolean has(JsonObject o, String field, String keyword) {
        String v = str(o, field);
        return keyword == null || (v != null && v.contains(keyword));
    }

    // ---- time ----

    static String now() {
        return fmt(System.currentTimeMillis());
    }

    static String fmt(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    static long parseDay(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(s.trim().substring(0, 10)).getTime();
        } catch (Exception e) {
            throw new Fail(202, "日期格式错误");
        }
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
