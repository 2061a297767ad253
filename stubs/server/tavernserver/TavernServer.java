/*
 * Server replacement for the app's backend (http/ApiService: api/psbs/* for users, api/merchant/* for
 * merchants), which can't be had. A small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver + Gson)
 * that keeps its data in memory, seeded from seed.json, and serves the placeholder images, videos,
 * APK and protocol pages whose URLs it hands out. start() sets the system property "tavern.server",
 * which the app's RetrofitManager uses in place of every base URL.
 */
package tavernserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Binds an HTTP server to the loopback address, builds the in-memory Db, lets each Api class
 * register its routes through on(), and sends every request to serve(). Paths under static/ go to
 * serveStatic, which returns uploaded bytes from the Db, generated HTML pages, placeholder video
 * or APK bytes, or a solid PNG coloured by the name's hash. Other requests become a Req filled
 * from the query string and from a form, multipart or JSON body. The Req is matched against exact
 * routes first, then against "{}" patterns in registration order. The handler runs under a lock on
 * db, which the test hooks also take. A Db.Fail or a missing route becomes a JSON code and message
 * that is still sent with HTTP 200.
 */
public class TavernServer {
    public interface Handler {
        JsonObject handle(Req r);
    }

    private final HttpServer http;
    private final String baseUrl;
    final Db db;
    private final Map<String, Handler> exact = new LinkedHashMap<>();
    private final List<Object[]> patterns = new ArrayList<>();

    private TavernServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        db = new Db(baseUrl);
        new AccountApi(this);
        new HostelApi(this);
        new ShopApi(this);
        new SocialApi(this);
        new ProfileApi(this);
        new MerchantApi(this);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "tavern-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts a server on a free port and points the app at it (system property tavern.server). */
    public static TavernServer start() {
        return start(0);
    }

