/*
 * Server replacement for the app's backend, merchant side (api/merchant/*): houses (the four-step
 * house form, list by sale state, detail, reviews), goods management, inn main page with review
 * replies and coupons, room and goods orders, and the merchant balance.
 */
package tavernserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

class MerchantApi extends Api {
    /** In the order of the app's facility grids: 设施, 电器, 卫浴, 厨房, 客房服务. */
    static final String[] FACILITY_GROUPS = {"basic", "electric", "toilet", "kitchen", "roomService"};
    /** The house the merchant's four-step form is editing (the form's uploads carry no house id). */
    private String editing;

    MerchantApi(TavernServer s) {
        super(s);
        on("api/merchant/room/get/list", this::rooms);
        on("api/merchant/good/get/list", this::goods);
        on("api/merchant/post/get/main", this::main);
        on("api/merchant/room/get/baseInfo", r -> ok(base(edit(r))));
        on("api/merchant/room/get/introduceInfo", r -> ok(introduce(edit(r))));
        on("api/merchant/room/get/reserveInfo", r -> ok(reserve(edit(r))));
        on("api/merchant/room/get/imageInfo", r -> ok(images(edit(r))));
        on("api/merchant/room/add/baseInfo", this::saveBase);
        on("api/merchant/room/add/introduceInfo", r -> saveForm(r, "introduce"));
        on("api/merchant/room/add/reserveInfo", r -> saveForm(r, "reserve"));
        on("api/merchant/room/add/imageInfo", r -> saveForm(r, "images"));
        on("api/merchant/room/update/status", this::roomStatus);
        on("api/merchant/room/get/details", this::roomDetail);
        on("api/merchant/room/get/comments", this::roomComments);
        on("api/merchant/good/get/detail", this::goodsDetail);
        on("api/merchant/order/get/room/list", r -> orders(r, true));
        on("api/merchant/order/get/goods/list", r -> orders(r, false));
        on("api/merchant/order/get/room/detail", this::orderDetail);
        on("api/merchant/center/get/balance/detail", this::balance);
        on("api/merchant/post/add/coupon", this::addCoupon);
        on("api/merchant/post/add/commentreply", this::reply);
    }

    static void log(Db db, JsonObject m, String info, int direction, double amount) {
        double v = direction == 0 ? amount : -amount;
        m.addProperty("balance", Db.money(Db.dbl(m, "balance") + v));
        db.add("merchantLogs", Db.o("merchantId", Db.lng(m, "id"), "amtDes", info, "amt", Db.money(v), "txDate", Db.now()));
    }

    JsonObject merchant(Req r) {
        return db.need("merchants", r.s("merchantId", "100008"), "商家");
    }

    JsonObject settings() {
        return db.t("settings").get(0);
    }

    // ---- lists ----

    private JsonObject rooms(Req r) {
        String mid = Db.str(merchant(r), "id");
        List<JsonObject> mine = db.where("rooms", "merchantId", mid);
        int[] n = new int[4];
        for (JsonObject x : mine) n[Math.max(1, Math.min(3, Db.num(x, "status")))]++;
        int st = r.i("status", 1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : Db.page1(db.where("rooms", x -> mid.equals(Db.str(x, "merchantId")) && Db.num(x, "status") == st), r)) {
            out.add(Db.o("id", Db.lng(x, "id"), "title", Db.str(x, "title"), "imagePath", HostelApi.cover(x), "updateTime", Db.str(x, "updateTime"),
                    "commentPoint", HostelApi.avgScore(HostelApi.roomComments(db, Db.str(x, "id")), 5.0), "price", Db.dbl(x, "unMemberPrice"),
                    "sales", db.where("orders", o -> Db.str(x, "id").equals(Db.str(o, "postRoomId")) && Db.num(o, "status") != 0 && Db.num(o, "status") != 5).size()));
        }
        return ok(Db.o("roomOnNum", n[1], "roomDownNum", n[2], "roomProcessNum", n[3], "roomsList", out));
    }

