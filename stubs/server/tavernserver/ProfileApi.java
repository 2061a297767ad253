/*
 * Server replacement for the app's backend: the user's own lists — shipping addresses, travellers,
 * emergency contacts, collections, balance history, withdrawals and bound payout accounts.
 */
package tavernserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers a handler for each API path; the handlers read and change per-user tables in the
 * shared db, find the caller through user(r) and stop with throw fail(...). Addresses, travellers
 * and contacts share save, delete and setDefault, where setDefault marks one of the user's rows 1
 * and the rest 0, and a row is made default when it is the user's only row after a save or when
 * the default row is deleted and others remain. Collections point by type at rooms, travel notes
 * or goods, and listings build cards from the current source rows in reverse of the stored order,
 * skipping sources that are gone or marked deleted. A withdrawal checks the pay password and
 * balance, deducts the balance at once, and writes a balance log and a withdrawals row with status
 * 0; the balance view sums those status-0 rows as caseIn.
 */
class ProfileApi extends Api {
    /** Payout account kinds the app lists (0 WeChat, 1 QQ, 2 Weibo, 3 Alipay). */
    static final String[] ACCOUNT_KINDS = {"微信", "QQ", "微博", "支付宝"};

    ProfileApi(TavernServer s) {
        super(s);
        on("api/psbs/query/address/list", r -> okList(mine(r, "addresses")));
        on("api/psbs/add/update/address", r -> save(r, "addresses", "收货地址", "contactsName", "mobile", "address", "detailAddress", "addressCode"));
        on("api/psbs/delete/address", r -> delete(r, "addresses", "addressId"));
        on("api/psbs/address/default", r -> makeDefault(r, "addresses", "addressId"));
        on("api/psbs/query/travellers/list", r -> okList(mine(r, "travellers")));
        on("api/psbs/add/update/travellers", r -> save(r, "travellers", "入住人", "actualName", "mobile", "certificatesType", "certificatesName", "certificatesNo"));
        on("api/psbs/delete/travellers", r -> delete(r, "travellers", "travellersId"));
        on("api/psbs/query/contact/list", r -> okList(mine(r, "contacts")));
        on("api/psbs/add/update/contact", r -> save(r, "contacts", "紧急联系人", "contactName", "mobile"));
        on("api/psbs/delete/contact", r -> delete(r, "contacts", "contactId"));
        on("api/psbs/contact/default", r -> makeDefault(r, "contacts", "contactId"));
        on("api/psbs/user/collection/add", this::collect);
        on("api/psbs/user/collection/cancel", this::uncollect);
        on("api/psbs/user/collection/room", r -> collections(r, 0));
        on("api/psbs/user/collection/travels", r -> collections(r, 1));
        on("api/psbs/user/collection/goods", r -> collections(r, 2));
        on("api/psbs/user/balance/detail/list", this::balance);
        on("api/psbs/user/balance/add/withdraw/case", this::withdraw);
        on("api/psbs/query/bind/account/list", this::accounts);
        on("api/psbs/add/update/bind/account", this::bind);
        on("api/psbs/unbind/account", this::unbind);
    }

    static void log(Db db, JsonObject u, String info, int flowType, double price) {
        db.add("balanceLogs", Db.o("userId", Db.lng(u, "id"), "info", info, "flowType", flowType, "price", Db.money(price), "happenDate", Db.now()));
    }

    /** The user's rows of a table, the default one first. */
    List<JsonObject> mine(Req r, String table) {
        JsonObject u = user(r);
        List<JsonObject> l = db.where(table, "userId", Db.str(u, "id"));
        l.sort((a, b) -> Db.num(b, "defaultStatus") - Db.num(a, "defaultStatus"));
        return l;
    }

