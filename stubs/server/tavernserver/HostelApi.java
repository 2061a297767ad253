/*
 * Server replacement for the app's backend: hostel rooms (驿站) — search, hot rooms, cities, room
 * detail, daily prices, custom projects, inn pages, browse history, shares and room orders.
 */
package tavernserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class HostelApi extends Api {
    static final long DAY = 24 * 3600 * 1000L;

    HostelApi(TavernServer s) {
        super(s);
        on("api/psbs/post/room/search", r -> okList(search(r, db.t("rooms"), true)));
        on("api/psbs/post/room/search/me", r -> okList(search(r, stayed(r, true), false)));
        on("api/psbs/post/room/search/friend", r -> okList(search(r, stayed(r, false), false)));
        on("api/psbs/post/room/search/friend/now", r -> okList(search(r, staying(r), false)));
        on("api/psbs/post/room/search/hot", this::hot);
        on("api/psbs/post/room/search/merchant", this::merchantRooms);
        on("api/psbs/post/room/query/detail", this::detail);
        on("api/psbs/post/room/month/day/list", this::dailyPrices);
        on("api/psbs/post/room/query/room/type/list", r -> okList(db.t("roomTypes")));
        on("api/psbs/post/room/query/more/custom/project", this::customProjects);
        on("api/psbs/browse/add/post/room", this::browse);
        on("api/psbs/search/all/city", r -> okList(db.t("cities")));
        on("api/psbs/search/popular/city", this::hotSearch);
        on("api/psbs/merchant/query/detail", this::merchantDetail);
        on("api/psbs/common/bind/phone", this::merchantPhone);
        on("api/psbs/home/page/add/share/record", this::share);
        on("api/psbs/order/create", this::createOrder);
    }

    // ---- prices and availability ----

    static boolean weekend(long day) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day);
        int d = c.get(Calendar.DAY_OF_WEEK);
        return d == Calendar.FRIDAY || d == Calendar.SATURDAY;
    }

    /** The night of the given day: a price set for that date, else the room's price (its holiday price on Friday and Saturday nights). */
    static JsonObject night(JsonObject room, long day) {
        String date = Db.day(day);
        JsonObject set = room.has("dayPrices") ? room.getAsJsonObject("dayPrices").getAsJsonObject(date) : null;
        double member = Db.dbl(room, "memberPrice"), normal = Db.dbl(room, "unMemberPrice");
        if (set != null) {
            member = Db.dbl(set, "memberPrice");
            normal = Db.dbl(set, "unMemberPrice");
        } else if (weekend(day) && room.has("holidayPrice") && normal > 0) {
            member = Math.round(member * Db.dbl(room, "holidayPrice") / normal);
            normal = Db.dbl(room, "holidayPrice");
        }
        return Db.o("startDate", date, "memberPrice", member, "unMemberPrice", normal);
    }

    static List<JsonObject> nights(JsonObject room, String start, String end) {
        long s = Db.parseDay(start), e = Db.parseDay(end);
        if (e <= s) throw new Db.Fail(202, "离店日期须晚于入住日期");
        if (e - s > 90 * DAY) throw new Db.Fail(202, "最多预订90晚");
        List<JsonObject> out = new ArrayList<>();
        for (long d = s; d < e; d += DAY) out.add(night(room, d + 3600 * 1000L));
        return out;
    }

    /** Room statuses that hold a room for their dates. */
    static boolean holds(JsonObject o) {
        int st = Db.num(o, "status");
        return st == 0 || st == 1 || st == 2 || st == 3 || st == 7 || st == 8;
    }

    /** Rooms of this kind still free on every night from start to end. */
    int free(JsonObject room, String start, String end) {
        long s, e;
        try {
            s = Db.parseDay(start);
            e = Math.max(Db.parseDay(end), s + DAY);
        } catch (Db.Fail f) {
            s = Db.parseDay(Db.day(System.currentTimeMillis()));
            e = s + DAY;
        }
        int max = 0;
        String id = Db.str(room, "id");
        List<JsonObject> orders = db.where("orders", o -> id.equals(Db.str(o, "postRoomId")) && holds(o));
        for (long d = s; d < e; d += DAY) {
            int used = 0;
            for (JsonObject o : orders) if (Db.lng(o, "liveStartDate") <= d && Db.lng(o, "liveEndDate") > d) used++;
            max = Math.max(max, used);
        }
        return Math.max(0, Db.num(room, "stock") - max);
    }

    // ---- scores ----

    static List<JsonObject> roomComments(Db db, String roomId) {
        return db.where("comments", c -> Db.num(c, "type") == 0 && Db.lng(c, "parentId") == 0 && roomId.equals(Db.str(c, "sourceId")));
    }

    static double avgScore(List<JsonObject> comments, double def) {
        if (comments.isEmpty()) return def;
        double sum = 0;
        for (JsonObject c : comments) sum += Db.dbl(c, "commentPoint");
        return Math.round(sum / comments.size() * 10) / 10.0;
    }

    static double merchantScore(Db db, String merchantId) {
        return avgScore(db.where("comments", c -> Db.num(c, "type") == 1 && Db.lng(c, "parentId") == 0 && merchantId.equals(Db.str(c, "sourceId"))), 5.0);
    }

    long collectionId(String userId, int type, String sourceId) {
        if (userId == null) return 0;
        JsonObject c = db.where("collections", x -> userId.equals(Db.str(x, "userId")) && Db.num(x, "type") == type && sourceId.equals(Db.str(x, "sourceId")))
                .stream().findFirst().orElse(null);
        return c == null ? 0 : Db.lng(c, "id");
    }

    static String cover(JsonObject room) {
        JsonArray imgs = Db.arr(room, "images");
        return imgs.size() == 0 ? null : Db.str(imgs.get(0).getAsJsonObject(), "imagePath");
    }

    /** One room as the lists show it. */
    JsonObject card(JsonObject room, String userId, String start, String end) {
        String id = Db.str(room, "id");
        return Db.o("id", Db.lng(room, "id"), "merchantId", Db.lng(room, "merchantId"), "feeScaleId", Db.lng(room, "feeScaleId"),
                "roomNumber", free(room, start, end), "title", Db.str(room, "title"), "imagePath", cover(room),
                "detailAddress", Db.str(room, "detailAddress"), "roomQuantity", Db.num(room, "roomQuantity"),
                "livePerson", Db.num(room, "livePerson"), "customStatus", Db.num(room, "customStatus"),
                "score", avgScore(roomComments(db, id), 5.0), "memberPrice", Db.dbl(room, "memberPrice"),
                "unMemberPrice", Db.dbl(room, "unMemberPrice"), "userCollectionId", collectionId(userId, 0, id),
                "shareUrl", url("/static/share/room_" + id + ".html"), "friendType", 2, "cityName", Db.str(room, "cityName"),
                "latitude", Db.dbl(room, "latitude"), "longitude", Db.dbl(room, "longitude"), "friendLiveStatus", liveStatus(id, userId));
    }

    /** Who of the viewer's circle has stayed in the room: 2 the viewer, 1 a friend, 0 a fan, -1 nobody. */
    int liveStatus(String roomId, String userId) {
        JsonObject u = db.byId("users", userId);
        if (u == null) return -1;
        Set<String> guests = new HashSet<>();
        for (JsonObject o : db.where("orders", o -> roomId.equals(Db.str(o, "postRoomId")))) {
            int st = ShopApi.status(db, o);
            if (st == 6 || st == 8 || st == 9) guests.add(Db.str(o, "userId"));
        }
        if (guests.contains(userId)) return 2;
        for (String f : SocialApi.friendIds(db, u)) if (guests.contains(f)) return 1;
        for (JsonObject f : db.where("fans", "userId", userId)) if (guests.contains(Db.str(f, "fanUserId"))) return 0;
        return -1;
    }

    static double distance(JsonObject room, Req r) {
        double lat = r.d("currentLatitude", Double.NaN), lon = r.d("currentLongitude", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lon)) return 0;
        double dl = Db.dbl(room, "latitude") - lat, dn = Db.dbl(room, "longitude") - lon;
        return dl * dl + dn * dn;
    }

    /**
     * Filters, sorts and pages rooms by the search form the app sends (UpYzListInfoItem); the lists of
     * rooms people stayed in (filters false) keep only the sort and carry each room's friendType.
     */
    List<JsonObject> search(Req r, List<JsonObject> rooms, boolean filters) {
        String city = r.s("cityName");
        String kw = r.s("keyword");
        int persons = r.i("livePerson", 0);
        long type = r.l("roomTypeId", 0);
        boolean custom = r.i("customStatus", 0) == 1, firstNight = r.i("firstNightStatus", 0) == 1;
        String start = r.s("startDate", Db.day(System.currentTimeMillis()));
        String end = r.s("endDate", Db.day(System.currentTimeMillis() + DAY));
        String uid = r.s("collectionUserId", r.s("userId"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject room : rooms) {
            if (Db.num(room, "status") != 1) continue;
            if (!filters) {
                hits.add(room);
                continue;
            }
            if (city != null && !city.equals("全部") && !city.startsWith(Db.str(room, "cityName"))) continue;
            JsonObject m = db.byId("merchants", Db.str(room, "merchantId"));
            if (kw != null && !Db.has(room, "title", kw) && !Db.has(room, "detailAddress", kw) && !Db.has(m, "postName", kw)) continue;
            if (persons > 0 && Db.num(room, "livePerson") < persons) continue;
            if (type > 0 && Db.lng(room, "roomTypeId") != type) continue;
            if (custom && Db.num(room, "customStatus") != 1) continue;
            if (firstNight && Db.num(room, "firstNightStatus") != 1) continue;
            hits.add(room);
        }
        Comparator<JsonObject> by;
        switch (r.s("sortType", "0")) {
            case "1":
                by = Comparator.comparingDouble(x -> -avgScore(roomComments(db, Db.str(x, "id")), 5.0));
                break;
            case "2":
                by = Comparator.comparingDouble(x -> Db.dbl(x, "unMemberPrice"));
                break;
            case "3":
                by = Comparator.comparingDouble(x -> -Db.dbl(x, "unMemberPrice"));
                break;
            case "4":
                by = Comparator.comparingDouble(x -> distance(x, r));
                break;
            default:
                by = Comparator.comparingInt(x -> -Db.num(x, "hot"));
        }
        hits.sort(by);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject room : Db.page(hits, r)) {
            JsonObject c = card(room, uid, start, end);
            c.addProperty("friendType", room.has("friendType") ? Db.num(room, "friendType") : -1);
            out.add(c);
        }
        return out;
    }

    /** Rooms the user (mine) or the user's friends and fans have stayed in; each copy carries friendType. */
    private List<JsonObject> stayed(Req r, boolean mine) {
        JsonObject u = user(r);
        List<JsonObject> out = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        long today = System.currentTimeMillis();
        for (Object[] who : people(u, mine)) {
            for (JsonObject o : db.where("orders", o -> who[0].equals(Db.str(o, "userId")) && o.has("postRoomId"))) {
                int st = ShopApi.status(db, o);
                boolean done = st == 6 || st == 9 || (st == 8 && Db.lng(o, "liveStartDate") < today);
                if (!done || !seen.add(Db.str(o, "postRoomId"))) continue;
                JsonObject room = db.byId("rooms", Db.str(o, "postRoomId"));
                if (room != null) out.add(withType(room, (int) who[1]));
            }
        }
        return out;
    }

    /** Rooms where friends or fans stay right now. */
    private List<JsonObject> staying(Req r) {
        JsonObject u = user(r);
        List<JsonObject> out = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Object[] who : people(u, false)) {
            for (JsonObject o : db.where("orders", o -> who[0].equals(Db.str(o, "userId")) && o.has("postRoomId"))) {
                if (ShopApi.status(db, o) != 8 || !seen.add(Db.str(o, "postRoomId"))) continue;
                JsonObject room = db.byId("rooms", Db.str(o, "postRoomId"));
                if (room != null) out.add(withType(room, (int) who[1]));
            }
        }
        return out;
    }

    private static JsonObject withType(JsonObject room, int type) {
        JsonObject c = Db.pick(room);
        c.addProperty("friendType", type);
        return c;
    }

    /** {userId, friendType}: the user alone (2), or the user's friends (1) and fans (0). */
    private List<Object[]> people(JsonObject u, boolean mine) {
        List<Object[]> out = new ArrayList<>();
        String id = Db.str(u, "id");
        if (mine) {
            out.add(new Object[]{id, 2});
            return out;
        }
        for (String f : SocialApi.friendIds(db, u)) out.add(new Object[]{f, 1});
        for (JsonObject f : db.where("fans", "userId", id)) out.add(new Object[]{Db.str(f, "fanUserId"), 0});
        return out;
    }

    private JsonObject hot(Req r) {
        List<JsonObject> rooms = db.where("rooms", x -> Db.num(x, "status") == 1);
        rooms.sort(Comparator.comparingInt(x -> -Db.num(x, "hot")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject room : Db.page(rooms, r)) out.add(card(room, null, null, null));
        return okList(out);
    }

    private JsonObject merchantRooms(Req r) {
        String mid = r.s("merchantId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject room : Db.page(db.where("rooms", x -> Db.num(x, "status") == 1 && Db.str(x, "merchantId").equals(mid)), r))
            out.add(card(room, r.s("userId"), null, null));
        return okList(out);
    }

    // ---- room detail ----

    private JsonObject detail(Req r) {
        JsonObject room = db.need("rooms", r.s("postRoomId"), "房间");
        String id = Db.str(room, "id");
        String uid = optUser(r) == null ? null : r.s("userId");
        JsonObject m = db.byId("merchants", Db.str(room, "merchantId"));
        JsonObject info = Db.pick(room, "id", "merchantId", "feeScaleId", "title", "text", "toiletAndKitchen", "bedModelName",
                "customStatus", "memberPrice", "unMemberPrice", "detailAddress", "latitude", "longitude");
        info.addProperty("roomQuantity", Db.str(room, "roomQuantity"));
        info.addProperty("livePerson", Db.str(room, "livePerson"));
        String mid = Db.str(m, "id");
        JsonObject merchant = Db.o("id", Db.lng(m, "id"), "postName", Db.str(m, "postName"), "postHeadImage", Db.str(m, "postHeadImage"),
                "total", Db.dbl(m, "recommendScore"), "totalScore", merchantScore(db, mid), "merchantRecommendIndexSize", Db.num(m, "recommendIndexSize"));
        List<JsonObject> comments = roomComments(db, id);
        JsonObject comment = Db.o("totalScore", avgScore(comments, 5.0), "size", comments.size());
        if (!comments.isEmpty()) {
            JsonObject c = comments.get(comments.size() - 1);
            JsonObject cu = db.byId("users", Db.str(c, "userId"));
            comment.addProperty("nickName", Db.str(cu, "nickName"));
            comment.addProperty("headImage", Db.str(cu, "headImage"));
            comment.addProperty("commentDate", Db.str(c, "commentDate"));
            comment.addProperty("commentText", Db.str(c, "commentText"));
            comment.add("images", Db.arr(c, "images"));
        }
        List<JsonObject> rec = new ArrayList<>();
        for (JsonObject x : db.where("rooms", x -> Db.num(x, "status") == 1 && !Db.str(x, "id").equals(id)
                && Db.str(x, "cityName").equals(Db.str(room, "cityName")))) {
            if (rec.size() < 5) rec.add(card(x, uid, null, null));
        }
        JsonObject d = Db.o("shareUrl", url("/static/share/room_" + id + ".html"), "userCollectionId", collectionId(uid, 0, id),
                "postRoomInfo", info, "merchant", merchant, "comment", comment, "facilities", room.get("facilities"),
                "images", Db.arr(room, "images"), "customProject", Db.arr(room, "customProjects"),
                "roomMatter", Db.arr(room, "roomMatter"), "refundRemark", Db.arr(room, "refundRemark"), "recommend", rec);
        return ok(d);
    }

    private JsonObject dailyPrices(Req r) {
        JsonObject room = db.need("rooms", r.s("postRoomId"), "房间");
        String start = r.s("startDate"), end = r.s("endDate");
        if (start == null || end == null) throw fail("请选择入住和离店日期");
        return okList(nights(room, start, end));
    }

    private JsonObject customProjects(Req r) {
        JsonObject room = db.need("rooms", r.s("postRoomId"), "房间");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Db.arr(room, "customProjects")) {
            JsonObject p = Db.pick(e.getAsJsonObject());
            p.addProperty("checked", false);
            out.add(p);
        }
        return okList(out);
    }

    private JsonObject browse(Req r) {
        JsonObject u = user(r);
        JsonObject room = db.need("rooms", r.s("postRoomId"), "房间");
        String uid = Db.str(u, "id"), rid = Db.str(room, "id");
        db.t("browse").removeIf(b -> uid.equals(Db.str(b, "userId")) && rid.equals(Db.str(b, "postRoomId")));
        db.add("browse", Db.o("userId", Db.lng(u, "id"), "postRoomId", Db.lng(room, "id"), "roomTypeId", r.l("roomTypeId", 0), "browseTime", Db.now()));
        return ok(null);
    }

    private JsonObject hotSearch(Req r) {
        String city = r.s("cityName");
        return okList(db.where("hotSearches", x -> city == null || city.startsWith(Db.str(x, "cityName"))));
    }

    // ---- inn pages ----

    private JsonObject merchantDetail(Req r) {
        JsonObject m = db.need("merchants", r.s("merchantId"), "驿站");
        String mid = Db.str(m, "id");
        List<JsonObject> comments = db.where("comments", c -> Db.num(c, "type") == 1 && mid.equals(Db.str(c, "sourceId")) && Db.lng(c, "parentId") == 0);
        int coupons = db.where("coupons", c -> mid.equals(Db.str(c, "merchantId")) && ShopApi.couponOpen(c)).size();
        return ok(Db.o("description", Db.str(m, "description"), "shareUrl", url("/static/share/inn_" + mid + ".html"),
                "couponNumber", coupons, "roomNumber", db.where("rooms", x -> mid.equals(Db.str(x, "merchantId")) && Db.num(x, "status") == 1).size(),
                "goodsNumber", db.where("goods", x -> mid.equals(Db.str(x, "merchantId")) && Db.num(x, "status") == 1).size(),
                "comment", comments.size(),
                "merchantBasicInfo", Db.o("id", Db.lng(m, "id"), "postName", Db.str(m, "postName"), "postHeadImage", Db.str(m, "postHeadImage"),
                        "total", Db.dbl(m, "recommendScore"), "totalScore", merchantScore(db, mid)),
                "images", Db.arr(m, "images")));
    }

    private JsonObject merchantPhone(Req r) {
        user(r);
        JsonObject m = db.need("merchants", r.s("merchantId"), "驿站");
        return ok(Db.str(m, "phone"));
    }

    private JsonObject share(Req r) {
        JsonObject u = user(r);
        db.add("shares", Db.o("userId", Db.lng(u, "id"), "type", r.i("type", 0), "shareUrl", r.s("shareUrl"), "shareTime", Db.now()));
        return ok(null, "分享成功");
    }

    // ---- room orders ----

    private JsonObject createOrder(Req r) {
        JsonObject body = r.obj();
        JsonObject ro = body.has("roomOrder") ? body.getAsJsonObject("roomOrder") : new JsonObject();
        Req rr = new Req();
        rr.json = ro;
        JsonObject u = user(rr);
        JsonObject room = db.need("rooms", rr.s("postRoomId"), "房间");
        if (Db.num(room, "status") != 1) throw fail("该房间已下架");
        String start = rr.s("liveStartDate"), end = rr.s("liveEndDate");
        if (start == null || end == null) throw fail("请选择入住和离店日期");
        if (Db.parseDay(start) < Db.parseDay(Db.day(System.currentTimeMillis()))) throw fail("入住日期不能早于今天");
        List<JsonObject> nights = nights(room, start, end);
        if (free(room, start, end) <= 0) throw fail("房间已被预订完，换一家试试！");
        int persons = rr.i("livePersonNumber", 1);
        if (persons > Db.num(room, "livePerson")) throw fail("入住人数超过房间可住人数");
        JsonArray live = body.has("liveInfoOrderList") ? body.getAsJsonArray("liveInfoOrderList") : new JsonArray();
        if (live.size() == 0) throw fail("请添加入住人");
        if (rr.s("contactPerson") == null || rr.s("contactPhone") == null) throw fail("请填写联系人信息");
        JsonObject contact = db.byId("contacts", rr.s("emergencyContactId"));
        if (contact != null && Db.str(contact, "userId").equals(Db.str(u, "id")) && rr.s("emergencyContactPerson") == null) {
            ro.addProperty("emergencyContactPerson", Db.str(contact, "contactName"));
            ro.addProperty("emergencyContactPhone", Db.str(contact, "mobile"));
        }
        boolean vip = AccountApi.vipStatus(u) == 1;
        double total = 0;
        for (JsonObject n : nights) total += Db.dbl(n, vip ? "memberPrice" : "unMemberPrice");
        JsonArray custom = new JsonArray();
        JsonArray chosen = body.has("customOrderList") ? body.getAsJsonArray("customOrderList") : new JsonArray();
        for (JsonElement e : chosen) {
            String pid = Db.str(e.getAsJsonObject(), "roomCustomProjectId");
            JsonObject p = null;
            for (JsonElement x : Db.arr(room, "customProjects")) if (Db.str(x.getAsJsonObject(), "id").equals(pid)) p = x.getAsJsonObject();
            if (p == null) throw fail("定制项目不存在");
            int n = Math.max(1, Db.num(e.getAsJsonObject(), "number"));
            total += Db.dbl(p, "price") * n;
            custom.add(Db.o("roomCustomProjectId", Db.lng(p, "id"), "name", Db.str(p, "title"), "imagePath", Db.str(p, "imagePath"), "number", n, "price", Db.dbl(p, "price")));
        }
        String couponId = rr.s("merchantCouponId", rr.s("platformCouponId"));
        JsonObject uc = ShopApi.useCoupon(db, u, couponId, Db.str(room, "merchantId"), 0, total);
        double discount = uc == null ? 0 : ShopApi.discount(db, uc, total);
        JsonArray persons2 = new JsonArray();
        for (JsonElement e : live) {
            JsonObject p = e.getAsJsonObject();
            persons2.add(Db.o("travellersId", Db.lng(p, "travellersId"), "name", Db.str(p, "name"), "idCard", Db.str(p, "idCard")));
        }
        long now = System.currentTimeMillis();
        JsonObject o = Db.o("orderNo", "YZ" + now, "orderType", 1, "userId", Db.lng(u, "id"), "merchantId", Db.lng(room, "merchantId"),
                "postRoomId", Db.lng(room, "id"), "postRoomName", Db.str(room, "title"), "imagePath", cover(room),
                "price", Db.dbl(room, vip ? "memberPrice" : "unMemberPrice"), "nights", nights.size(),
                "liveStartDate", Db.parseDay(start), "liveEndDate", Db.parseDay(end), "livePersonNumber", persons,
                "contactPerson", rr.s("contactPerson"), "contactPhone", rr.s("contactPhone"),
                "emergencyContactId", rr.l("emergencyContactId", 0), "emergencyContactPerson", rr.s("emergencyContactPerson"),
                "emergencyContactPhone", rr.s("emergencyContactPhone"), "leaveMessage", rr.s("leaveMessage", ""),
                "custom", custom, "livePersonInfo", persons2, "totalPrice", Db.money(Math.max(0, total - discount)),
                "status", 0, "createTime", now, "trade", new JsonArray());
        if (uc != null) {
            JsonObject c = db.byId("coupons", Db.str(uc, "couponId"));
            o.addProperty("userCouponId", Db.lng(uc, "id"));
            o.add("coupon", Db.o("amount", Db.money(discount), "flagType", Db.num(c, "flagType")));
        }
        ShopApi.trace(o, 0);
        db.add("orders", o);
        if (uc != null) uc.addProperty("orderId", Db.lng(o, "id"));
        return ok(Db.str(o, "id"), "下单成功");
    }
}