    private JsonObject goods(Req r) {
        String mid = Db.str(merchant(r), "id");
        int st = r.i("status", 1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : Db.page1(db.where("goods", g -> mid.equals(Db.str(g, "merchantId")) && (Db.num(g, "status") == 1) == (st == 1)), r)) {
            String id = Db.str(g, "id");
            int sales = 0;
            for (JsonObject o : db.where("orders", o -> id.equals(Db.str(o, "goodsId")) && Db.num(o, "status") != 0 && Db.num(o, "status") != 5)) sales += ShopApi.quantity(o);
            out.add(Db.o("id", Db.lng(g, "id"), "title", Db.str(g, "title"), "imagePath", Db.str(g, "imageUrl"), "updateTime", Db.str(g, "updateTime"),
                    "memberPrice", Db.dbl(g, "memberPrice"), "sales", sales,
                    "commentPoint", HostelApi.avgScore(db.where("comments", c -> Db.num(c, "type") == 2 && id.equals(Db.str(c, "sourceId"))), 5.0)));
        }
        return ok(Db.o("goodsList", out));
    }

    /** Reviews of the merchant's rooms / inn in the merchant pages' shape. */
    List<JsonObject> reviewRows(List<JsonObject> comments) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject c = comments.get(i);
            JsonObject a = db.byId("users", Db.str(c, "userId"));
            JsonArray imgs = new JsonArray();
            for (JsonElement e : Db.arr(c, "images")) imgs.add(Db.o("url", e.getAsString()));
            JsonObject reply = db.find("comments", "parentId", Db.str(c, "id"));
            out.add(Db.o("id", Db.lng(c, "id"), "nick_name", Db.str(a, "nickName"), "head_image", Db.str(a, "headImage"), "comment_point", Db.dbl(c, "commentPoint"),
                    "comment_date", Db.str(c, "commentDate"), "comment_text", Db.str(c, "commentText"), "replyText", Db.str(reply, "commentText"), "commentImageInfo", imgs));
        }
        return out;
    }

    private JsonObject main(Req r) {
        JsonObject m = merchant(r);
        String mid = Db.str(m, "id");
        List<JsonObject> comments = db.where("comments", c -> Db.lng(c, "parentId") == 0 && mid.equals(Db.str(c, "merchantId")) && Db.num(c, "type") != 2);
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonObject c : db.where("coupons", c -> mid.equals(Db.str(c, "merchantId")) && ShopApi.couponOpen(c))) {
            JsonObject o = Db.pick(c, "id", "name", "bizType", "vipUserType", "amount", "lowerLimitAmount", "startTime", "endTime");
            o.addProperty("type", 0);
            o.addProperty("flag", 0);
            coupons.add(o);
        }
        return ok(Db.o("couponNum", coupons.size(), "coupons", coupons,
                "postDetail", Db.o("postName", Db.str(m, "postName"), "postDescription", Db.str(m, "description"), "postHeadImage", Db.str(m, "postHeadImage")),
                "commentInfo", Db.o("point", HostelApi.merchantScore(db, mid), "comments", Db.page1(reviewRows(comments), r))));
    }

    // ---- the four-step house form ----

    /** The house a form page asks for; an unknown or empty id means a new house (the form starts empty). */
    JsonObject edit(Req r) {
        JsonObject room = db.byId("rooms", r.s("roomId"));
        editing = room == null ? null : Db.str(room, "id");
        return room == null ? new JsonObject() : room;
    }

    static JsonArray pickList(JsonArray names, String chosen, String field) {
        JsonArray a = new JsonArray();
        for (JsonElement n : names) a.add(Db.o("name", n.getAsString(), field, n.getAsString().equals(chosen) ? 1 : 0));
        return a;
    }

    JsonObject base(JsonObject room) {
        if (room.has("base")) return room.getAsJsonObject("base");
        JsonObject st = settings();
        JsonArray types = new JsonArray();
        for (JsonObject t : db.t("roomTypes")) types.add(Db.str(t, "name"));
        JsonObject type = db.byId("roomTypes", Db.str(room, "roomTypeId"));
        JsonArray beds = new JsonArray();
        for (JsonElement b : Db.arr(st, "bedModels")) {
            JsonObject bo = b.getAsJsonObject();
            beds.add(Db.o("name", Db.str(bo, "name"), "remark", Db.str(bo, "remark"), "isSelected", Db.str(bo, "name").equals(Db.str(room, "bedModelName")) ? 1 : 0));
        }
        JsonArray groups = new JsonArray();
        JsonObject fac = room.has("facilities") ? room.getAsJsonObject("facilities") : new JsonObject();
        for (String g : FACILITY_GROUPS) {
            JsonArray items = new JsonArray();
            for (JsonElement n : Db.arr(st.getAsJsonObject("facilityNames"), g)) {
                int sel = 0;
                for (JsonElement f : Db.arr(fac, g)) if (Db.str(f.getAsJsonObject(), "name").equals(n.getAsString())) sel = Db.num(f.getAsJsonObject(), "flag");
                items.add(Db.o("name", n.getAsString(), "isSelected", sel));
            }
            groups.add(Db.o("facilities", items));
        }
        JsonArray customs = new JsonArray();
        for (JsonElement c : Db.arr(room, "customProjects")) {
            JsonObject co = c.getAsJsonObject();
            customs.add(Db.o("id", Db.lng(co, "id"), "title", Db.str(co, "title"), "price", Db.num(co, "price"), "image_path", Db.str(co, "imagePath")));
        }
        JsonArray apart = new JsonArray();
        apart.add(Db.o("room_quantity", Db.num(room, "roomQuantity"), "office_quantity", 1, "kitchen_quantity", Db.num(room, "kitchenQuantity"), "toilet_quantity", Db.num(room, "toiletQuantity")));
        return Db.o("detailAddress", Db.str(room, "detailAddress"), "houseNumber", Db.str(room, "houseNumber"),
                "toiletStatus", Db.num(room, "toiletQuantity") > 0 ? 1 : 0, "kitchenStatus", Db.num(room, "kitchenQuantity") > 0 ? 1 : 0,
                "roomTypeInfo", pickList(types, Db.str(type, "name"), "isSelected"), "apartmentInfo", apart, "bedModelInfo", beds,
                "facilitiesInfo", groups, "customProjectInfo", customs);
    }

    JsonObject introduce(JsonObject room) {
        if (room.has("introduce")) return room.getAsJsonObject("introduce");
        JsonArray reqs = new JsonArray();
        for (JsonElement t : Db.arr(settings(), "requirements"))
            reqs.add(Db.o("text", t.getAsString(), "checkedStatus", Db.arr(room, "roomMatter").contains(t) ? 1 : 0));
        return Db.o("title", Db.str(room, "title"), "text", Db.str(room, "text"), "otherRequirement", "", "requirements", reqs);
    }

    JsonObject reserve(JsonObject room) {
        if (room.has("reserve")) return room.getAsJsonObject("reserve");
        JsonArray rules = new JsonArray();
        for (JsonElement t : Db.arr(settings(), "unsubscribeRules"))
            rules.add(Db.o("text", t.getAsString(), "isSelected", Db.arr(room, "refundRemark").contains(t) ? 1 : 0));
        return Db.o("workPrice", room.has("unMemberPrice") ? String.valueOf(Db.num(room, "unMemberPrice")) : "",
                "holidayPrice", room.has("holidayPrice") ? String.valueOf(Db.num(room, "holidayPrice")) : "",
                "housePersonNumber", Db.num(room, "livePerson"), "minReserveDay", 1, "maxReserveDay", 30, "nowReserveTime", "18:00",
                "checkInTimeFront", "14:00", "checkInTimeBehind", "22:00", "checkOutTime", "12:00", "ubscribeComments", rules);
    }

    JsonObject images(JsonObject room) {
        if (room.has("imagesForm")) return room.getAsJsonObject("imagesForm");
        JsonArray groups = new JsonArray();
        JsonArray imgs = Db.arr(room, "images");
        for (int g = 0; g < 6; g++) {
            JsonArray items = new JsonArray();
            for (int i = 0; i < imgs.size(); i++) {
                if ((g == 0) != (i == 0) || (g != 0 && g != 5)) continue;
                JsonObject im = imgs.get(i).getAsJsonObject();
                items.add(Db.o("type", Db.num(im, "type"), "url", Db.str(im, "imagePath")));
            }
            groups.add(Db.o("imageItems", items));
        }
        return Db.o("operate", Db.num(room, "status") == 1 ? 1 : 0, "imagesInfo", groups);
    }

    private JsonObject saveBase(Req r) {
        JsonObject b = r.obj();
        JsonObject room = db.byId("rooms", Db.str(b, "id") != null ? Db.str(b, "id") : editing);
        if (room == null) {
            String mid = Db.str(b, "merchantId") != null ? Db.str(b, "merchantId") : "100008";
            JsonObject m = db.need("merchants", mid, "商家");
            room = db.add("rooms", Db.o("merchantId", Db.lng(m, "id"), "status", 3, "stock", 1, "hot", 0, "cityName", Db.str(m, "cityName"),
                    "latitude", Db.dbl(m, "latitude"), "longitude", Db.dbl(m, "longitude"), "feeScaleId", 1));
        }
        editing = Db.str(room, "id");
        room.add("base", b.deepCopy());
        // the form only shows the address (the merchant's place unless the house has its own); it sends the house number
        String address = Db.str(b, "detailAddress");
        if (address == null || address.isEmpty()) address = Db.str(db.byId("merchants", Db.str(room, "merchantId")), "address");
        room.addProperty("detailAddress", address);
        room.addProperty("houseNumber", Db.str(b, "houseNumber"));
        for (JsonElement t : Db.arr(b, "roomTypeInfo")) if (Db.num(t.getAsJsonObject(), "isSelected") == 1) {
            JsonObject type = db.find("roomTypes", "name", Db.str(t.getAsJsonObject(), "name"));
            if (type != null) room.addProperty("roomTypeId", Db.lng(type, "id"));
        }
        JsonArray apart = Db.arr(b, "apartmentInfo");
        if (apart.size() > 0) {
            JsonObject a = apart.get(0).getAsJsonObject();
            room.addProperty("roomQuantity", Db.num(a, "room_quantity"));
            room.addProperty("kitchenQuantity", Db.num(a, "kitchen_quantity"));
            room.addProperty("toiletQuantity", Db.num(a, "toilet_quantity"));
            room.addProperty("toiletAndKitchen", Db.num(a, "toilet_quantity") + "卫" + Db.num(a, "kitchen_quantity") + "厨");
        }
        for (JsonElement t : Db.arr(b, "bedModelInfo")) if (Db.num(t.getAsJsonObject(), "isSelected") == 1) room.addProperty("bedModelName", Db.str(t.getAsJsonObject(), "name"));
        JsonObject fac = new JsonObject();
        JsonArray groups = Db.arr(b, "facilitiesInfo");
        for (int g = 0; g < FACILITY_GROUPS.length; g++) {
            JsonArray items = new JsonArray();
            if (g < groups.size()) for (JsonElement f : Db.arr(groups.get(g).getAsJsonObject(), "facilities"))
                items.add(Db.o("name", Db.str(f.getAsJsonObject(), "name"), "flag", Db.num(f.getAsJsonObject(), "isSelected")));
            fac.add(FACILITY_GROUPS[g], items);
        }
        room.add("facilities", fac);
        JsonArray customs = new JsonArray();
        for (JsonElement c : Db.arr(b, "customProjectInfo")) {
            JsonObject co = c.getAsJsonObject();
            customs.add(Db.o("id", co.has("id") && Db.lng(co, "id") > 0 ? Db.lng(co, "id") : db.newId(), "title", Db.str(co, "title"),
                    "price", Db.dbl(co, "price"), "imagePath", Db.str(co, "image_path")));
        }
        room.add("customProjects", customs);
        room.addProperty("customStatus", customs.size() > 0 ? 1 : 0);
        room.addProperty("updateTime", Db.now());
        return ok(Db.o("id", Db.lng(room, "id")), "保存成功");
    }

    private JsonObject saveForm(Req r, String step) {
        JsonObject room = db.byId("rooms", editing);
        if (room == null) throw fail("请先填写基础信息");
        JsonObject b = r.obj();
        switch (step) {
            case "introduce":
                if (Db.str(b, "title") == null || Db.str(b, "title").isEmpty()) throw fail("请填写房源标题");
                room.add("introduce", b.deepCopy());
                room.addProperty("title", Db.str(b, "title"));
                room.addProperty("text", Db.str(b, "text"));
                JsonArray matters = new JsonArray();
                for (JsonElement e : Db.arr(b, "requirements")) if (Db.num(e.getAsJsonObject(), "checkedStatus") == 1) matters.add(Db.str(e.getAsJsonObject(), "text"));
                if (Db.str(b, "otherRequirement") != null && !Db.str(b, "otherRequirement").isEmpty()) matters.add(Db.str(b, "otherRequirement"));
                room.add("roomMatter", matters);
                break;
            case "reserve":
                double work = Db.dbl(b, "workPrice"), holiday = Db.dbl(b, "holidayPrice");
                if (work <= 0) throw fail("请填写价格");
                room.add("reserve", b.deepCopy());
                room.addProperty("unMemberPrice", work);
                room.addProperty("memberPrice", Math.round(work * 0.9));
                room.addProperty("holidayPrice", holiday > 0 ? holiday : work);
                room.addProperty("livePerson", Math.max(1, Db.num(b, "housePersonNumber")));
                JsonArray rules = new JsonArray();
                for (JsonElement e : Db.arr(b, "ubscribeComments")) if (Db.num(e.getAsJsonObject(), "isSelected") == 1) rules.add(Db.str(e.getAsJsonObject(), "text"));
                room.add("refundRemark", rules);
                break;
            default:
                JsonArray imgs = new JsonArray();
                for (JsonElement g : Db.arr(b, "imagesInfo")) for (JsonElement i : Db.arr(g.getAsJsonObject(), "imageItems")) {
                    JsonObject io = i.getAsJsonObject();
                    imgs.add(Db.o("type", Db.num(io, "type"), "imagePath", Db.str(io, "url"), "coverImage", Db.str(io, "url")));
                }
                if (imgs.size() == 0) throw fail("请上传房源图片");
                room.add("imagesForm", b.deepCopy());
                room.add("images", imgs);
                boolean complete = room.has("title") && room.has("unMemberPrice");
                room.addProperty("status", !complete ? 3 : Db.num(b, "operate") == 1 ? 1 : 2);
        }
        room.addProperty("updateTime", Db.now());
        return ok(null, "保存成功");
    }

    private JsonObject roomStatus(Req r) {
        JsonObject room = db.need("rooms", r.s("roomId"), "房源");
        if (Db.num(room, "status") == 3) throw fail("请先完善房源信息");
        room.addProperty("status", r.i("operate", 0) == 1 ? 1 : 2);
        return ok(null, "操作成功");
    }

    private JsonObject roomDetail(Req r) {
        JsonObject room = db.need("rooms", r.s("roomId"), "房源");
        JsonObject res = reserve(room), intro = introduce(room), bi = base(room);
        JsonArray matters = new JsonArray();
        for (JsonElement e : Db.arr(intro, "requirements"))
            matters.add(Db.o("text", Db.str(e.getAsJsonObject(), "text"), "checked_status", Db.num(e.getAsJsonObject(), "checkedStatus") == 1 ? 2 : 1));
        StringBuilder rules = new StringBuilder();
        for (JsonElement e : Db.arr(room, "refundRemark")) rules.append(rules.length() > 0 ? "\n" : "").append(e.getAsString());
        JsonArray imgs = new JsonArray();
        for (JsonElement e : Db.arr(room, "images")) imgs.add(Db.o("url", Db.str(e.getAsJsonObject(), "imagePath")));
        return ok(Db.o("title", Db.str(room, "title"), "text", Db.str(room, "text"), "bedModelName", Db.str(room, "bedModelName"),
                "housePersonNumber", Db.num(room, "livePerson"), "workPrice", Db.str(res, "workPrice"), "unsubscribeComment", rules.toString(), "status", Db.num(room, "status"),
                "apartmentInfo", Db.o("roomQuantity", Db.num(room, "roomQuantity"), "kitchenQuantity", Db.num(room, "kitchenQuantity"), "toiletQuantity", Db.num(room, "toiletQuantity")),
                "facilitiesInfo", Db.arr(bi, "facilitiesInfo"), "mattersInfo", matters, "imageInfo", imgs));
    }

    private JsonObject roomComments(Req r) {
        JsonObject room = db.need("rooms", r.s("roomId"), "房源");
        List<JsonObject> cs = db.where("comments", c -> Db.lng(c, "parentId") == 0 && Db.num(c, "type") == 0 && Db.str(room, "id").equals(Db.str(c, "sourceId")));
        return ok(Db.o("point", HostelApi.avgScore(cs, 5.0), "commentNumber", cs.size(), "comments", Db.page1(reviewRows(cs), r)));
    }

    private JsonObject goodsDetail(Req r) {
        JsonObject g = db.need("goods", r.s("goodId"), "商品");
        JsonArray out = new JsonArray();
        for (JsonElement e : Db.arr(g, "images")) out.add(Db.o("type", Db.num(e.getAsJsonObject(), "type") == 1 ? 1 : 0, "url", Db.str(e.getAsJsonObject(), "imagePath")));
        for (JsonElement e : Db.arr(g, "goodsText")) out.add(Db.pick(e.getAsJsonObject(), "type", "url"));
        return ok(Db.o("detailsList", out, "title", Db.str(g, "title")));
    }

    // ---- orders and balance ----

    private JsonObject orders(Req r, boolean rooms) {
        String mid = Db.str(merchant(r), "id");
        int st = r.i("status", 99);
        List<JsonObject> all = db.where("orders", o -> mid.equals(Db.str(o, "merchantId")) && ShopApi.isRoom(o) == rooms);
        List<JsonObject> hits = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            int s = ShopApi.status(db, all.get(i));
            if (st == 99 || st == 100 || s == st) hits.add(all.get(i));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : Db.page1(hits, r)) {
            JsonObject u = db.byId("users", Db.str(o, "userId"));
            out.add(Db.o("orderId", Db.lng(o, "id"), "status", Db.num(o, "status"), "price", Db.dbl(o, "totalPrice"),
                    "customName", rooms ? Db.str(o, "contactPerson") : Db.str(o, "contactsName"), "contactPhone", rooms ? Db.str(o, "contactPhone") : Db.str(o, "mobile"),
                    "liveStartDate", rooms ? Db.day(Db.lng(o, "liveStartDate")) : null, "liveEndDate", rooms ? Db.day(Db.lng(o, "liveEndDate")) : null,
                    "roomTitle", Db.str(o, "postRoomName"), "title", rooms ? Db.str(o, "postRoomName") : Db.str(o, "goodsName"),
                    "imageUrl", Db.str(o, "imagePath"), "nickName", Db.str(u, "nickName")));
        }
        return ok(Db.o("orderList", out));
    }

    /** An order's custom projects, travellers and lines (its room, or its goods) in the merchant detail's shape. */
    private JsonObject orderDetail(Req r) {
        JsonObject o = db.need("orders", r.s("orderId"), "订单");
        JsonArray custom = new JsonArray(), persons = new JsonArray(), items = new JsonArray();
        for (JsonElement e : Db.arr(o, "custom")) {
            JsonObject c = e.getAsJsonObject();
            custom.add(Db.o("id", Db.lng(c, "roomCustomProjectId"), "title", Db.str(c, "name"), "imagePath", Db.str(c, "imagePath"), "price", Db.dbl(c, "price")));
        }
        for (JsonElement e : Db.arr(o, "livePersonInfo")) persons.add(Db.o("actualName", Db.str(e.getAsJsonObject(), "name"), "certificatesNo", Db.str(e.getAsJsonObject(), "idCard")));
        if (ShopApi.isRoom(o)) items.add(Db.str(o, "postRoomName"));
        for (JsonElement e : Db.arr(o, "detailOrderList")) items.add(Db.str(e.getAsJsonObject(), "goodsName"));
        return ok(Db.o("custom", custom, "livePersonInfo", persons, "items", items));
    }

    private JsonObject balance(Req r) {
        JsonObject m = merchant(r);
        String from = r.s("startDate"), to = r.s("endDate");
        List<JsonObject> logs = db.where("merchantLogs", x -> Db.str(m, "id").equals(Db.str(x, "merchantId"))
                && (from == null || Db.str(x, "txDate").compareTo(from) >= 0) && (to == null || Db.str(x, "txDate").substring(0, 10).compareTo(to) <= 0));
        List<JsonObject> out = new ArrayList<>();
        for (int i = logs.size() - 1; i >= 0; i--) out.add(Db.pick(logs.get(i), "amtDes", "amt", "txDate"));
        return ok(Db.o("balance", Db.dbl(m, "balance"), "items", Db.page1(out, r)));
    }

    // ---- coupons and replies ----

    private JsonObject addCoupon(Req r) {
        JsonObject m = merchant(r);
        String name = r.s("name"), start = appDay(r.s("startTime")), end = appDay(r.s("endTime"));
        double amount = r.d("amount", 0), lower = r.d("lowerLimitAmount", 0);
        int qty = r.i("buildQuantity", 0);
        if (name == null) throw fail("请填写优惠券名称");
        if (amount <= 0) throw fail("请填写优惠金额");
        if (lower > 0 && amount >= lower) throw fail("优惠金额须小于使用门槛");
        if (qty <= 0) throw fail("请填写发放数量");
        if (start == null || end == null || Db.parseDay(end) < Db.parseDay(start)) throw fail("请选择正确的有效期");
        db.add("coupons", Db.o("merchantId", Db.lng(m, "id"), "name", name, "amount", amount, "lowerLimitAmount", lower, "startTime", start,
                "endTime", end, "total", qty, "received", 0, "bizType", r.i("bizType", 0), "vipUserType", r.i("vipUserType", 1), "flagType", 0));
        return ok(null, "添加成功");
    }

    /** A day as the app's coupon form sends it ("2030.7.1"), in the "2030-07-01" form; null when absent. */
    static String appDay(String s) {
        if (s == null) return null;
        try {
            return Db.day(new SimpleDateFormat("yyyy-M-d").parse(s.replace('.', '-')).getTime());
        } catch (ParseException e) {
            throw fail("日期格式错误");
        }
    }

    private JsonObject reply(Req r) {
        JsonObject m = merchant(r);
        JsonObject c = db.need("comments", r.s("commentId"), "评论");
        if (!Db.str(c, "merchantId").equals(Db.str(m, "id"))) throw fail("只能回复本店的评论");
        String text = r.s("replyText");
        if (text == null) throw fail("请输入回复内容");
        if (db.find("comments", "parentId", Db.str(c, "id")) != null) throw fail("该评论已回复");
        db.add("comments", Db.o("type", Db.num(c, "type"), "sourceId", Db.lng(c, "sourceId"), "merchantId", Db.lng(m, "id"), "parentId", Db.lng(c, "id"),
                "commentText", text, "commentDate", Db.now()));
        SocialApi.message(db, Db.str(c, "userId"), null, 4, Db.num(c, "type") == 2 ? 7 : 8, Db.str(m, "postName") + "回复了您的评价：" + text);
        return ok(null, "回复成功");
    }
}