    private JsonObject save(Req r, String table, String what, String... fields) {
        JsonObject u = user(r);
        for (String f : fields) {
            if (!f.equals("addressCode") && !f.equals("certificatesType") && r.s(f) == null) throw fail("请填写完整的" + what + "信息");
        }
        String mobile = r.s("mobile");
        if (!mobile.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        JsonObject row;
        if (r.s("id") != null) {
            row = db.byId(table, r.s("id"));
            if (row == null || !Db.str(row, "userId").equals(Db.str(u, "id"))) throw fail(what + "不存在");
        } else {
            row = db.add(table, Db.o("userId", Db.lng(u, "id"), "defaultStatus", 0));
        }
        Db.copy(r.obj(), row, fields);
        List<JsonObject> all = db.where(table, "userId", Db.str(u, "id"));
        if (r.i("defaultStatus", 0) == 1 || all.size() == 1) setDefault(table, row);
        return ok(Db.str(row, "id"), "保存成功");
    }

    private void setDefault(String table, JsonObject row) {
        for (JsonObject o : db.where(table, "userId", Db.str(row, "userId"))) o.addProperty("defaultStatus", o == row ? 1 : 0);
    }

    private JsonObject delete(Req r, String table, String param) {
        JsonObject row = db.need(table, r.s(param), "记录");
        db.remove(table, row);
        if (Db.num(row, "defaultStatus") == 1) {
            List<JsonObject> rest = db.where(table, "userId", Db.str(row, "userId"));
            if (!rest.isEmpty()) setDefault(table, rest.get(0));
        }
        return ok(null, "删除成功");
    }

    private JsonObject makeDefault(Req r, String table, String param) {
        setDefault(table, db.need(table, r.s(param), "记录"));
        return ok(null, "设置成功");
    }

    // ---- collections: type 0 room, 1 travel note, 2 goods ----

    private JsonObject collect(Req r) {
        JsonObject u = user(r);
        int type = r.i("type", -1);
        String src = r.s("sourceId");
        String table = type == 0 ? "rooms" : type == 1 ? "travels" : type == 2 ? "goods" : null;
        if (table == null || db.byId(table, src) == null) throw fail("收藏的内容不存在");
        String uid = Db.str(u, "id");
        JsonObject c = db.where("collections", x -> uid.equals(Db.str(x, "userId")) && Db.num(x, "type") == type && src.equals(Db.str(x, "sourceId")))
                .stream().findFirst().orElse(null);
        if (c == null) c = db.add("collections", Db.o("userId", Db.lng(u, "id"), "type", type, "sourceId", Long.parseLong(src), "collectTime", Db.now()));
        return ok(Db.lng(c, "id"), "收藏成功");
    }

    private JsonObject uncollect(Req r) {
        JsonObject c = db.need("collections", r.s("collectionId"), "收藏");
        db.remove("collections", c);
        return ok("", "已取消收藏");
    }

    private JsonObject collections(Req r, int type) {
        JsonObject u = user(r);
        List<JsonObject> rows = db.where("collections", x -> Db.str(u, "id").equals(Db.str(x, "userId")) && Db.num(x, "type") == type);
        List<JsonObject> out = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject c = rows.get(i);
            String src = Db.str(c, "sourceId");
            JsonObject o;
            if (type == 0) {
                JsonObject x = db.byId("rooms", src);
                if (x == null) continue;
                o = Db.pick(x, "id", "feeScaleId", "title", "memberPrice", "unMemberPrice", "livePerson", "roomQuantity", "merchantId");
                o.addProperty("imagePath", HostelApi.cover(x));
            } else if (type == 2) {
                JsonObject x = db.byId("goods", src);
                if (x == null) continue;
                o = ShopApi.card(x);
            } else {
                JsonObject x = db.byId("travels", src);
                if (x == null || Db.num(x, "deleted") == 1) continue;
                JsonObject a = db.byId("users", Db.str(x, "userId"));
                o = Db.o("travelsId", Db.lng(x, "id"), "title", Db.str(x, "title"), "coverImage", Db.str(x, "coverImage"), "nickName", Db.str(a, "nickName"),
                        "headImage", Db.str(a, "headImage"), "publishDate", Db.str(x, "publishDate"), "seeNumber", Db.num(x, "seeNumber"),
                        "commentNumber", db.where("travelComments", "travelsId", src).size(), "likeNumber", db.where("likes", "travelsId", src).size());
            }
            o.addProperty("collectionId", Db.lng(c, "id"));
            out.add(o);
        }
        return okList(Db.page(out, r));
    }

