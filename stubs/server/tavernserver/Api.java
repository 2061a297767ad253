/*
 * Server replacement for the app's backend: what every group of endpoints shares (reply building,
 * the logged-in user check).
 */
package tavernserver;

import com.google.gson.JsonObject;

import java.util.List;

abstract class Api {
    final TavernServer server;
    final Db db;

    Api(TavernServer server) {
        this.server = server;
        this.db = server.db;
    }

    void on(String path, TavernServer.Handler h) {
        server.on(path, h);
    }

    static JsonObject ok(Object data) {
        return ok(data, "操作成功");
    }

    static JsonObject ok(Object data, String message) {
        JsonObject o = Db.o("code", 200, "message", message);
        if (data != null) o.add("data", Db.val(data));
        return o;
    }

    static JsonObject okList(List<JsonObject> items) {
        return ok(Db.list(items));
    }

    static Db.Fail fail(String message) {
        return new Db.Fail(202, message);
    }

    /** The user named by the given parameter; code 201 (the app logs out) when it is unknown. */
    JsonObject user(Req r, String param) {
        JsonObject u = db.byId("users", r.s(param));
        if (u == null) throw new Db.Fail(201, "登录已失效，请重新登录");
        return u;
    }

    JsonObject user(Req r) {
        return user(r, "userId");
    }

    /** The user when the parameter names one, else null (for lists that read fine when logged out). */
    JsonObject optUser(Req r) {
        return db.byId("users", r.s("userId"));
    }

    String url(String rel) {
        return db.base + rel;
    }
}