    public static TavernServer start(int port) {
        try {
            TavernServer s = new TavernServer(port);
            System.setProperty("tavern.server", s.baseUrl);
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        if (baseUrl.equals(System.getProperty("tavern.server"))) System.clearProperty("tavern.server");
    }

    /** The last verification code issued for this phone number (null if none). */
    public String verificationCode(String phone) {
        return db.codes.get(phone);
    }

    /**
     * For tests: the payment SDK reported success for this trade (an id from creatTradeId, creatTradeId2 or
     * paySign), so the money moves: the orders become paid or the VIP membership starts. False if unknown.
     */
    public boolean confirmPayment(String tradeId) {
        synchronized (db) {
            return ShopApi.settle(db, tradeId);
        }
    }

    /** The platform's review of a merchant application (no app endpoint does this). False if the user has none. */
    public boolean examineMerchant(String userId, boolean pass, String info) {
        synchronized (db) {
            return AccountApi.examine(db, userId, pass, info);
        }
    }

    /** The merchant confirms a paid room order (status 1 → 7, 待入住). */
    public boolean confirmRoomOrder(String orderId) {
        synchronized (db) {
            return ShopApi.confirmRoom(db, orderId);
        }
    }

    /** The merchant ships a paid goods order (status 1 → 8, 待收货). */
    public boolean shipOrder(String orderId, String company, String trackingNum) {
        synchronized (db) {
            return ShopApi.ship(db, orderId, company, trackingNum);
        }
    }

    /** The merchant answers a refund request: approved (money back to the balance, status 4) or refused (status 3). */
    public boolean reviewRefund(String orderId, boolean approve, String reason) {
        synchronized (db) {
            return ShopApi.reviewRefund(db, orderId, approve, reason);
        }
    }

    /** Publishes a new app version, which the newest-version endpoint then reports (its APK is served at /static/apk/). */
    public void publishVersion(int versionNo, String versionName) {
        synchronized (db) {
            db.add("versions", Db.o("versionNo", versionNo, "versionName", versionName, "apkUrl", baseUrl + "/static/apk/tavern-" + versionName + ".apk",
                    "description", "新版本" + versionName));
        }
    }

    /** The id of the last trade created (see confirmPayment), or null. */
    public String lastTradeId() {
        List<JsonObject> t = db.t("trades");
        return t.isEmpty() ? null : Db.str(t.get(t.size() - 1), "id");
    }

    public static void main(String[] args) throws Exception {
        TavernServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("tavern server at " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ---- routing ----

    /** Registers a handler; a "{}" segment matches any one segment and is passed as a path parameter. */
    void on(String path, Handler h) {
        String p = norm(path);
        if (p.contains("{}")) patterns.add(new Object[]{p.split("/"), h});
        else exact.put(p, h);
    }

    static String norm(String path) {
        String p = path.replaceAll("/+", "/");
        if (p.startsWith("/")) p = p.substring(1);
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private Handler match(Req r) {
        Handler h = exact.get(r.path);
        if (h != null) return h;
        String[] segs = r.path.split("/");
        for (Object[] p : patterns) {
            String[] pat = (String[]) p[0];
            if (pat.length != segs.length) continue;
            List<String> vals = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < pat.length && ok; i++) {
                if (pat[i].equals("{}")) vals.add(segs[i]);
                else ok = pat[i].equals(segs[i]);
            }
            if (ok) {
                r.pathParams.addAll(vals);
                return (Handler) p[1];
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            java.net.URI uri = ex.getRequestURI();
            // "//api/..." parses as an authority; keep it as the first path segment
            String raw = (uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "") + uri.getRawPath();
            String path = norm(URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8));
            if (path.startsWith("static/")) {
                serveStatic(ex, path);
                return;
            }
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = path;
            parseForm(ex.getRequestURI().getRawQuery(), r);
            byte[] body = ex.getRequestBody().readAllBytes();
            parseBody(ex.getRequestHeaders().getFirst("Content-Type"), body, r);
            Handler h = match(r);
            JsonObject reply;
            if (h == null) {
                reply = Db.o("code", 404, "message", "接口不存在: " + path);
            } else {
                try {
                    synchronized (db) {
                        reply = h.handle(r);
                    }
                } catch (Db.Fail f) {
                    reply = Db.o("code", f.code, "message", f.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = Db.o("code", 500, "message", "服务器错误");
                }
            }
            send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void parseForm(String raw, Req r) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
            r.params.put(k, v);
        }
    }

    private static void parseBody(String type, byte[] body, Req r) {
        if (body.length == 0) return;
        String t = type == null ? "" : type.toLowerCase();
        if (t.startsWith("multipart/")) {
            parseMultipart(type, body, r);
        } else if (t.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), r);
        } else {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            try {
                r.json = new JsonParser().parse(s);
            } catch (RuntimeException e) {
                if (s.contains("=")) parseForm(s, r);
            }
        }
    }

    private static void parseMultipart(String type, byte[] body, Req r) {
        int bi = type.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = type.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // CRLF before the delimiter
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, contentEnd));
            String name = attr(headers, "name");
            String file = attr(headers, "filename");
            String ctype = headers.toLowerCase().replaceAll("(?s).*content-type:\\s*([^\\r\\n;]*).*", "$1");
            if (file == null && headers.toLowerCase().contains("content-type:") && !ctype.startsWith("text/") && !ctype.contains("json")) file = name;
            if (name != null) {
                if (file != null) {
                    r.files.put(name, content);
                    r.fileNames.put(name, file);
                } else {
                    r.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- static files ----

    private void serveStatic(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] up = db.uploads.get(name);
        if (up != null) {
            send(ex, 200, name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png" : "image/jpeg", up);
        } else if (name.endsWith(".html")) {
            boolean protocol = path.startsWith("static/protocol/");
            String title = !protocol ? "驿站" : name.startsWith("vip") ? "会员服务协议" : "用户服务协议";
            String text = protocol ? "<p>欢迎使用驿站服务。请在使用前仔细阅读本协议。</p><p>使用本服务即表示您同意本协议的全部内容。</p>"
                    : "<p>发现好住处，和朋友一起出发。</p>";
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                    + title + "</h3>" + text + "</body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (name.endsWith(".mp4")) {
            send(ex, 200, "video/mp4", "placeholder video".getBytes(StandardCharsets.UTF_8));
        } else if (name.endsWith(".apk")) {
            send(ex, 200, "application/vnd.android.package-archive", "placeholder apk".getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("static/img/") || name.endsWith(".png") || name.endsWith(".jpg")) {
            send(ex, 200, "image/png", png(name));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A small solid PNG whose colour follows the name, so different pictures look different. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        float hue = (name.hashCode() & 0xffff) / 65535f;
        int rgb = Color.HSBtoRGB(hue, 0.45f, 0.85f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