    // ---- wallet ----

    private JsonObject balance(Req r) {
        JsonObject u = user(r);
        List<JsonObject> logs = db.where("balanceLogs", "userId", Db.str(u, "id"));
        logs.sort((a, b) -> Db.str(b, "happenDate").compareTo(Db.str(a, "happenDate")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : logs) out.add(Db.pick(l, "info", "happenDate", "flowType", "price"));
        double pending = 0;
        for (JsonObject w : db.where("withdrawals", "userId", Db.str(u, "id"))) if (Db.num(w, "status") == 0) pending += Db.dbl(w, "money");
        return ok(Db.o("balance", Db.dbl(u, "balance"), "caseIn", Db.money(pending), "list", Db.page(out, r)));
    }

    JsonObject account(String uid, int kind) {
        return db.where("bindAccounts", a -> uid.equals(Db.str(a, "userId")) && Db.num(a, "accountType") == kind).stream().findFirst().orElse(null);
    }

    /** Withdraws to a bound account (accountType 2 WeChat, 1 Alipay), checking the pay password; the money waits as 提现中. */
    private JsonObject withdraw(Req r) {
        JsonObject u = user(r);
        if (!Db.has(u, "payPassword", "")) throw fail("请先设置支付密码");
        if (!Db.str(u, "payPassword").equalsIgnoreCase(r.s("payPassword", ""))) throw fail("支付密码错误");
        double money = r.d("money", 0);
        if (money <= 0) throw fail("提现金额至少大于0");
        if (money > Db.dbl(u, "balance")) throw fail("余额不足");
        int kind = r.i("accountType", 0) == 2 ? 0 : 3;
        JsonObject acc = account(Db.str(u, "id"), kind);
        if (acc == null) throw fail("请先绑定" + ACCOUNT_KINDS[kind] + "账号");
        u.addProperty("balance", Db.money(Db.dbl(u, "balance") - money));
        log(db, u, "提现到" + ACCOUNT_KINDS[kind], 1, money);
        db.add("withdrawals", Db.o("userId", Db.lng(u, "id"), "money", money, "account", Db.str(acc, "account"), "accountType", kind, "status", 0, "applyTime", Db.now()));
        SocialApi.message(db, Db.str(u, "id"), null, 3, 6, "您申请提现" + Db.money(money) + "元到" + ACCOUNT_KINDS[kind] + "，正在处理中");
        return ok(null, "提现申请已提交");
    }

    private JsonObject accounts(Req r) {
        JsonObject u = user(r);
        List<JsonObject> out = new ArrayList<>();
        for (int k = 0; k < ACCOUNT_KINDS.length; k++) {
            JsonObject a = account(Db.str(u, "id"), k);
            out.add(Db.o("id", a == null ? "" : Db.str(a, "id"), "accountType", k, "accountTypeName", ACCOUNT_KINDS[k],
                    "account", a == null ? "" : Db.str(a, "account"), "status", a == null ? 0 : 1));
        }
        return okList(out);
    }

    private JsonObject bind(Req r) {
        JsonObject u = user(r);
        int kind = r.i("accountType", -1);
        if (kind < 0 || kind >= ACCOUNT_KINDS.length) throw fail("账号类型错误");
        String account = r.s("account");
        if (account == null) throw fail("账号不能为空");
        JsonObject a = account(Db.str(u, "id"), kind);
        if (a == null) a = db.add("bindAccounts", Db.o("userId", Db.lng(u, "id"), "accountType", kind));
        a.addProperty("account", account);
        a.addProperty("nickName", r.s("nickName", ""));
        a.addProperty("code", r.s("code", ""));
        return ok(account, "绑定成功");
    }

    private JsonObject unbind(Req r) {
        JsonObject a = db.need("bindAccounts", r.s("accountId"), "绑定账号");
        db.remove("bindAccounts", a);
        return ok(null, "解绑成功");
    }
}
