/*
 * Server replacement for the app's backend: travel notes and the life circle (likes, collections
 * counts, comments, hidden persons, reports, blocks), friends, fans, friend requests, VIP
 * recommendations, messages, reviews and search.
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

class SocialApi extends Api {
    /** Travel note status: 0 being written, 1 draft, 2 public. */
    static final int PUBLIC = 2;

    SocialApi(TavernServer s) {
        super(s);
        on("api/psbs/travels/add", this::addTravel);
        on("api/psbs/travels/add/text/{}", this::addText);
        on("api/psbs/travels/query/travels/detail", this::travelDetail);
        on("api/psbs/travels/query/travels/basic", this::travelBasic);
        on("api/psbs/travels/get/travels/text", r -> ok(items(travel(r.s("travelsId")))));
        on("api/psbs/travels/update/status", this::travelStatus);
        on("api/psbs/travels/delete", this::deleteTravel);
        on("api/psbs/travels/query/hidden/person", this::hiddenList);
        on("api/psbs/travels/add/hidden", this::setHidden);
        on("api/psbs/travels/report", this::report);
        on("api/psbs/travels/screen", this::screen);
        on("api/psbs/life/circle/query/life/circle", this::lifeCircle);
        on("api/psbs/life/circle/add/travels/action", this::action);
        on("api/psbs/life/circle/query/commemt", this::travelComments);
        on("api/psbs/life/circle/add/commemt", this::addTravelComment);
        on("api/psbs/life/circle/add/friend", this::addFriend);
        on("api/psbs/user/query/mine/travels", this::mineTravels);
        on("api/psbs/user/query/friend/home/page/info/detail", this::friendDetail);
        on("api/psbs/user/query/friend/home/page/travels/list", this::friendTravels);
        on("api/psbs/user/query/fans", this::fans);
        on("api/psbs/user/query/friend", this::friends);
        on("api/psbs/message/send/become/member/message/one", this::recommendOne);
        on("api/psbs/message/send/become/member/message", this::recommendAll);
        on("api/psbs/message/type", this::messageCounts);
        on("api/psbs/message/type/all", this::messages);
        on("api/psbs/message/query/message/detail", this::messageDetail);
        on("api/psbs/message/read/message/other", this::readMessage);
        on("api/psbs/message/accept/friend", this::acceptFriend);
        on("api/psbs/message/bind/friend", this::bindFriend);
        on("api/psbs/comment/query/more", this::reviews);
        on("api/psbs/comment/add", this::addReviews);
        on("api/psbs/user/query/mine/comment", this::myReviews);
        on("api/psbs/search/all", this::searchAll);
        on("api/psbs/search/more/travels", r -> okList(Db.page(travelCards(keyword(r)), r)));
        on("api/psbs/search/more/post/room", r -> okList(Db.page(roomHits(keyword(r)), r)));
        on("api/psbs/search/more/goods", r -> okList(Db.page(goodsHits(keyword(r)), r)));
        on("api/psbs/search/more/merchant", r -> okList(Db.page(merchantHits(keyword(r)), r)));
    }

    // ---- relations ----

    static List<String> friendIds(Db db, JsonObject u) {
        List<String> out = new ArrayList<>();
        for (JsonObject f : db.where("friends", "userId", Db.str(u, "id"))) out.add(Db.str(f, "friendUserId"));
        return out;
    }

    static boolean isFan(Db db, String userId, String fanId) {
        return !db.where("fans", f -> userId.equals(Db.str(f, "userId")) && fanId.equals(Db.str(f, "fanUserId"))).isEmpty();
    }

    static JsonObject friendRow(Db db, String a, String b) {
        return db.where("friends", f -> a.equals(Db.str(f, "userId")) && b.equals(Db.str(f, "friendUserId"))).stream().findFirst().orElse(null);
    }

    /** How the viewer stands to another user: 3 self, 1 friend, 0 fan, 4 friend request waiting, 2 none. */
    static int relation(Db db, String viewer, String other) {
        if (viewer == null || other == null) return 2;
        if (viewer.equals(other)) return 3;
        if (friendRow(db, viewer, other) != null) return 1;
        if (isFan(db, viewer, other)) return 0;
        if (pendingRequest(db, viewer, other) != null) return 4;
        return 2;
    }

    static JsonObject pendingRequest(Db db, String from, String to) {
        return db.where("messages", m -> Db.num(m, "type") == 1 && from.equals(Db.str(m, "fromUserId")) && to.equals(Db.str(m, "userId"))
                && Db.num(m, "handlerStatus") == 0).stream().findFirst().orElse(null);
    }

    /**
     * Message to a user. category = the list it shows in (0 fans, 1 friends, 2 rewards, 3 orders,
     * 4 comments, 5 likes); type = what its detail page does (0 new fan, 1 friend request, 2 comment,
     * 3 like, 4 VIP recommendation, 5 order, 6 withdrawal, 9 note comment reply, 17 request answered,
     * 19 VIP recommendation reward...).
     */
    static JsonObject message(Db db, Object userId, Object fromUserId, int category, int type, String info) {
        return db.add("messages", Db.o("userId", Db.lng(Db.o("v", userId), "v"), "fromUserId", fromUserId == null ? 0 : Db.lng(Db.o("v", fromUserId), "v"),
                "category", category, "type", type, "info", info, "messageDate", Db.now(), "readStatus", 0, "handlerStatus", 0));
    }

    /** A user's first VIP purchase: the friend who recommended them gains a fan and the recommendation reward. */
    static void becameVip(Db db, JsonObject u) {
        String inviter = Db.str(u, "inviterId");
        JsonObject iu = db.byId("users", inviter);
        if (iu == null || isFan(db, inviter, Db.str(u, "id"))) return;
        db.add("fans", Db.o("userId", Db.lng(iu, "id"), "fanUserId", Db.lng(u, "id"), "time", Db.now()));
        double reward = Db.dbl(db.t("settings").get(0), "recommendReward");
        iu.addProperty("balance", Db.money(Db.dbl(iu, "balance") + reward));
        ProfileApi.log(db, iu, "推荐会员奖励", 0, reward);
        message(db, inviter, Db.str(u, "id"), 0, 0, Db.str(u, "nickName") + "开通了会员，成为了您的粉丝");
        message(db, inviter, Db.str(u, "id"), 2, 19, "推荐好友开通会员，获得奖励" + reward + "元");
    }

    private JsonObject addFriend(Req r) {
        JsonObject u = user(r);
        JsonObject other = db.byId("users", r.s("friendUserId"));
        if (other == null) throw fail("用户不存在");
        String me = Db.str(u, "id"), him = Db.str(other, "id");
        if (me.equals(him)) throw fail("不能添加自己为好友");
        if (friendRow(db, me, him) != null) throw fail("你们已经是好友了");
        if (pendingRequest(db, me, him) != null) throw fail("已发送好友申请，等待对方确认");
        message(db, him, me, 1, 1, Db.str(u, "nickName") + "请求添加您为好友");
        return ok(null, "好友申请已发送");
    }

    // ---- travel notes ----

    JsonObject travel(String id) {
        JsonObject t = db.byId("travels", id);
        if (t == null || Db.num(t, "deleted") == 1) throw fail("游记不存在");
        return t;
    }

    JsonObject myTravel(Req r, String id) {
        JsonObject u = user(r);
        JsonObject t = travel(id);
        if (!Db.str(t, "userId").equals(Db.str(u, "id"))) throw fail("只能修改自己的游记");
        return t;
    }

    /** A note's content; a video (type 2) gets a placeholder still under /static/img/ as its preview image. */
    static JsonArray items(JsonObject t) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Db.arr(t, "items")) {
            JsonObject i = e.getAsJsonObject();
            int type = Db.num(i, "type");
            String text = Db.str(i, "text");
            out.add(Db.o("type", type, "text", text, "imagePath", type == 1 ? null : type == 2 ? text.replaceAll("/static/[^/]+/([^/]+)\\.\\w+$", "/static/img/$1.png") : text,
                    "proportion", type == 1 ? 0 : 100));
        }
        return out;
    }

    private JsonObject addTravel(Req r) {
        JsonObject u = user(r);
        String title = r.s("title"), cover = r.s("coverImage");
        if (title == null) throw fail("请填写标题");
        if (cover == null) throw fail("请选择封面");
        JsonObject t;
        if (r.s("id") != null) {
            t = myTravel(r, r.s("id"));
        } else {
            t = db.add("travels", Db.o("userId", Db.lng(u, "id"), "status", 0, "seeNumber", 0, "items", new JsonArray(),
                    "hidden", new JsonArray(), "createTime", System.currentTimeMillis()));
        }
        t.addProperty("title", title);
        t.addProperty("coverImage", cover);
        t.addProperty("updateTime", Db.now());
        return ok(Db.str(t, "id"), "保存成功");
    }

    private JsonObject addText(Req r) {
        JsonObject t = travel(r.p(0));
        if (r.json == null || !r.json.isJsonArray()) throw fail("游记内容格式错误");
        JsonArray items = new JsonArray();
        String head = null;
        for (JsonElement e : r.json.getAsJsonArray()) {
            JsonObject i = e.getAsJsonObject();
            int type = Db.num(i, "type");
            String text = Db.str(i, "text");
            if (text == null || text.isEmpty()) continue;
            if (type == 1 && head == null) head = text;
            items.add(Db.o("type", type, "text", text));
        }
        if (items.size() == 0) throw fail("请填写游记内容");
        t.add("items", items);
        t.addProperty("headText", head == null ? "" : head.length() > 60 ? head.substring(0, 60) : head);
        t.addProperty("updateTime", Db.now());
        return ok(Db.str(t, "id"), "保存成功");
    }

    long collectionId(String uid, int type, String sourceId) {
        if (uid == null) return 0;
        return db.where("collections", x -> uid.equals(Db.str(x, "userId")) && Db.num(x, "type") == type && sourceId.equals(Db.str(x, "sourceId")))
                .stream().mapToLong(x -> Db.lng(x, "id")).findFirst().orElse(0);
    }

    int count(String table, String travelId) {
        return db.where(table, x -> travelId.equals(Db.str(x, "travelsId")) || (table.equals("collections") && Db.num(x, "type") == 1 && travelId.equals(Db.str(x, "sourceId")))).size();
    }

    /** A note as the feeds show it; status = how the viewer stands to the author (1 friend, 0 fan). */
    JsonObject travelCard(JsonObject t, String viewer) {
        String id = Db.str(t, "id");
        JsonObject a = db.byId("users", Db.str(t, "userId"));
        int rel = relation(db, viewer, Db.str(a, "id"));
        return Db.o("travelsId", Db.lng(t, "id"), "title", Db.str(t, "title"), "headText", Db.str(t, "headText"), "coverImage", Db.str(t, "coverImage"),
                "nickName", Db.str(a, "nickName"), "headImage", Db.str(a, "headImage"), "userId", Db.lng(a, "id"),
                "seeNumber", Db.num(t, "seeNumber"), "commentNumber", count("travelComments", id), "likeNumber", count("likes", id),
                "collectionNumber", db.where("collections", x -> Db.num(x, "type") == 1 && id.equals(Db.str(x, "sourceId"))).size(),
                "publishDate", Db.str(t, "publishDate"), "updateTime", Db.str(t, "updateTime"), "status", rel == 1 || rel == 0 ? rel : 2);
    }

    /** Public notes the viewer may see: not hidden from them, not from authors they blocked, not reported by them. */
    List<JsonObject> visible(String viewer) {
        Set<String> blocked = new HashSet<>(), reported = new HashSet<>();
        if (viewer != null) {
            for (JsonObject s : db.where("screens", "userId", viewer)) blocked.add(Db.str(s, "screenUserId"));
            for (JsonObject s : db.where("reports", "userId", viewer)) reported.add(Db.str(s, "travelsId"));
        }
        List<JsonObject> out = db.where("travels", t -> Db.num(t, "status") == PUBLIC && Db.num(t, "deleted") == 0
                && !blocked.contains(Db.str(t, "userId")) && !reported.contains(Db.str(t, "id"))
                && (viewer == null || !Db.arr(t, "hidden").toString().matches(".*[\\[,]\"?" + viewer + "\"?[,\\]].*")));
        out.sort(Comparator.comparingLong(t -> -Db.lng(t, "publishTime")));
        return out;
    }

    List<JsonObject> travelCards(String kw) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : visible(null)) if (kw == null || Db.has(t, "title", kw) || Db.has(t, "headText", kw)) out.add(travelCard(t, null));
        return out;
    }

    private JsonObject travelDetail(Req r) {
        JsonObject t = travel(r.s("travelsId"));
        String viewer = optUser(r) == null ? null : r.s("userId");
        String id = Db.str(t, "id");
        boolean mine = Db.str(t, "userId").equals(viewer);
        if (!mine && (Db.num(t, "status") != PUBLIC || !visible(viewer).contains(t))) throw fail("游记不存在或不可见");
        JsonObject a = db.byId("users", Db.str(t, "userId"));
        List<JsonObject> rec = new ArrayList<>();
        for (JsonObject x : visible(viewer)) if (!Db.str(x, "id").equals(id) && rec.size() < 4) rec.add(travelCard(x, viewer));
        long cid = collectionId(viewer, 1, id);
        JsonObject d = Db.o("id", Db.lng(t, "id"), "title", Db.str(t, "title"), "coverImage", Db.str(t, "coverImage"),
                "shareUrl", url("/static/share/travel_" + id + ".html"), "status", Db.num(t, "status"), "userId", Db.lng(a, "id"),
                "headText", Db.str(t, "headText"), "nickName", Db.str(a, "nickName"), "headImage", Db.str(a, "headImage"),
                "publishDate", Db.lng(t, "publishTime"), "seeNumber", Db.num(t, "seeNumber"), "commentNumber", count("travelComments", id),
                "likeNumber", count("likes", id), "textOrderList", items(t), "remmondTravelsList", rec,
                "collectionNumber", db.where("collections", x -> Db.num(x, "type") == 1 && id.equals(Db.str(x, "sourceId"))).size(),
                "collectionStatus", cid > 0 ? 1 : 0, "userCollectionId", cid, "friendStatus", relation(db, viewer, Db.str(a, "id")),
                "likeStatus", viewer != null && !db.where("likes", x -> id.equals(Db.str(x, "travelsId")) && viewer.equals(Db.str(x, "userId"))).isEmpty() ? 1 : 0);
        return ok(d);
    }

    private JsonObject travelBasic(Req r) {
        String id = r.s("travelsId");
        if (id == null) {
            JsonObject u = user(r);
            return ok(Db.o("title", "", "nickName", Db.str(u, "nickName"), "headImage", Db.str(u, "headImage"), "coverImage", ""));
        }
        JsonObject t = travel(id);
        JsonObject a = db.byId("users", Db.str(t, "userId"));
        return ok(Db.o("title", Db.str(t, "title"), "nickName", Db.str(a, "nickName"), "headImage", Db.str(a, "headImage"), "coverImage", Db.str(t, "coverImage")));
    }

    private JsonObject travelStatus(Req r) {
        JsonObject t = travel(r.s("travelsId"));
        int st = r.i("status", -1);
        if (st != 1 && st != PUBLIC) throw fail("状态错误");
        if (st == PUBLIC && Db.arr(t, "items").size() == 0) throw fail("请先填写游记内容");
        t.addProperty("status", st);
        if (st == PUBLIC && !t.has("publishTime")) {
            t.addProperty("publishTime", System.currentTimeMillis());
            t.addProperty("publishDate", Db.now());
        }
        t.addProperty("updateTime", Db.now());
        return ok(null, st == PUBLIC ? "发表成功" : "已保存到草稿箱");
    }

    private JsonObject deleteTravel(Req r) {
        JsonObject t = travel(r.s("travelsId"));
        t.addProperty("deleted", 1);
        db.t("collections").removeIf(c -> Db.num(c, "type") == 1 && Db.str(t, "id").equals(Db.str(c, "sourceId")));
        return ok(null, "删除成功");
    }

    private JsonObject hiddenList(Req r) {
        JsonObject u = user(r);
        JsonArray hidden = r.s("travelsId") == null ? new JsonArray() : Db.arr(travel(r.s("travelsId")), "hidden");
        List<JsonObject> out = new ArrayList<>();
        for (String fid : friendIds(db, u)) {
            JsonObject f = db.byId("users", fid);
            if (f == null) continue;
            boolean h = hidden.toString().matches(".*[\\[,]\"?" + fid + "\"?[,\\]].*");
            out.add(Db.o("userId", Db.lng(f, "id"), "nickName", Db.str(f, "nickName"), "headImage", Db.str(f, "headImage"), "flag", h ? 1 : 0));
        }
        return okList(out);
    }

    /** Sets who may not see a note: any list (or comma text) of user ids in the body, with the note's travelsId. */
    private JsonObject setHidden(Req r) {
        String travelsId = r.s("travelsId");
        JsonArray ids = new JsonArray();
        List<JsonElement> parts = new ArrayList<>();
        if (r.json != null && r.json.isJsonArray()) r.json.getAsJsonArray().forEach(parts::add);
        for (java.util.Map.Entry<String, JsonElement> e : r.obj().entrySet()) if (!e.getKey().equals("travelsId") && !e.getKey().equals("userId")) parts.add(e.getValue());
        for (JsonElement e : parts) collectIds(e, ids);
        if (travelsId == null && r.json != null && r.json.isJsonArray() && r.json.getAsJsonArray().size() > 0 && r.json.getAsJsonArray().get(0).isJsonObject())
            travelsId = Db.str(r.json.getAsJsonArray().get(0).getAsJsonObject(), "travelsId");
        JsonObject t = travel(travelsId);
        t.add("hidden", ids);
        return ok(null, "设置成功");
    }

    private static void collectIds(JsonElement e, JsonArray out) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) collectIds(x, out);
        else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new String[]{"hiddenUserId", "friendUserId", "userId", "id"}) if (o.has(k)) {
                collectIds(o.get(k), out);
                break;
            }
        } else if (e.isJsonPrimitive()) for (String s : e.getAsString().split(",")) if (s.trim().matches("\\d+")) out.add(Long.parseLong(s.trim()));
    }

    private JsonObject report(Req r) {
        JsonObject t = travel(r.s("travelsId"));
        String memo = r.s("memo");
        if (memo == null) throw fail("请填写举报原因");
        db.add("reports", Db.o("travelsId", Db.lng(t, "id"), "userId", r.s("userId"), "memo", memo, "reportTime", Db.now()));
        return ok(null, "举报成功，我们会尽快处理");
    }

    private JsonObject screen(Req r) {
        JsonObject u = user(r);
        JsonObject other = db.byId("users", r.s("screenUserId"));
        if (other == null) throw fail("用户不存在");
        if (Db.str(other, "id").equals(Db.str(u, "id"))) throw fail("不能屏蔽自己");
        if (db.where("screens", s -> Db.str(u, "id").equals(Db.str(s, "userId")) && Db.str(other, "id").equals(Db.str(s, "screenUserId"))).isEmpty())
            db.add("screens", Db.o("userId", Db.lng(u, "id"), "screenUserId", Db.lng(other, "id"), "travelsId", r.l("travelsId", 0)));
        return ok(null, "屏蔽成功");
    }

    private JsonObject lifeCircle(Req r) {
        JsonObject u = optUser(r);
        String viewer = u == null ? null : Db.str(u, "id");
        int st = r.i("status", 2);
        if ((st == 0 || st == 1) && u == null) return okList(new ArrayList<>());
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject t : visible(viewer)) {
            JsonObject c = travelCard(t, viewer);
            if ((st == 0 || st == 1) && Db.num(c, "status") != st) continue;
            all.add(c);
        }
        if (st == 3) all.sort(Comparator.comparingInt(c -> -(Db.num(c, "likeNumber") * 3 + Db.num(c, "commentNumber") * 2 + Db.num(c, "seeNumber"))));
        return okList(Db.page(all, r));
    }

    /** type 1 likes a note, type 0 records a view. */
    private JsonObject action(Req r) {
        JsonObject t = travel(r.s("travelsId"));
        String id = Db.str(t, "id");
        if (r.i("type", 0) == 0) {
            t.addProperty("seeNumber", Db.num(t, "seeNumber") + 1);
            return ok(null);
        }
        JsonObject u = user(r);
        String uid = Db.str(u, "id");
        if (!db.where("likes", x -> id.equals(Db.str(x, "travelsId")) && uid.equals(Db.str(x, "userId"))).isEmpty()) throw fail("您已经点过赞了");
        db.add("likes", Db.o("travelsId", Db.lng(t, "id"), "userId", Db.lng(u, "id"), "time", Db.now()));
        if (!uid.equals(Db.str(t, "userId"))) message(db, Db.str(t, "userId"), uid, 5, 3, Db.str(u, "nickName") + "赞了您的游记《" + Db.str(t, "title") + "》");
        return ok(null, "点赞成功");
    }

    private JsonObject travelComments(Req r) {
        JsonObject t = travel(r.s("travelsId"));
        String id = Db.str(t, "id");
        String viewer = optUser(r) == null ? null : r.s("userId");
        List<JsonObject> top = db.where("travelComments", c -> id.equals(Db.str(c, "travelsId")) && Db.lng(c, "parentId") == 0);
        List<JsonObject> out = new ArrayList<>();
        for (int i = top.size() - 1; i >= 0; i--) {
            JsonObject c = top.get(i);
            JsonObject a = db.byId("users", Db.str(c, "commentUserId"));
            List<JsonObject> kids = new ArrayList<>();
            for (JsonObject k : db.where("travelComments", "parentId", Db.str(c, "id"))) {
                JsonObject ka = db.byId("users", Db.str(k, "commentUserId"));
                kids.add(Db.o("nickName", Db.str(ka, "nickName"), "headImage", Db.str(ka, "headImage"), "vipStatus", AccountApi.vipStatus(ka), "commentText", Db.str(k, "commentText")));
            }
            out.add(Db.o("parentId", Db.lng(c, "id"), "commentUserId", Db.lng(a, "id"), "nickName", Db.str(a, "nickName"), "headImage", Db.str(a, "headImage"),
                    "vipStatus", AccountApi.vipStatus(a), "commentDate", Db.str(c, "commentDate"), "commentText", Db.str(c, "commentText"),
                    "friendStatus", relation(db, viewer, Db.str(a, "id")), "childrenList", kids));
        }
        return okList(Db.page(out, r));
    }

    private JsonObject addTravelComment(Req r) {
        JsonObject u = user(r, "commentUserId");
        JsonObject t = travel(r.s("travelsId"));
        String text = r.s("commentText");
        if (text == null) throw fail("请输入评论内容");
        long parent = r.l("parentId", 0);
        JsonObject p = parent == 0 ? null : db.byId("travelComments", parent);
        if (parent != 0 && (p == null || !Db.str(p, "travelsId").equals(Db.str(t, "id")))) throw fail("评论不存在");
        if (p != null && Db.lng(p, "parentId") != 0) parent = Db.lng(p, "parentId");
        db.add("travelComments", Db.o("travelsId", Db.lng(t, "id"), "commentUserId", Db.lng(u, "id"), "parentId", parent, "commentText", text, "commentDate", Db.now()));
        String owner = p != null ? Db.str(p, "commentUserId") : Db.str(t, "userId");
        if (!owner.equals(Db.str(u, "id"))) message(db, owner, Db.str(u, "id"), 4, p != null ? 9 : 2, Db.str(u, "nickName") + "评论了您的游记《" + Db.str(t, "title") + "》：" + text);
        return ok(null, "评论成功");
    }

    private JsonObject mineTravels(Req r) {
        JsonObject u = user(r);
        boolean pub = r.i("type", 2) == PUBLIC;
        List<JsonObject> mine = db.where("travels", t -> Db.str(u, "id").equals(Db.str(t, "userId")) && Db.num(t, "deleted") == 0
                && (Db.num(t, "status") == PUBLIC) == pub);
        mine.sort(Comparator.comparing(t -> "" + Db.str(t, "updateTime"), Comparator.reverseOrder()));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : Db.page(mine, r)) out.add(travelCard(t, Db.str(u, "id")));
        return ok(Db.o("data", out));
    }

    private JsonObject friendDetail(Req r) {
        JsonObject f = db.byId("users", r.s("friendUserId"));
        if (f == null) throw fail("用户不存在");
        JsonObject o = AccountApi.userInfo(f);
        return ok(o);
    }

    private JsonObject friendTravels(Req r) {
        String fid = r.s("friendUserId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : visible(null)) if (Db.str(t, "userId").equals(fid)) out.add(travelCard(t, null));
        return okList(Db.page(out, r));
    }

    // ---- friends and fans ----

    private JsonObject fans(Req r) {
        JsonObject u = user(r);
        String kw = r.s("keyword");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : db.where("fans", "userId", Db.str(u, "id"))) {
            JsonObject x = db.byId("users", Db.str(f, "fanUserId"));
            if (x == null || (kw != null && !Db.has(x, "nickName", kw) && !Db.has(x, "phone", kw))) continue;
            out.add(Db.o("id", Db.lng(x, "id"), "nickName", Db.str(x, "nickName"), "headImage", Db.str(x, "headImage"), "account", Db.str(x, "phone"), "vipStatus", AccountApi.vipStatus(x)));
        }
        return okList(Db.page(out, r));
    }

    /** Days left of a VIP recommendation sent to this friend (7 days), or -1. */
    static int days(JsonObject row) {
        long t = Db.lng(row, "recommendTime");
        if (t == 0) return -1;
        long left = 7 - (System.currentTimeMillis() - t) / HostelApi.DAY;
        return left > 0 ? (int) left : -1;
    }

    private JsonObject friends(Req r) {
        JsonObject u = user(r);
        String kw = r.s("keyword");
        int st = r.i("status", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : db.where("friends", "userId", Db.str(u, "id"))) {
            JsonObject x = db.byId("users", Db.str(row, "friendUserId"));
            if (x == null || (kw != null && !Db.has(x, "nickName", kw) && !Db.has(x, "phone", kw))) continue;
            int vip = AccountApi.vipStatus(x), days = days(row);
            if ((st == 1 && vip != 1) || (st == 2 && vip == 1) || (st == 3 && days < 0)) continue;
            out.add(Db.o("friendUserId", Db.lng(x, "id"), "currentFriendUserId", Db.lng(x, "id"), "nickName", Db.str(x, "nickName"),
                    "headImage", Db.str(x, "headImage"), "account", Db.str(x, "phone"), "vip_status", vip, "days", vip == 1 ? -1 : days));
        }
        return okList(Db.page(out, r));
    }

    private boolean recommend(JsonObject u, JsonObject row) {
        JsonObject f = db.byId("users", Db.str(row, "friendUserId"));
        if (f == null || AccountApi.vipStatus(f) == 1 || days(row) >= 0) return false;
        row.addProperty("recommendTime", System.currentTimeMillis());
        message(db, Db.str(f, "id"), Db.str(u, "id"), 2, 4, Db.str(u, "nickName") + "推荐您开通驿站会员，享受会员专属价格和优惠券");
        return true;
    }

    private JsonObject recommendOne(Req r) {
        JsonObject u = user(r);
        JsonObject row = friendRow(db, Db.str(u, "id"), r.s("friendId", ""));
        if (row == null) throw fail("对方还不是您的好友");
        if (!recommend(u, row)) throw fail("对方已是会员或7天内已推荐过");
        return ok(null, "推荐成功");
    }

    private JsonObject recommendAll(Req r) {
        JsonObject u = user(r);
        int n = 0;
        for (JsonObject row : db.where("friends", "userId", Db.str(u, "id"))) if (recommend(u, row)) n++;
        if (n == 0) throw fail("没有可推荐的好友");
        return ok(null, "已向" + n + "位好友发送推荐");
    }

    // ---- messages ----

    private JsonObject messageCounts(Req r) {
        JsonObject u = user(r);
        int[] n = new int[6];
        for (JsonObject m : db.where("messages", "userId", Db.str(u, "id"))) if (Db.num(m, "readStatus") == 0) n[Math.min(5, Db.num(m, "category"))]++;
        return ok(Db.o("fans", n[0], "friend", n[1], "reward", n[2], "order", n[3], "comment", n[4], "fabulous", n[5]));
    }

    private JsonObject messages(Req r) {
        JsonObject u = user(r);
        int cat = r.i("type", 0);
        List<JsonObject> mine = db.where("messages", m -> Db.str(u, "id").equals(Db.str(m, "userId")) && Db.num(m, "category") == cat);
        List<JsonObject> out = new ArrayList<>();
        for (int i = mine.size() - 1; i >= 0; i--) out.add(Db.pick(mine.get(i), "id", "info", "messageDate", "readStatus", "type", "handlerStatus"));
        return okList(Db.page(out, r));
    }

    private JsonObject messageDetail(Req r) {
        JsonObject m = db.need("messages", r.s("messageId"), "消息");
        JsonObject o = Db.pick(m, "type", "messageDate", "info", "handlerStatus");
        o.addProperty("userId", Db.lng(m, "fromUserId"));
        return ok(o);
    }

    private JsonObject readMessage(Req r) {
        db.need("messages", r.s("messageId"), "消息").addProperty("readStatus", 1);
        return ok(null);
    }

    private JsonObject acceptFriend(Req r) {
        JsonObject m = db.need("messages", r.s("messageId"), "消息");
        if (Db.num(m, "type") != 1) throw fail("该消息不是好友申请");
        String a = Db.str(m, "fromUserId"), b = Db.str(m, "userId");
        m.addProperty("handlerStatus", 1);
        m.addProperty("readStatus", 1);
        if (friendRow(db, a, b) == null) {
            db.add("friends", Db.o("userId", Long.parseLong(a), "friendUserId", Long.parseLong(b)));
            db.add("friends", Db.o("userId", Long.parseLong(b), "friendUserId", Long.parseLong(a)));
            JsonObject bu = db.byId("users", b);
            message(db, a, b, 1, 17, Db.str(bu, "nickName") + "已同意您的好友申请");
        }
        return ok(null, "已添加为好友");
    }

    /** Ties the reader of a VIP recommendation to the friend who sent it (for the partner plan). */
    private JsonObject bindFriend(Req r) {
        JsonObject u = user(r, "recommendedUserId");
        JsonObject from = db.byId("users", r.s("userId"));
        if (from == null) throw fail("推荐人不存在");
        JsonObject m = db.byId("messages", r.s("messageId"));
        if (m == null || Db.num(m, "type") != 4 || !Db.str(m, "userId").equals(Db.str(u, "id"))) throw fail("推荐消息不存在");
        if (u.has("inviterId") || AccountApi.vipStatus(u) == 1 || u.has("rechargeTime")) return ok(null, "已绑定");
        u.addProperty("inviterId", Db.lng(from, "id"));
        m.addProperty("handlerStatus", 1);
        return ok(null, "绑定成功");
    }

    // ---- reviews ----

    private JsonObject reviews(Req r) {
        String src = r.s("sourceId");
        String viewer = optUser(r) == null ? null : r.s("userId");
        List<JsonObject> all = db.where("comments", c -> Db.lng(c, "parentId") == 0 && Db.num(c, "type") != 3 && Db.str(c, "sourceId").equals(src));
        List<JsonObject> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i);
            JsonObject a = db.byId("users", Db.str(c, "userId"));
            List<JsonObject> kids = new ArrayList<>();
            for (JsonObject k : db.where("comments", "parentId", Db.str(c, "id"))) kids.add(Db.o("commentText", Db.str(k, "commentText"), "commentDate", Db.str(k, "commentDate")));
            out.add(Db.o("id", Db.lng(c, "id"), "friendId", Db.lng(a, "id"), "nickName", Db.str(a, "nickName"), "headImage", Db.str(a, "headImage"),
                    "commentDate", Db.str(c, "commentDate"), "commentText", Db.str(c, "commentText"), "commentPoint", Db.dbl(c, "commentPoint"),
                    "friendStatus", relation(db, viewer, Db.str(a, "id")), "images", Db.arr(c, "images"), "childList", kids));
        }
        return ok(Db.o("totalScore", HostelApi.avgScore(all, 5.0), "comment", Db.page(out, r)));
    }

    /** Reviews of a finished order: [{type 0 room / 1 inn / 2 goods, sourceId, orderId, commentText, commentPoint, imagePathList}]. */
    private JsonObject addReviews(Req r) {
        if (r.json == null || !r.json.isJsonArray() || r.json.getAsJsonArray().size() == 0) throw fail("请填写评价");
        JsonObject order = null, u = null;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : r.json.getAsJsonArray()) {
            Req one = new Req();
            one.json = e;
            u = user(one, "commentUserId");
            JsonObject o = db.need("orders", one.s("orderId"), "订单");
            if (!Db.str(o, "userId").equals(Db.str(u, "id"))) throw fail("只能评价自己的订单");
            if (ShopApi.status(db, o) != 6) throw fail("该订单当前不能评价");
            if (one.s("commentText") == null) throw fail("请输入评论内容");
            double point = one.d("commentPoint", 0);
            if (point <= 0 || point > 5) throw fail("请为订单打分");
            int type = one.i("type", 0);
            String src = one.s("sourceId");
            boolean okSource = type == 1 ? src.equals(Db.str(o, "merchantId")) : type == 0 ? src.equals(Db.str(o, "postRoomId")) : src.equals(Db.str(o, "goodsId"));
            if (!okSource) throw fail("评价对象与订单不符");
            JsonArray imgs = new JsonArray();
            for (JsonElement i : Db.arr(one.obj(), "imagePathList")) imgs.add(i);
            rows.add(Db.o("type", type, "sourceId", Long.parseLong(src), "orderId", Db.lng(o, "id"), "merchantId", Db.lng(o, "merchantId"),
                    "userId", Db.lng(u, "id"), "parentId", 0, "commentText", one.s("commentText"), "commentPoint", point, "images", imgs, "commentDate", Db.now()));
            order = o;
        }
        for (JsonObject c : rows) db.add("comments", c);
        ShopApi.trace(order, 9);
        return ok(null, "评价成功");
    }

    private JsonObject myReviews(Req r) {
        JsonObject u = user(r);
        String uid = Db.str(u, "id");
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> mine = db.where("comments", c -> uid.equals(Db.str(c, "userId")) && Db.lng(c, "parentId") == 0);
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject c = mine.get(i);
            int type = Db.num(c, "type");
            String src = Db.str(c, "sourceId");
            String name, image;
            if (type == 0) {
                JsonObject x = db.byId("rooms", src);
                name = Db.str(x, "title");
                image = HostelApi.cover(x);
            } else if (type == 1) {
                JsonObject x = db.byId("merchants", src);
                name = Db.str(x, "postName");
                image = Db.str(x, "postHeadImage");
            } else {
                JsonObject x = db.byId("goods", src);
                name = Db.str(x, "title");
                image = Db.str(x, "imageUrl");
            }
            out.add(Db.o("type", type, "sourceId", Db.lng(c, "sourceId"), "name", name, "headImage", image, "commentDate", Db.str(c, "commentDate"),
                    "commentText", Db.str(c, "commentText"), "commentPoint", Db.dbl(c, "commentPoint"), "images", Db.arr(c, "images")));
        }
        return okList(Db.page(out, r));
    }

    // ---- search ----

    static String keyword(Req r) {
        return r.s("keyword");
    }

    List<JsonObject> roomHits(String kw) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : db.where("rooms", x -> Db.num(x, "status") == 1 && (kw == null || Db.has(x, "title", kw) || Db.has(x, "detailAddress", kw) || Db.has(x, "cityName", kw)))) {
            JsonObject o = Db.pick(x, "id", "title", "detailAddress", "memberPrice", "unMemberPrice", "roomQuantity", "livePerson", "customStatus", "feeScaleId", "merchantId");
            o.addProperty("imagePath", HostelApi.cover(x));
            o.addProperty("score", HostelApi.avgScore(HostelApi.roomComments(db, Db.str(x, "id")), 5.0));
            out.add(o);
        }
        return out;
    }

    List<JsonObject> goodsHits(String kw) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : db.where("goods", x -> Db.num(x, "status") == 1 && (kw == null || Db.has(x, "title", kw)))) out.add(ShopApi.card(x));
        return out;
    }

    List<JsonObject> merchantHits(String kw) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : db.where("merchants", x -> kw == null || Db.has(x, "postName", kw) || Db.has(x, "address", kw)))
            out.add(Db.pick(x, "id", "postName", "postHeadImage"));
        return out;
    }

    private JsonObject searchAll(Req r) {
        String kw = keyword(r);
        return ok(Db.o("merchant", Db.page(merchantHits(kw), 0, 3), "postRoom", Db.page(roomHits(kw), 0, 3),
                "goods", Db.page(goodsHits(kw), 0, 3), "travels", Db.page(travelCards(kw), 0, 3)));
    }
}
