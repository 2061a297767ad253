/*
 * Server replacement for the app's backend: accounts (password and code login, codes, passwords,
 * user info), uploads, the start advert, banners, version, VIP price, partner plan and the merchant
 * application.
 */
package tavernserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Random;

class AccountApi extends Api {
    private final Random random = new Random();

    AccountApi(TavernServer s) {
        super(s);
        on("api/psbs/login", this::login);
        on("api/psbs/code/login", this::codeLogin);
        on("api/psbs/verify/code/{}", this::verifyCode);
        on("api/psbs/third/login", r -> {
            throw new Db.Fail(202, "第三方登录暂不可用，请使用手机号登录");
        });
        on("api/psbs/third/bind/phone", this::bindPhone);
        on("api/psbs/set/initial/password", this::initialPassword);
        on("api/psbs/update/password", r -> resetPassword(r, "password"));
        on("api/psbs/update/pay/password", r -> resetPassword(r, "payPassword"));
        on("api/psbs/user/mine/info", this::mineInfo);
        on("api/psbs/user/query/basic/info/update", r -> ok(userInfo(user(r))));
        on("api/psbs/user/update/basic/info", this::updateInfo);
        on("api/merchant/common/image/upload", this::upload);
        on("api/psbs/common/video/upload", this::upload);
        on("api/psbs/home/page/start/app/image", r -> okList(db.t("adverts")));
        on("api/psbs/home/page/banner", r -> okList(db.where("banners", "position", r.s("type", "0"))));
        on("api/psbs/home/page/friend/quantity", r -> ok(quantity(user(r))));
        on("api/psbs/common/version/info/newest", r -> ok(db.t("versions").get(db.t("versions").size() - 1)));
        on("api/psbs/message/save/registration/id", r -> {
            user(r).addProperty("registrationId", r.s("registrationId", ""));
            return ok(null);
        });
        on("api/psbs/home/page/recommend/courtesy", r -> ok(db.t("courtesy").get(0)));
        on("api/psbs/member/buy/member/money", r -> ok(vipPrice(db)));
        on("api/psbs/user/partner/data", this::partner);
        on("api/psbs/merchant/query/merchant/examine/status", this::examineStatus);
        on("api/psbs/merchant/query/merchant/info/first", r -> ok(app(r.s("merchantId"))));
        on("api/psbs/merchant/query/merchant/info/second", r -> ok(Db.arr(app(r.s("merchantId")), "images")));
        on("api/psbs/merchant/certified/merchant/first", this::applyFirst);
        on("api/psbs/merchant/certified/merchant/second/{}", this::applySecond);
    }

    static double vipPrice(Db db) {
        return Db.dbl(db.t("settings").get(0), "vipPrice");
    }

    // ---- login and codes ----

    private JsonObject login(Req r) {
        JsonObject u = db.find("users", "phone", r.s("account"));
        if (u == null) throw fail("账号不存在，请先注册");
        if (!Db.has(u, "password", "") || !Db.str(u, "password").equalsIgnoreCase(r.s("password", "")))
            throw fail("账号或密码错误");
        return ok(loginData(u), "登录成功");
    }

    private JsonObject loginData(JsonObject u) {
        return Db.o("userId", Db.lng(u, "id"), "userName", Db.str(u, "nickName"), "token", "tk" + Db.str(u, "id") + Long.toHexString(random.nextLong()),
                "vipStatus", vipStatus(u), "payPasswdStatus", Db.has(u, "payPassword", "") ? 1 : 0,
                "passwordStatus", Db.has(u, "password", "") ? 1 : 0, "status", 200, "userCodeId", 0);
    }

    /** VIP status 1 while the membership has not expired. */
    static int vipStatus(JsonObject u) {
        String t = Db.str(u, "vipTime");
        return t != null && t.compareTo(Db.day(System.currentTimeMillis())) >= 0 ? 1 : 0;
    }

