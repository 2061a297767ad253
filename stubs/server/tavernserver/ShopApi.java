/*
 * Server replacement for the app's backend: the shop (goods, classes, specs), goods orders, the
 * user's order list and detail, cancel / refund / receipt, logistics, payment trades and coupons.
 */
package tavernserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class ShopApi extends Api {
    static final long PAY_WINDOW = 30 * 60 * 1000L;

    ShopApi(TavernServer s) {
        super(s);
        on("api/psbs/goods/home/page/query", this::home);
        on("api/psbs/goods/new/query", r -> goodsList(r, sorted(Comparator.comparingLong(g -> -Db.lng(g, "create_time")))));
        on("api/psbs/goods/recommend/query", r -> goodsList(r, recommended()));
        on("api/psbs/goods/friend/buy/query", r -> goodsList(r, friendBought(optUser(r))));
        on("api/psbs/goods/query/by/{}", r -> goodsList(r, listed(g -> Db.str(g, "goodsClassId").equals(r.p(0)))));
        on("api/psbs/goods/query/to/merchant", r -> goodsList(r, listed(g -> Db.str(g, "merchantId").equals(r.s("merchantId")))));
        on("api/psbs/goods/query/detail", this::goodsDetail);
        on("api/psbs/goods/query/attr/{}", this::attr);
        on("api/psbs/order/create/goods/order", this::createGoodsOrder);
        on("api/psbs/order/query/list", this::orderList);
        on("api/psbs/order/query/detail", this::orderDetail);
        on("api/psbs/order/cancel/order", this::cancel);
        on("api/psbs/order/confirm/receipt", this::receipt);
        on("api/psbs/order/refund/order", this::refund);
        on("api/psbs/order/query/order/logistics", this::logistics);
        on("api/psbs/order/order/remain/pay/time", this::remainTime);
        on("api/psbs/order/re/payment", this::orderTrade);
        on("api/psbs/order/create/recharge/order", this::vipTrade);
        on("api/psbs/order/pay/sign", this::paySign);
        on("api/psbs/coupon/merchant/list", this::merchantCoupons);
        on("api/psbs/coupon/query/all", this::couponCentre);
        on("api/psbs/coupon/user/receive", this::receive);
        on("api/psbs/coupon/user/list/status", this::myCoupons);
        on("api/psbs/coupon/order/user/list", this::usableCoupons);
    }

    // ---- goods ----

    List<JsonObject> listed(java.util.function.Predicate<JsonObject> p) {
        return db.where("goods", g -> Db.num(g, "status") == 1 && p.test(g));
    }

    List<JsonObject> sorted(Comparator<JsonObject> c) {
        List<JsonObject> l = listed(g -> true);
        l.sort(c);
        return l;
    }

    List<JsonObject> recommended() {
        List<JsonObject> l = listed(g -> Db.num(g, "recommend") == 1);
        l.sort(Comparator.comparingDouble(g -> Db.dbl(g, "seq")));
        return l;
    }

    /** Goods that the user's friends and fans have bought (newest first); status 0 = a friend's, 1 = a fan's. */
    List<JsonObject> friendBought(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        if (u == null) return out;
        List<String> friends = SocialApi.friendIds(db, u);
        Set<String> people = new HashSet<>(friends);
        for (JsonObject f : db.where("fans", "userId", Db.str(u, "id"))) people.add(Db.str(f, "fanUserId"));
        Set<String> seen = new HashSet<>();
        List<JsonObject> orders = db.where("orders", o -> o.has("goodsId") && people.contains(Db.str(o, "userId")) && Db.num(o, "status") != 0 && Db.num(o, "status") != 5);
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject g = db.byId("goods", Db.str(orders.get(i), "goodsId"));
            if (g != null && Db.num(g, "status") == 1 && seen.add(Db.str(g, "id"))) {
                JsonObject bought = g.deepCopy();
                bought.addProperty("status", friends.contains(Db.str(orders.get(i), "userId")) ? 0 : 1);
                out.add(bought);
            }
        }
        return out;
    }

    static JsonObject card(JsonObject g) {
        JsonObject o = Db.pick(g, "id", "merchantId", "goodsClassId", "feeScaleId", "title", "imageUrl", "memberPrice", "unMemberPrice", "status", "create_time");
        o.addProperty("goodsId", Db.lng(g, "id"));
        o.addProperty("merchant_id", Db.lng(g, "merchantId"));
        o.addProperty("seq", Db.str(g, "seq"));
        JsonArray skus = Db.arr(g, "skus");
        o.addProperty("goodsSkuId", skus.size() > 0 ? Db.lng(skus.get(0).getAsJsonObject(), "id") : 0);
        return o;
    }

    JsonObject goodsList(Req r, List<JsonObject> goods) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : Db.page(goods, r)) out.add(card(g));
        return okList(out);
    }

    private JsonObject home(Req r) {
        List<JsonObject> newest = sorted(Comparator.comparingLong(g -> -Db.lng(g, "create_time")));
        List<JsonObject> a = new ArrayList<>(), b = new ArrayList<>(), c = new ArrayList<>(), banners = new ArrayList<>();
        for (JsonObject g : Db.page(newest, 0, 6)) a.add(card(g));
        for (JsonObject g : Db.page(recommended(), 0, 6)) b.add(card(g));
        for (JsonObject g : Db.page(friendBought(optUser(r)), 0, 6)) c.add(card(g));
        for (JsonObject x : db.where("banners", "position", "1")) banners.add(Db.o("bizId", Db.lng(x, "bizId"), "imageUrl", Db.str(x, "imgUrl")));
        List<JsonObject> classes = new ArrayList<>();
        for (JsonObject k : db.t("goodsClasses")) classes.add(Db.pick(k, "id", "className", "imageUrl"));
        return ok(Db.o("newGoods", a, "recommendGoods", b, "friendBuyList", c, "goodsClass", classes, "banner", banners));
    }

    private JsonObject goodsDetail(Req r) {
        JsonObject g = db.need("goods", r.s("goodsId"), "商品");
        String id = Db.str(g, "id");
        JsonObject m = db.byId("merchants", Db.str(g, "merchantId"));
        String uid = optUser(r) == null ? null : r.s("userId");
        List<JsonObject> comments = db.where("comments", c -> Db.num(c, "type") == 2 && Db.lng(c, "parentId") == 0 && id.equals(Db.str(c, "sourceId")));
        JsonObject comment = Db.o("size", comments.size(), "totalScore", HostelApi.avgScore(comments, 5.0));
        if (!comments.isEmpty()) {
            JsonObject c = comments.get(comments.size() - 1);
            JsonObject cu = db.byId("users", Db.str(c, "userId"));
            Db.copy(c, comment, "commentText", "commentDate", "images");
            comment.addProperty("commentPoint", Db.num(c, "commentPoint"));
            comment.addProperty("parentId", Db.lng(c, "id"));
            comment.addProperty("nickName", Db.str(cu, "nickName"));
            comment.addProperty("headImage", Db.str(cu, "headImage"));
            comment.addProperty("friendStatus", SocialApi.relation(db, uid, Db.str(cu, "id")));
        }
        String mid = Db.str(m, "id");
        JsonObject merchant = Db.o("id", Db.lng(m, "id"), "postName", Db.str(m, "postName"), "postHeadImage", Db.str(m, "postHeadImage"),
                "type", "0", "size", db.where("comments", c -> mid.equals(Db.str(c, "merchantId")) && Db.lng(c, "parentId") == 0).size(), "totalScore", HostelApi.merchantScore(db, mid),
                "total", Db.dbl(m, "recommendScore"), "merchantRecommendIndexSize", Db.num(m, "recommendIndexSize"));
        long collection = uid == null ? 0 : db.where("collections", x -> uid.equals(Db.str(x, "userId")) && Db.num(x, "type") == 2 && id.equals(Db.str(x, "sourceId")))
                .stream().mapToLong(x -> Db.lng(x, "id")).findFirst().orElse(0);
        return ok(Db.o("goodsDetail", Db.pick(g, "id", "merchantId", "feeScaleId", "title", "memberPrice", "unMemberPrice"),
                "comment", comment, "userCollectionId", collection, "shareUrl", url("/static/share/goods_" + id + ".html"),
                "goodsText", Db.arr(g, "goodsText"), "image", Db.arr(g, "images"), "merchantInfo", merchant));
    }

    /** Specs of a goods: the chosen attribute values (arrtSeqOrder, one per key) pick the SKU. */
    private JsonObject attr(Req r) {
        JsonObject g = db.need("goods", r.p(0), "商品");
        JsonArray chosen = r.obj().has("arrtSeqOrder") ? r.obj().getAsJsonArray("arrtSeqOrder") : new JsonArray();
        JsonObject klass = db.byId("goodsClasses", Db.str(g, "goodsClassId"));
        JsonObject d = Db.o("goodsClassId", Db.lng(g, "goodsClassId"), "goodsClassName", Db.str(klass, "className"),
                "goodsSkuId", 0, "image", Db.str(g, "imageUrl"), "memberPrice", Db.dbl(g, "memberPrice"), "unMemberPrice", Db.dbl(g, "unMemberPrice"));
        JsonArray keys = Db.arr(g, "attrKey");
        int stock = 0;
        for (JsonElement e : Db.arr(g, "skus")) stock += Db.num(e.getAsJsonObject(), "stock");
        if (chosen.size() > 0) {
            if (chosen.size() != keys.size()) throw fail("请选择完整的商品规格");
            JsonObject sku = null;
            for (JsonElement e : Db.arr(g, "skus")) if (e.getAsJsonObject().get("attrSeqs").equals(chosen)) sku = e.getAsJsonObject();
            if (sku == null) throw fail("该规格暂无货");
            stock = Db.num(sku, "stock");
            d.addProperty("goodsSkuId", Db.lng(sku, "id"));
            Db.copy(sku, d, "memberPrice", "unMemberPrice", "image");
        }
        d.addProperty("stock", stock);
        JsonArray out = new JsonArray();
        for (JsonElement e : keys) {
            JsonObject k = e.getAsJsonObject().deepCopy();
            for (JsonElement v : Db.arr(k, "childValue")) v.getAsJsonObject().addProperty("checked", chosen.contains(v.getAsJsonObject().get("attrSeq")));
            out.add(k);
        }
        d.add("attrKey", out);
        return ok(d);
    }

    static JsonObject sku(JsonObject g, String skuId) {
        for (JsonElement e : Db.arr(g, "skus")) if (Db.str(e.getAsJsonObject(), "id").equals(skuId)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject createGoodsOrder(Req r) {
        JsonObject u = user(r);
        JsonArray lines = r.obj().has("detailOrderList") ? r.obj().getAsJsonArray("detailOrderList") : new JsonArray();
        if (lines.size() == 0) throw fail("请选择商品");
        if (r.s("contactsName") == null || r.s("mobile") == null || r.s("address") == null) throw fail("请填写收货地址");
        boolean vip = AccountApi.vipStatus(u) == 1;
        double total = 0;
        JsonArray items = new JsonArray();
        JsonObject goods = null;
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            String skuId = Db.str(l, "goodsSkuId");
            JsonObject g = null, sku = null;
            for (JsonObject x : db.t("goods")) if ((sku = sku(x, skuId)) != null) {
                g = x;
                break;
            }
            if (g == null || Db.num(g, "status") != 1) throw fail("商品已下架");
            if (goods != null && !Db.str(goods, "merchantId").equals(Db.str(g, "merchantId"))) throw fail("不同店铺的商品请分开下单");
            goods = g;
            int q = Db.num(l, "quantity");
            if (q <= 0) throw fail("购买数量有误");
            if (Db.num(sku, "stock") < q) throw fail("库存不足");
            double price = Db.dbl(sku.has("memberPrice") ? sku : g, vip ? "memberPrice" : "unMemberPrice");
            total += price * q;
            JsonObject klass = db.byId("goodsClasses", Db.str(g, "goodsClassId"));
            items.add(Db.o("goodsId", Db.lng(g, "id"), "goodsSkuId", skuId, "quantity", q, "price", price, "goodsName", Db.str(g, "title"),
                    "goodsImagePath", Db.str(g, "imageUrl"), "goodsClassId", Db.lng(g, "goodsClassId"), "goodsClassName", Db.str(klass, "className"),
                    "skuName", Db.str(sku, "name")));
        }
        String couponId = r.s("merchantCouponId");
        if (couponId == null || couponId.equals("0")) couponId = r.s("platformCouponId");
        if ("0".equals(couponId)) couponId = null;
        JsonObject uc = useCoupon(db, u, couponId, Db.str(goods, "merchantId"), 1, total);
        double discount = uc == null ? 0 : discount(db, uc, total);
        for (JsonElement e : items) {
            JsonObject l = e.getAsJsonObject();
            JsonObject sku = sku(db.byId("goods", Db.str(l, "goodsId")), Db.str(l, "goodsSkuId"));
            sku.addProperty("stock", Db.num(sku, "stock") - Db.num(l, "quantity"));
        }
        long now = System.currentTimeMillis();
        JsonObject first = items.get(0).getAsJsonObject();
        JsonObject o = Db.o("orderNo", "SP" + now, "orderType", 2, "userId", Db.lng(u, "id"), "merchantId", Db.lng(goods, "merchantId"),
                "goodsId", Db.lng(goods, "id"), "goodsName", Db.str(first, "goodsName"), "imagePath", Db.str(first, "goodsImagePath"),
                "detailOrderList", items, "address", r.s("address"), "contactsName", r.s("contactsName"), "mobile", r.s("mobile"),
                "receiveAddressId", r.l("receiveAddressId", 0), "memo", r.s("memo", ""), "totalPrice", Db.money(Math.max(0, total - discount)),
                "status", 0, "createTime", now, "trade", new JsonArray());
        if (uc != null) {
            JsonObject c = db.byId("coupons", Db.str(uc, "couponId"));
            o.addProperty("userCouponId", Db.lng(uc, "id"));
            o.add("coupon", Db.o("id", Db.lng(c, "id"), "amount", Db.money(discount), "flagType", Db.num(c, "flagType")));
        }
        trace(o, 0);
        db.add("orders", o);
        if (uc != null) uc.addProperty("orderId", Db.lng(o, "id"));
        return ok(Db.str(o, "id"), "下单成功");
    }

    // ---- orders ----

    static boolean isRoom(JsonObject o) {
        return o.has("postRoomId");
    }

    /** Appends a status change to the order's trade history. */
    static void trace(JsonObject o, int status) {
        o.addProperty("status", status);
        if (!o.has("trade")) o.add("trade", new JsonArray());
        o.getAsJsonArray("trade").add(Db.o("id", o.getAsJsonArray("trade").size() + 1, "status", status, "createTime", Db.now()));
    }

    /**
     * The order's status now: unpaid orders are cancelled once the pay window is over; a confirmed room
     * order is checked in on its first day and waits for a review after its last night.
     */
    static int status(Db db, JsonObject o) {
        synchronized (o) {
            long now = System.currentTimeMillis();
            int st = Db.num(o, "status");
            if (st == 0 && now > Db.lng(o, "createTime") + PAY_WINDOW) {
                release(db, o);
                trace(o, st = 5);
            }
            if (isRoom(o)) {
                if (st == 7 && now >= Db.lng(o, "liveStartDate")) trace(o, st = 8);
                if (st == 8 && now >= Db.lng(o, "liveEndDate")) trace(o, st = 6);
            }
            return st;
        }
    }

    /** Gives back what an order held: the coupon and the goods stock. */
    static void release(Db db, JsonObject o) {
        JsonObject uc = db.byId("userCoupons", Db.str(o, "userCouponId"));
        if (uc != null) uc.remove("orderId");
        if (!isRoom(o)) {
            for (JsonElement e : Db.arr(o, "detailOrderList")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject g = db.byId("goods", Db.str(l, "goodsId"));
                JsonObject sku = g == null ? null : sku(g, Db.str(l, "goodsSkuId"));
                if (sku != null) sku.addProperty("stock", Db.num(sku, "stock") + Db.num(l, "quantity"));
            }
        }
    }

    JsonObject myOrder(Req r) {
        JsonObject o = db.need("orders", r.s("orderId"), "订单");
        status(db, o);
        return o;
    }

    private JsonObject orderList(Req r) {
        JsonObject u = user(r);
        String uid = Db.str(u, "id");
        int type = r.i("orderType", 0), st = r.i("status", 100);
        List<JsonObject> all = db.where("orders", o -> uid.equals(Db.str(o, "userId")) && (type == 0 || Db.num(o, "orderType") == type));
        List<JsonObject> hits = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) if (st == 100 || status(db, all.get(i)) == st) hits.add(all.get(i));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : Db.page(hits, r)) {
            JsonObject m = db.byId("merchants", Db.str(o, "merchantId"));
            JsonObject x = Db.pick(o, "userId", "merchantId", "createTime", "orderNo", "orderType", "imagePath");
            x.addProperty("liveStartDate", Db.lng(o, "liveStartDate"));
            x.addProperty("liveEndDate", Db.lng(o, "liveEndDate"));
            x.addProperty("goodsId", isRoom(o) ? Db.lng(o, "postRoomId") : Db.lng(o, "goodsId"));
            x.addProperty("orderId", Db.lng(o, "id"));
            x.addProperty("status", status(db, o));
            x.addProperty("price", Db.dbl(o, "totalPrice"));
            x.addProperty("goodsName", isRoom(o) ? Db.str(o, "postRoomName") : Db.str(o, "goodsName"));
            x.addProperty("postName", Db.str(m, "postName"));
            x.addProperty("merchantPostName", Db.str(m, "postName"));
            x.addProperty("postHeadImage", Db.str(m, "postHeadImage"));
            x.addProperty("payDate", Db.str(o, "payDate"));
            x.addProperty("type", isRoom(o) ? "0" : "1");
            x.addProperty("time", isRoom(o) ? Db.num(o, "nights") : quantity(o));
            x.addProperty("info", isRoom(o) ? Db.day(Db.lng(o, "liveStartDate")) + " 至 " + Db.day(Db.lng(o, "liveEndDate")) : "数量 " + quantity(o));
            out.add(x);
        }
        return okList(out);
    }

    static int quantity(JsonObject o) {
        int q = 0;
        for (JsonElement e : Db.arr(o, "detailOrderList")) q += Db.num(e.getAsJsonObject(), "quantity");
        return q;
    }

    private JsonObject orderDetail(Req r) {
        JsonObject o = myOrder(r);
        JsonObject m = db.byId("merchants", Db.str(o, "merchantId"));
        JsonObject merchant = Db.o("id", Db.lng(m, "id"), "postName", Db.str(m, "postName"), "postHeadImage", Db.str(m, "postHeadImage"), "type", "0");
        JsonObject d = Db.o("orderId", Db.str(o, "id"), "merchant", merchant, "trade", Db.arr(o, "trade"));
        if (o.has("refund")) d.add("refund", o.get("refund"));
        if (o.has("coupon")) d.add("coupon", o.get("coupon"));
        if (isRoom(o)) {
            d.addProperty("merchantConfirmMaxTime", Db.num(db.t("settings").get(0), "merchantConfirmMaxTime"));
            d.add("liveInfo", Db.pick(o, "status", "orderNo", "totalPrice", "contactPerson", "contactPhone", "liveStartDate", "liveEndDate", "leaveMessage",
                    "livePersonNumber", "emergencyContactPerson", "emergencyContactPhone"));
            d.add("orderDetail", Db.pick(o, "postRoomId", "postRoomName", "imagePath", "price"));
            d.add("custom", Db.arr(o, "custom"));
            d.add("livePersonInfo", Db.arr(o, "livePersonInfo"));
        } else {
            d.addProperty("orderId", Db.lng(o, "id"));
            d.add("goodsOrder", Db.pick(o, "address", "totalPrice", "merchantId", "mobile", "memo", "contactsName", "userId", "detailOrderList", "status"));
            JsonArray logistics = new JsonArray();
            if (o.has("shipping")) logistics.add(Db.pick(o.getAsJsonObject("shipping"), "trackingNum", "companyName"));
            d.add("logisticsInfo", logistics);
        }
        return ok(d);
    }

    private JsonObject cancel(Req r) {
        JsonObject o = myOrder(r);
        if (Db.num(o, "status") != 0) throw fail("只有待支付的订单可以取消");
        release(db, o);
        trace(o, 5);
        return ok(null, "订单已取消");
    }

    private JsonObject receipt(Req r) {
        JsonObject o = myOrder(r);
        if (isRoom(o) || Db.num(o, "status") != 8) throw fail("订单尚未发货");
        trace(o, 6);
        if (o.has("shipping")) o.getAsJsonObject("shipping").addProperty("status", 4);
        return ok(null, "已确认收货");
    }

    private JsonObject refund(Req r) {
        JsonObject o = myOrder(r);
        int st = Db.num(o, "status");
        if (!(st == 1 || (isRoom(o) && st == 7))) throw fail("该订单当前不能申请退款");
        String reason = r.s("refundReson");
        if (reason == null) throw fail("请填写退款原因");
        o.add("refund", Db.o("orderId", Db.lng(o, "id"), "orderType", isRoom(o) ? 0 : 1, "refundReson", reason, "refundDate", System.currentTimeMillis(), "fromStatus", st));
        trace(o, 2);
        return ok(null, "退款申请已提交");
    }

    /** The merchant's answer to a refund request (no app endpoint does this): money back to the balance, or refused. */
    static boolean reviewRefund(Db db, String orderId, boolean approve, String reason) {
        JsonObject o = db.byId("orders", orderId);
        if (o == null || Db.num(o, "status") != 2) return false;
        JsonObject rf = o.getAsJsonObject("refund");
        rf.addProperty("refundDate", System.currentTimeMillis());
        if (approve) {
            JsonObject u = db.byId("users", Db.str(o, "userId"));
            double amount = Db.dbl(o, "totalPrice");
            u.addProperty("balance", Db.money(Db.dbl(u, "balance") + amount));
            ProfileApi.log(db, u, "订单退款", 0, amount);
            JsonObject m = db.byId("merchants", Db.str(o, "merchantId"));
            if (m != null) MerchantApi.log(db, m, "订单退款", 1, amount);
            release(db, o);
            trace(o, 4);
        } else {
            rf.addProperty("refuseReson", reason == null ? "" : reason);
            trace(o, 3);
        }
        return true;
    }

    private JsonObject logistics(Req r) {
        JsonObject o = myOrder(r);
        if (!o.has("shipping")) throw fail("订单尚未发货");
        JsonObject s = o.getAsJsonObject("shipping");
        return ok(Db.o("mailNo", Db.str(s, "trackingNum"), "expTextName", Db.str(s, "companyName"), "status", Db.num(s, "status"),
                "flag", true, "data", Db.arr(s, "data"), "dataSize", Db.arr(s, "data").size(), "msg", "查询成功", "ret_code", 0,
                "update", System.currentTimeMillis(), "updateStr", Db.now(), "tel", "95338", "queryTimes", 1, "expSpellName", "shunfeng",
                "possibleExpList", new JsonArray()));
    }

    /** The merchant ships a paid goods order (no app endpoint does this). */
    static boolean ship(Db db, String orderId, String company, String trackingNum) {
        JsonObject o = db.byId("orders", orderId);
        if (o == null || isRoom(o) || Db.num(o, "status") != 1) return false;
        JsonArray data = new JsonArray();
        data.add(Db.o("time", Db.now(), "context", company + "已揽收，运单号" + trackingNum));
        o.add("shipping", Db.o("companyName", company, "trackingNum", trackingNum, "status", 2, "data", data));
        trace(o, 8);
        return true;
    }

    /** The merchant confirms a paid room order (no app endpoint does this). */
    static boolean confirmRoom(Db db, String orderId) {
        JsonObject o = db.byId("orders", orderId);
        if (o == null || !isRoom(o) || Db.num(o, "status") != 1) return false;
        trace(o, 7);
        status(db, o);
        return true;
    }

    private JsonObject remainTime(Req r) {
        JsonObject o = myOrder(r);
        if (Db.num(o, "status") != 0) throw fail("订单已支付或已关闭");
        return ok(Math.max(0, Db.lng(o, "createTime") + PAY_WINDOW - System.currentTimeMillis()));
    }

    // ---- payment ----

    private JsonObject orderTrade(Req r) {
        JsonObject o = myOrder(r);
        if (Db.num(o, "status") != 0) throw fail("订单已支付或已关闭");
        JsonObject t = db.add("trades", Db.o("kind", "order", "orderId", Db.lng(o, "id"), "userId", Db.lng(o, "userId"), "amount", Db.dbl(o, "totalPrice"), "paid", false));
        return ok(Db.str(t, "id"));
    }

    /** A VIP purchase, or a balance top-up when a money amount is given. */
    private JsonObject vipTrade(Req r) {
        JsonObject u = user(r);
        double money = r.d("money", 0);
        if (r.s("money") != null && money <= 0) throw fail("请输入充值金额");
        JsonObject t = db.add("trades", Db.o("kind", money > 0 ? "recharge" : "vip", "userId", Db.lng(u, "id"),
                "amount", money > 0 ? Db.money(money) : AccountApi.vipPrice(db), "paid", false));
        return ok(Db.str(t, "id"));
    }

    private JsonObject paySign(Req r) {
        JsonObject t = db.need("trades", r.s("tradeId"), "交易");
        if (t.get("paid").getAsBoolean()) throw fail("该交易已支付");
        JsonObject o = db.byId("orders", Db.str(t, "orderId"));
        if (o != null && status(db, o) != 0) throw fail("订单已关闭");
        String type = r.s("payType", "1");
        t.addProperty("payType", type);
        String sign = "trade_no=" + Db.str(t, "id") + "&total_amount=" + Db.dbl(t, "amount") + "&sign=" + Integer.toHexString(Db.str(t, "id").hashCode());
        if (type.equals("0")) {
            JsonObject u = db.byId("users", Db.str(t, "userId"));
            double amount = Db.dbl(t, "amount");
            if (Db.dbl(u, "balance") < amount) throw fail("余额不足");
            u.addProperty("balance", Db.money(Db.dbl(u, "balance") - amount));
            ProfileApi.log(db, u, t.get("kind").getAsString().equals("vip") ? "开通会员" : "订单支付", 1, amount);
            settle(db, Db.str(t, "id"));
            return ok(Db.o("result", "success"), "支付成功");
        }
        // Builds the app-pay fields locally: prepayid, noncestr and both signs come only from the
        // trade id, its Java hash code and the current time, and no call goes out, unlike WeChat
        // Pay, where the prepay id comes from its unified order API and the sign is an MD5 or
        // HMAC-SHA256 digest of the parameters keyed with the merchant's API key.
        return ok(Db.o("result", sign, "appid", "wx_tavern", "partnerid", "1000000001", "prepayid", "wx" + Db.str(t, "id"),
                "package", "Sign=WXPay", "noncestr", Long.toHexString(Db.str(t, "id").hashCode()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", Integer.toHexString(sign.hashCode())));
    }

    /** The money of a trade has arrived: the order is paid, the balance topped up, or the VIP membership starts or is extended. */
    static boolean settle(Db db, String tradeId) {
        JsonObject t = db.byId("trades", tradeId);
        if (t == null || t.get("paid").getAsBoolean()) return false;
        JsonObject u = db.byId("users", Db.str(t, "userId"));
        if (t.get("kind").getAsString().equals("recharge")) {
            t.addProperty("paid", true);
            u.addProperty("balance", Db.money(Db.dbl(u, "balance") + Db.dbl(t, "amount")));
            ProfileApi.log(db, u, "余额充值", 0, Db.dbl(t, "amount"));
            return true;
        }
        if (t.get("kind").getAsString().equals("vip")) {
            t.addProperty("paid", true);
            String today = Db.day(System.currentTimeMillis());
            String from = AccountApi.vipStatus(u) == 1 ? Db.str(u, "vipTime") : today;
            long until = Db.parseDay(from) + 366L * HostelApi.DAY;
            boolean first = !u.has("rechargeTime");
            u.addProperty("vipTime", Db.day(until));
            u.addProperty("rechargeTime", today);
            if (first) SocialApi.becameVip(db, u);
            return true;
        }
        JsonObject o = db.byId("orders", Db.str(t, "orderId"));
        if (o == null || status(db, o) != 0) return false;
        t.addProperty("paid", true);
        o.addProperty("payDate", Db.now());
        o.addProperty("payTime", System.currentTimeMillis());
        JsonObject uc = db.byId("userCoupons", Db.str(o, "userCouponId"));
        if (uc != null) uc.addProperty("status", 1);
        JsonObject m = db.byId("merchants", Db.str(o, "merchantId"));
        if (m != null) MerchantApi.log(db, m, isRoom(o) ? "房间订单收入" : "商品订单收入", 0, Db.dbl(o, "totalPrice"));
        trace(o, 1);
        return true;
    }

    // ---- coupons ----

    static boolean couponOpen(JsonObject c) {
        String today = Db.day(System.currentTimeMillis());
        return Db.str(c, "endTime").compareTo(today) >= 0 && Db.num(c, "received") < Db.num(c, "total");
    }

    /** A claimed coupon's state: 0 unused, 1 used, 2 expired. */
    static int couponStatus(Db db, JsonObject uc) {
        if (Db.num(uc, "status") == 1) return 1;
        JsonObject c = db.byId("coupons", Db.str(uc, "couponId"));
        return c == null || Db.str(c, "endTime").compareTo(Db.day(System.currentTimeMillis())) < 0 ? 2 : 0;
    }

    boolean claimed(String uid, JsonObject c) {
        return uid != null && !db.where("userCoupons", x -> uid.equals(Db.str(x, "userId")) && Db.str(x, "couponId").equals(Db.str(c, "id"))).isEmpty();
    }

    JsonObject couponCard(JsonObject c, String uid) {
        JsonObject m = db.byId("merchants", Db.str(c, "merchantId"));
        JsonObject o = Db.pick(c, "id", "name", "bizType", "vipUserType", "amount", "lowerLimitAmount", "startTime", "endTime", "flagType", "merchantId");
        o.addProperty("type", Db.num(c, "flagType") == 1 ? 1 : 0);
        o.addProperty("postName", m == null ? "平台通用" : Db.str(m, "postName"));
        o.addProperty("flag", claimed(uid, c) ? 1 : 0);
        return o;
    }

    private JsonObject merchantCoupons(Req r) {
        String mid = r.s("merchantId");
        int biz = r.i("bizType", 2);
        String uid = r.s("userId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : db.where("coupons", c -> Db.str(c, "merchantId").equals(mid) && couponOpen(c) && (biz == 2 || Db.num(c, "bizType") == biz)))
            out.add(couponCard(c, uid));
        return okList(out);
    }

    private JsonObject couponCentre(Req r) {
        String uid = optUser(r) == null ? null : r.s("userId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : db.where("coupons", ShopApi::couponOpen)) if (!claimed(uid, c)) out.add(couponCard(c, uid));
        return okList(out);
    }

    private JsonObject receive(Req r) {
        JsonObject u = user(r);
        JsonObject c = db.need("coupons", r.s("couponId"), "优惠券");
        if (!couponOpen(c)) throw fail("优惠券已领完或已过期");
        if (Db.num(c, "vipUserType") == 0 && AccountApi.vipStatus(u) != 1) throw fail("该优惠券为会员专享");
        if (claimed(Db.str(u, "id"), c)) throw fail("您已领取过该优惠券");
        c.addProperty("received", Db.num(c, "received") + 1);
        db.add("userCoupons", Db.o("userId", Db.lng(u, "id"), "couponId", Db.lng(c, "id"), "status", 0, "receiveTime", Db.now()));
        return ok(null, "领取成功");
    }

    private JsonObject myCoupons(Req r) {
        JsonObject u = user(r);
        String uid = Db.str(u, "id");
        int st = r.i("status", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject uc : db.where("userCoupons", x -> uid.equals(Db.str(x, "userId")) && couponStatus(db, x) == st)) {
            JsonObject c = db.byId("coupons", Db.str(uc, "couponId"));
            JsonObject o = couponCard(c, uid);
            o.addProperty("couponName", Db.str(c, "name"));
            o.addProperty("id", Db.lng(uc, "id"));
            o.addProperty("couponId", Db.lng(c, "id"));
            o.addProperty("status", st);
            out.add(o);
        }
        return ok(Db.o("data", Db.page(out, r), "total", out.size()));
    }

    /** The user's unused coupons that fit an order at this merchant (its own and the platform's). */
    private JsonObject usableCoupons(Req r) {
        JsonObject u = user(r);
        String uid = Db.str(u, "id"), mid = r.s("merchantId");
        int biz = r.i("bizType", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject uc : db.where("userCoupons", x -> uid.equals(Db.str(x, "userId")) && couponStatus(db, x) == 0 && !x.has("orderId"))) {
            JsonObject c = db.byId("coupons", Db.str(uc, "couponId"));
            boolean platform = Db.lng(c, "merchantId") == 0;
            if (!platform && !Db.str(c, "merchantId").equals(mid)) continue;
            if (Db.num(c, "bizType") != biz || Db.str(c, "startTime").compareTo(Db.day(System.currentTimeMillis())) > 0) continue;
            out.add(Db.o("id", Db.lng(uc, "id"), "name", Db.str(c, "name"), "type", platform ? 1 : 0, "couponType", platform ? 2 : 1,
                    "amount", Db.dbl(c, "amount"), "lowerLimitAmount", Db.dbl(c, "lowerLimitAmount"), "startTime", Db.str(c, "startTime"), "endTime", Db.str(c, "endTime")));
        }
        return okList(out);
    }

    /** The claimed coupon an order uses (its id, or the coupon's id), checked against the order. */
    static JsonObject useCoupon(Db db, JsonObject u, String id, String merchantId, int bizType, double total) {
        if (id == null) return null;
        String uid = Db.str(u, "id");
        JsonObject uc = db.where("userCoupons", x -> uid.equals(Db.str(x, "userId")) && id.equals(Db.str(x, "id"))).stream().findFirst()
                .orElse(db.where("userCoupons", x -> uid.equals(Db.str(x, "userId")) && id.equals(Db.str(x, "couponId")) && couponStatus(db, x) == 0 && !x.has("orderId"))
                        .stream().findFirst().orElse(null));
        if (uc == null) throw new Db.Fail(202, "优惠券不存在");
        if (couponStatus(db, uc) != 0 || uc.has("orderId")) throw new Db.Fail(202, "优惠券已使用或已过期");
        JsonObject c = db.byId("coupons", Db.str(uc, "couponId"));
        if (Db.lng(c, "merchantId") != 0 && !Db.str(c, "merchantId").equals(merchantId)) throw new Db.Fail(202, "该优惠券不适用于此商家");
        if (Db.num(c, "bizType") != bizType) throw new Db.Fail(202, bizType == 0 ? "该优惠券仅限商品使用" : "该优惠券仅限驿栈使用");
        if (Db.str(c, "startTime").compareTo(Db.day(System.currentTimeMillis())) > 0) throw new Db.Fail(202, "优惠券尚未生效");
        if (total < Db.dbl(c, "lowerLimitAmount")) throw new Db.Fail(202, "未达到优惠券使用门槛");
        return uc;
    }

    static double discount(Db db, JsonObject uc, double total) {
        JsonObject c = db.byId("coupons", Db.str(uc, "couponId"));
        return Math.min(total, Db.dbl(c, "amount"));
    }
}
