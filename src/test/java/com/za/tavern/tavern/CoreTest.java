/*
 * Drives real screens against the server started in setup to check the shared request, session and
 * payment rules. It covers how failed requests reach the user, that placeholder hosts reach the
 * local server, that a login outlives its UserManager, that a presenter call ends in a dialog,
 * that a 201 reply ends the session, and that payments succeed only when the test arranges it.
 * tryLogIn waits for one exact toast instead of for the screen to finish, so it also serves failed
 * attempts. One test points the app at other ports through the tavern.server system property.
 */
package com.za.tavern.tavern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.payment.PayManager;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.MainActivity;
import com.za.tavern.tavern.user.activity.SettingActivity;
import com.za.tavern.tavern.user.model.BannerItem;
import com.za.tavern.tavern.user.model.SignBean;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.SpUtils;
import com.za.tavern.tavern.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The rules of the shared classes the jobs rest on: requests, replies, the session and payments. */
public class CoreTest extends AppTestBase {

    /**
     * Fills in the VIP account with the given password and taps log in, then waits for the latest
     * toast to equal expectedToast; returning the screen lets a test chain attempts, since a
     * failed login leaves it open.
     */
    private static LoginActivity tryLogIn(LoginActivity login, String password, String expectedToast) {
        type(login, R.id.account, VIP_PHONE);
        type(login, R.id.password, password);
        click(login, R.id.go_login);
        waitFor(expectedToast, () -> expectedToast.equals(toast()));
        return login;
    }

    @Test
    public void failedRequestsAreSortedAndRepliesPassWithTheirCode() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        // a reply that is not 200 reaches the screen with the server's message
        tryLogIn(login, "000000", "账号或密码错误");

        // Port 0 lets the system pick a free port; every path answers status 200 with an HTML
        // body, so the app gets a success status it cannot parse as JSON, hence the parse-failure
        // toast instead of the network one.
        HttpServer notJson = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        notJson.createContext("/", ex -> {
            byte[] page = "<html>维护中</html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        notJson.start();
        try {
            System.setProperty("tavern.server", "http://127.0.0.1:" + notJson.getAddress().getPort());
            tryLogIn(login, PASSWORD, "数据解析异常");
        } finally {
            notJson.stop(0);
        }
        // Binding port 0 and closing the socket at once yields a port number nothing listens on,
        // so the next attempt cannot connect.
        int closedPort;
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        System.setProperty("tavern.server", "http://127.0.0.1:" + closedPort);
        tryLogIn(login, PASSWORD, "网络连接异常");
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void placeholderHostsReachTheServerReplacement() {
        // This host is not the local server, yet the reply holds the four seeded banners whose
        // image URLs begin with the local base URL, which shows the request arrived there.
        BannerItem banners = RetrofitManager.getInstance().getApiService("https://api.tavern.example")
                .getBannerItem("0").blockingFirst();
        assertEquals(200, banners.getCode());
        assertEquals(4, banners.getData().size());
        assertTrue(banners.getData().get(0).getImgUrl().startsWith(server.baseUrl()));
        // a path given from the root ("/api/...") goes there too
        assertEquals(202, RetrofitManager.getInstance().getApiService("http://api.example")
                .deleteLifeCircleItem("123456").blockingFirst().getCode());
    }

    @Test
    public void logInIsKeptAcrossRestartsUntilLogOut() {
        LoginActivity login = tryLogIn(open(LoginActivity.class), PASSWORD, "登录成功");
        assertTrue(login.isFinishing());
        // A separate UserManager from the one the login used plays the restarted app and must
        // report the same user id 1001 and VIP flag.
        UserManager restarted = new UserManager();
        assertTrue(restarted.isLogin());
        assertEquals("1001", restarted.getUserId());
        assertTrue(restarted.isVip());
        assertTrue(restarted.getUserInfo() != null);

        restarted.logout();
        assertFalse(restarted.isLogin());
        assertFalse(restarted.isVip());
        assertNull(restarted.getUserInfo());
        assertNull(SpUtils.get(RuntimeEnvironment.getApplication(), Constants.Token, null));
    }

    @Test
    public void aPresenterCallCrossesToTheServerAndBack() {
        server.publishVersion(2, "2.0");
        SettingActivity setting = open(SettingActivity.class);
        // Calls the presenter directly instead of through a click; the reply comes back off the
        // main thread, so waitFor idles the looper until the dialog exists.
        setting.getP().getVersionBean();
        waitFor("the version reply", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(offer).getTitle().toString());
        // Accepting starts a VIEW intent for the APK under the server's static path, named from
        // the published version 2.0.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent download = nextIntent();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.baseUrl() + "/static/apk/tavern-2.0.apk", download.getDataString());
    }

    @Test
    public void aReply201LogsTheUserOutAndOpensLogIn() {
        // a session the server no longer knows
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.UserId, "999999");
        // The stored user id 999999 is unknown to the server, so a request from the main screen
        // gets code 201; isLogin turning false shows the session was cleared before login opens.
        open(MainActivity.class);
        waitFor("the log-in screen", () -> !UserManager.getInstance().isLogin());
        next(LoginActivity.class);
        assertEquals("登录已失效，请重新登录", toast());
    }

    @Test
    public void paymentsStayUnpaidUnlessTheTestItselfPays() {
        MainActivity a = open(MainActivity.class);
        List<Integer> alipay = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                alipay.add(msg.what);
            }
        };
        // With nothing arranged the first order reports 2; setNextResult makes only the next call
        // report 1, and the third reports 2 again, giving [2, 1, 2].
        PayManager.alipay(a, handler, "out_trade_no=1");
        waitFor("the first answer", () -> alipay.size() == 1);
        PayTask.setNextResult("9000");
        PayManager.alipay(a, handler, "out_trade_no=2");
        waitFor("the second answer", () -> alipay.size() == 2);
        PayManager.alipay(a, handler, "out_trade_no=3");
        waitFor("the third answer", () -> alipay.size() == 3);
        // 1 = paid, 2 = not paid: only the payment the test paid for went through
        assertEquals(List.of(2, 1, 2), alipay);

        SignBean.Data sign = new Gson().fromJson("{\"appid\":\"wx1\",\"prepayid\":\"p1\",\"sign\":\"s\"}", SignBean.Data.class);
        // The same rule for the other payment: only the call right after setNextPayResult(0)
        // starts WXPayEntryActivity; the calls before and after start no screen.
        PayManager.wepay(a, sign);
        assertNull(nextIntent());
        WXAPIFactory.setNextPayResult(0);
        PayManager.wepay(a, sign);
        assertEquals(WXPayEntryActivity.class.getName(), nextIntent().getComponent().getClassName());
        PayManager.wepay(a, sign);
        assertNull(nextIntent());
    }
}