    private JsonObject verifyCode(Req r) {
        String phone = r.p(0);
        if (phone == null || !phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        db.codes.put(phone, code);
        System.out.println("[tavern-server] verification code for " + phone + ": " + code);
        return ok(null, "验证码已发送");
    }

    /** Checks and uses up the code sent to this phone; code 600 when it is wrong. */
    private void checkCode(String phone, String code) {
        if (phone == null) throw fail("请输入手机号");
        if (code == null || !code.equals(db.codes.get(phone))) throw new Db.Fail(600, "验证码错误");
        db.codes.remove(phone);
    }

    private JsonObject codeLogin(Req r) {
        String phone = r.s("mobile");
        checkCode(phone, r.s("verifyCode"));
        JsonObject u = db.find("users", "phone", phone);
        if (u == null) u = register(phone);
        return ok(loginData(u), "success");
    }

    private JsonObject register(String phone) {
        return db.add("users", Db.o("phone", phone, "nickName", "用户" + phone.substring(7), "headImage", url("/static/img/head_new.png"),
                "sex", 0, "age", 0, "address", "", "balance", 0, "integral", 0, "merchantStatus", 0, "createTime", Db.now()));
    }

    private JsonObject bindPhone(Req r) {
        checkCode(r.s("mobile"), r.s("verifyCode"));
        throw fail("第三方账号授权已失效，请使用手机号登录");
    }

    private JsonObject initialPassword(Req r) {
        JsonObject u = user(r);
        String pwd = r.s("password");
        if (pwd == null) throw fail("请输入密码");
        if (Db.has(u, "password", "")) throw fail("已设置过密码");
        u.addProperty("password", pwd);
        return ok(null, "设置成功");
    }

    private JsonObject resetPassword(Req r, String field) {
        String phone = r.s("mobile");
        String pwd = r.s("password");
        JsonObject u = db.find("users", "phone", phone);
        if (u == null) throw fail("该手机号未注册");
        if (pwd == null) throw fail("请输入密码");
        checkCode(phone, r.s("verifyCode"));
        u.addProperty(field, pwd);
        return ok(null, "修改成功");
    }

    // ---- user info ----

    /** The user's profile in the app's UserInfo shape. */
    static JsonObject userInfo(JsonObject u) {
        JsonObject o = Db.pick(u, "nickName", "headImage", "sex", "age", "address", "phone", "vipTime", "integral");
        o.addProperty("userId", Db.lng(u, "id"));
        o.addProperty("id", Db.lng(u, "id"));
        o.addProperty("vipStatus", vipStatus(u));
        o.addProperty("account", Db.str(u, "phone"));
        o.addProperty("createTime", Db.str(u, "createTime"));
        o.addProperty("rechargeTime", Db.str(u, "rechargeTime"));
        o.addProperty("balance", String.valueOf(Db.dbl(u, "balance")));
        return o;
    }

    JsonObject quantity(JsonObject u) {
        return Db.o("friendQuantity", SocialApi.friendIds(db, u).size(), "fansQuantity", db.where("fans", "userId", Db.str(u, "id")).size());
    }

    private JsonObject mineInfo(Req r) {
        JsonObject u = user(r);
        String id = Db.str(u, "id");
        int coupons = db.where("userCoupons", c -> id.equals(Db.str(c, "userId")) && ShopApi.couponStatus(db, c) == 0).size();
        return ok(Db.o("userInfo", userInfo(u), "phone", Db.str(u, "phone"), "merchantStatus", Db.num(u, "merchantStatus"),
                "merchantId", Db.str(u, "merchantId"), "account", Db.dbl(u, "balance"), "integral", Db.num(u, "integral"),
                "couponQuantity", coupons, "quantity", quantity(u)));
    }

    private JsonObject updateInfo(Req r) {
        JsonObject u = user(r);
        Db.copy(r.obj(), u, "nickName", "headImage", "address", "addressCode");
        if (r.s("age") != null) u.addProperty("age", r.i("age", 0));
        if (r.s("sex") != null) u.addProperty("sex", r.i("sex", 0));
        return ok(null, "修改成功");
    }

    private JsonObject upload(Req r) {
        if (r.files.isEmpty()) throw fail("请选择文件");
        String first = null;
        for (String k : r.files.keySet()) {
            String name = r.fileNames.get(k);
            String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png";
            String file = "u" + db.newId() + ext;
            db.uploads.put(file, r.files.get(k));
            if (first == null) first = url("/static/upload/" + file);
        }
        return ok(Db.o("path", first), "上传成功");
    }

    private JsonObject partner(Req r) {
        JsonObject u = user(r);
        List<JsonObject> fans = db.where("fans", "userId", Db.str(u, "id"));
        if (vipStatus(u) != 1) throw fail("开通会员后可参与合伙人计划");
        double reward = Db.dbl(db.t("settings").get(0), "recommendReward");
        List<JsonObject> members = new java.util.ArrayList<>();
        for (JsonObject f : fans) {
            JsonObject fu = db.byId("users", Db.str(f, "fanUserId"));
            if (fu != null) members.add(Db.o("nickName", Db.str(fu, "nickName"), "headImage", Db.str(fu, "headImage"), "account", Db.str(fu, "phone")));
        }
        return ok(Db.o("totalBonus", (int) (reward * fans.size()), "startDate", Db.str(u, "rechargeTime"), "endDate", Db.str(u, "vipTime"),
                "totalRecommendNumber", fans.size(), "recommendReward", (int) reward, "recommendNumber", fans.size(),
                "recommendMemberList", members));
    }

    // ---- merchant application ----

    private JsonObject app(String id) {
        JsonObject a = db.byId("merchantApps", id);
        if (a == null) throw fail("未找到认证信息");
        return a;
    }

    private JsonObject examineStatus(Req r) {
        JsonObject u = user(r);
        JsonObject a = db.find("merchantApps", "userId", Db.str(u, "id"));
        if (a == null) return ok(Db.o("examineStatus", -1));
        return ok(Db.pick(a, "id", "examineStatus", "examineInfo"));
    }

    private JsonObject applyFirst(Req r) {
        JsonObject u = user(r);
        if (r.s("name") == null || r.s("cardNo") == null) throw fail("请填写姓名和证件号");
        if (r.s("receiveAccount") == null) throw fail("请填写收款账户");
        JsonObject a = db.find("merchantApps", "userId", Db.str(u, "id"));
        if (a == null) a = db.add("merchantApps", Db.o("userId", Db.lng(u, "id")));
        if (Db.num(a, "examineStatus") == 2 && a.has("examineStatus")) throw fail("您已是认证商家");
        Db.copy(r.obj(), a, "name", "cardNo", "cardType", "memo", "receiveAccount", "accountType");
        a.addProperty("accountType", r.i("accountType", 0));
        a.addProperty("examineStatus", 3);
        return ok(Db.str(a, "id"));
    }

    private JsonObject applySecond(Req r) {
        JsonObject a = app(r.p(0));
        if (r.json != null && r.json.isJsonArray()) a.add("images", r.json);
        for (String k : r.obj().keySet()) if (!k.equals("id") && !k.equals("userId")) a.add(k, r.obj().get(k));
        if (Db.arr(a, "images").size() == 0) throw fail("请上传资质照片");
        a.addProperty("examineStatus", 0);
        a.addProperty("examineInfo", "");
        return ok(null, "提交成功，请等待审核");
    }

    /** The platform's review of an application (no app endpoint does this): approve or reject with a reason. */
    static boolean examine(Db db, String userId, boolean pass, String info) {
        JsonObject a = db.find("merchantApps", "userId", userId);
        JsonObject u = db.byId("users", userId);
        if (a == null || u == null) return false;
        a.addProperty("examineStatus", pass ? 2 : 1);
        a.addProperty("examineInfo", info == null ? "" : info);
        if (pass) {
            JsonObject m = db.add("merchants", Db.o("userId", Db.lng(u, "id"), "name", Db.str(a, "name") + "的驿站", "phone", Db.str(u, "phone"),
                    "headImage", Db.str(u, "headImage"), "balance", 0, "cityName", "武汉", "address", "", "images", new com.google.gson.JsonArray()));
            u.addProperty("merchantStatus", 1);
            u.addProperty("merchantId", Db.lng(m, "id"));
        }
        return true;
    }
}
