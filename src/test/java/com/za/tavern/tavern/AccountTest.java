/*
 * Robolectric tests that drive the account screens with real clicks and typing against a test
 * server, then check toasts, activity results, UserManager state and what the server has stored.
 * The inherited helpers do the clicking, typing and waiting. The private helpers here chain them
 * into log-in and navigation steps, and serverLogin asks the server directly, bypassing the app,
 * to confirm which passwords it holds. One test points the tavern.gallery system property at a
 * temporary folder, and forgetGallery clears it after every test so it cannot carry over into the
 * next.
 */
package com.za.tavern.tavern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Switch;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelectorActivity;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.user.activity.AboutMeActivity;
import com.za.tavern.tavern.user.activity.AccountBoundActivity;
import com.za.tavern.tavern.user.activity.EditInfoActivity;
import com.za.tavern.tavern.user.activity.FindPasswordActivity;
import com.za.tavern.tavern.user.activity.FindPayPasswordActivity;
import com.za.tavern.tavern.user.activity.FirstLoginActivity;
import com.za.tavern.tavern.user.activity.ForgetPasswordActivity;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.MainActivity;
import com.za.tavern.tavern.user.activity.SettingActivity;
import com.za.tavern.tavern.user.activity.VercodeLoginActivity;
import com.za.tavern.tavern.user.activity.VipProtocolActivity;
import com.za.tavern.tavern.user.mainfragment.MineFragment;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.SpUtils;
import com.za.tavern.tavern.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Logging in (password, SMS code, third party), passwords, settings and the profile. */
public class AccountTest extends AppTestBase {

    @After
    public void forgetGallery() {
        System.clearProperty("tavern.gallery");
    }

    /** The server's answer to a password log-in (checks what the server now holds). */
    private JsonObject serverLogin(String phone, String password) throws Exception {
        // Posts straight to the log-in endpoint, so the answer reflects the server's stored state
        // and nothing cached on the device.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/psbs/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            // The password is hashed with Utils.getMd5 before sending. The JSON is built by string
            // concatenation, so phone and password must not contain quotes.
            out.write(("{\"account\":\"" + phone + "\",\"password\":\"" + Utils.getMd5(password) + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection's getInputStream throws on an HTTP error status, so a refused request
        // surfaces as an exception rather than a parsed body.
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Pausing and then resuming mimics returning to a screen after the one on top has closed, so
     * its onResume work runs again.
     */
    private static void backTo(Activity a) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
    }

    /** The main screen's login entry on the home tab. */
    private static LoginActivity loginFrom(MainActivity main) {
        click(main, R.id.noLogin);
        return next(LoginActivity.class);
    }

    private static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.account, phone);
        type(login, R.id.password, password);
        click(login, R.id.go_login);
    }

    /**
     * Finds the mine tab among MainActivity's fragments. get throws if that fragment has not been
     * added yet, so this is only called after the mine tab has been clicked.
     */
    private static MineFragment mine(MainActivity main) {
        return (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
    }

    /** Opens the app, logs in from the home tab and shows the mine tab with the user's data. */
    private static MainActivity mineTab(String phone) {
        MainActivity main = open(MainActivity.class);
        LoginActivity login = loginFrom(main);
        logIn(login, phone, PASSWORD);
        // Waiting for the log-in screen to finish confirms the log-in before the main screen is
        // resumed.
        waitFor("the log-in", login::isFinishing);
        backTo(main);
        click(main, R.id.rb_mine);
        // An empty name means the user's data has not arrived yet; waiting keeps later clicks from
        // landing on an empty tab.
        waitFor("the user's data", () -> !text(view(mine(main)), R.id.tv_name).isEmpty());
        return main;
    }

    /** Asks for a code on a screen and types the one the server sent. */
    private void sendCode(Activity a, String phone, int codeField) {
        click(a, R.id.getVercode);
        // The code is read back from the test server instead of an SMS; the wait covers the gap
        // between the click and the server recording it.
        waitFor("the code", () -> server.verificationCode(phone) != null);
        type(a, codeField, server.verificationCode(phone));
    }

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        MainActivity main = open(MainActivity.class);
        LoginActivity login = loginFrom(main);
        logIn(login, VIP_PHONE, PASSWORD);
        waitFor("the log-in", login::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals(31, shadowOf(login).getResultCode());
        // The stored user id and the VIP flag show the log-in reached UserManager, not just the
        // toast.
        assertEquals("1001", UserManager.getInstance().getUserId());
        assertTrue(UserManager.getInstance().isVip());
    }

    @Test
    public void registerWithSmsCodeAfterReadingTheAgreement() throws Exception {
        // A number with no account yet, so logging in with a code creates one.
        String phone = "13900000009";
        LoginActivity login = loginFrom(open(MainActivity.class));
        click(login, R.id.register);
        VercodeLoginActivity code = next(VercodeLoginActivity.class);
        click(code, R.id.ll_protocol);
        VipProtocolActivity agreement = next(VipProtocolActivity.class);
        // The agreement page is checked only by the URL its web view last loaded, not by what it
        // shows.
        assertTrue(shadowOf((android.webkit.WebView) agreement.findViewById(R.id.web_protocol)).getLastLoadedUrl()
                .endsWith("/static/protocol/userProtocol.html"));

        type(code, R.id.account, phone);
        sendCode(code, phone, R.id.vercode);
        click(code, R.id.go_login);
        waitFor("the log-in", code::isFinishing);
        assertEquals("登录成功", toast());
        // Robolectric does not pass one activity's result to another on its own, so the code
        // screen's result is handed to the log-in screen by hand under request code 100; the
        // log-in screen must then finish.
        shadowOf(login).receiveResult(new Intent(code, VercodeLoginActivity.class), 100, null);
        assertTrue(login.isFinishing());
        // a new account for this phone, and this device is logged in to it
        assertEquals(phone, api("api/psbs/user/query/basic/info/update?userId=" + UserManager.getInstance().getUserId())
                .getAsJsonObject("data").get("phone").getAsString());
    }

    @Test
    public void thirdPartyLogInIsRefusedByTheUnavailableService() {
        LoginActivity login = loginFrom(open(MainActivity.class));
        click(login, R.id.wx_login);
        // The actual toast is used as the failure message, so a mismatch shows what was really
        // displayed.
        assertTrue(toast(), toast().startsWith("失败：第三方登录不可用"));
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        LoginActivity login = loginFrom(open(MainActivity.class));
        click(login, R.id.forget_password);
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        type(forget, R.id.account, PLAIN_PHONE);
        sendCode(forget, PLAIN_PHONE, R.id.vercode);
        type(forget, R.id.password, "654321");
        click(forget, R.id.confirm);
        waitFor("the reset", forget::isFinishing);
        assertEquals("修改成功", toast());
        // Logging in with the new password on the original log-in screen proves the server stored
        // it.
        logIn(login, PLAIN_PHONE, "654321");
        waitFor("the log-in", login::isFinishing);
        assertEquals("1002", UserManager.getInstance().getUserId());
    }

    @Test
    public void firstLoginSetsTheInitialPasswordFromSettings() throws Exception {
        // A second unused number, distinct from the registration test's, so the two new accounts
        // never collide.
        String phone = "13900000008";
        MainActivity main = open(MainActivity.class);
        click(loginFrom(main), R.id.register);
        VercodeLoginActivity code = next(VercodeLoginActivity.class);
        type(code, R.id.account, phone);
        sendCode(code, phone, R.id.vercode);
        click(code, R.id.go_login);
        waitFor("the log-in", code::isFinishing);
        backTo(main);
        click(main, R.id.rb_mine);
        click(main, R.id.setting);
        SettingActivity setting = next(SettingActivity.class);
        // A freshly registered account has no password, so settings offer to set one rather than
        // change it.
        assertEquals("设置登录密码", text(setting, R.id.tv_pwd));
        click(setting, R.id.setPassword);
        FirstLoginActivity first = next(FirstLoginActivity.class);
        type(first, R.id.new_password, "abc123");
        type(first, R.id.confirm_password, "abc123");
        click(first, R.id.go_login);
        // Here success shows only as a toast, so the wait polls for it instead of for a finishing
        // screen.
        waitFor("the reply", () -> "设置成功".equals(toast()));
        assertEquals(200, serverLogin(phone, "abc123").get("code").getAsInt());
    }

    @Test
    public void settingsChangePasswordsOpenPagesAndLogOut() throws Exception {
        MainActivity main = mineTab(PLAIN_PHONE);
        click(view(mine(main)), R.id.setting);
        SettingActivity setting = next(SettingActivity.class);
        assertEquals("修改登录密码", text(setting, R.id.tv_pwd));

        click(setting, R.id.setPassword);
        FindPasswordActivity pwd = next(FindPasswordActivity.class);
        // The phone field arrives already filled with the logged-in user's number.
        assertEquals(PLAIN_PHONE, text(pwd, R.id.et_phone_number));
        sendCode(pwd, PLAIN_PHONE, R.id.et_phone_code);
        type(pwd, R.id.et_new_pwd, "654321");
        type(pwd, R.id.et_re_pwd, "654321");
        click(pwd, R.id.btn_sure);
        waitFor("the new password", pwd::isFinishing);

        click(setting, R.id.setPayPassword);
        FindPayPasswordActivity pay = next(FindPayPasswordActivity.class);
        sendCode(pay, PLAIN_PHONE, R.id.et_phone_code);
        type(pay, R.id.et_new_pwd, "112233");
        type(pay, R.id.et_re_pwd, "112233");
        click(pay, R.id.btn_sure);
        waitFor("the pay password", pay::isFinishing);
        // Logging in with the new password and seeing payPasswdStatus at 1 shows that both forms
        // reached the server.
        JsonObject account = serverLogin(PLAIN_PHONE, "654321");
        assertEquals(200, account.get("code").getAsInt());
        assertEquals(1, account.getAsJsonObject("data").get("payPasswdStatus").getAsInt());

        click(setting, R.id.rl_setting_me);
        next(AboutMeActivity.class);
        click(setting, R.id.rl_setting_service);
        next(VipProtocolActivity.class);
        click(setting, R.id.rl_setting_bound);
        next(AccountBoundActivity.class);
        click(setting, R.id.rl_setting_version);
        // The version check answers later, so the wait searches every toast shown so far, not only
        // the latest.
        waitFor("the version check", () -> ShadowToast.showedToast("已是最新版本"));
        click(setting, R.id.setting_switch);
        assertTrue(JPushInterface.isPushStopped(setting));
        // Reopening settings with the switch shown unchecked proves the turned-off push setting is
        // remembered.
        click(view(mine(main)), R.id.setting);
        assertFalse(((Switch) next(SettingActivity.class).findViewById(R.id.setting_switch)).isChecked());
        click(setting, R.id.btn_logout);
        // Log-out both closes the settings screen and clears UserManager.
        assertTrue(setting.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void editProfileWithANewAvatar() throws Exception {
        // A temporary folder holding one small PNG; the tavern.gallery property points at it.
        File gallery = Files.createTempDirectory("gallery").toFile();
        Files.write(new File(gallery, "a.png").toPath(), tavernPng());
        System.setProperty("tavern.gallery", gallery.getPath());
        // Camera and storage permissions are granted in advance, so no permission prompt gets in
        // the way of picking the avatar.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(view(mine(mineTab(PLAIN_PHONE))), R.id.info);
        EditInfoActivity edit = next(EditInfoActivity.class);
        waitFor("the profile", () -> "背包客阿花".equals(text(edit, R.id.tv_name)));
        click(edit, R.id.iv_head);
        // The head image starts the picture selector. Its intent is captured, the picker is run
        // for real, and its result is passed back to the edit screen by hand.
        Intent pick = nextIntent();
        assertEquals(PictureSelectorActivity.class.getName(), pick.getComponent().getClassName());
        PictureSelectorActivity picker = open(PictureSelectorActivity.class, pick);
        shadowOf(edit).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor("the upload", () -> "选择头像成功".equals(toast()));
        type(edit, R.id.tv_name, "阿花");
        click(edit, R.id.topbar_right_text_button);
        waitFor("the save", edit::isFinishing);
        JsonObject info = api("api/psbs/user/query/basic/info/update?userId=1002").getAsJsonObject("data");
        assertEquals("阿花", info.get("nickName").getAsString());
        // The server must now hold the new nickname and a head-image path under its upload folder.
        assertTrue(info.get("headImage").getAsString().contains("/static/upload/"));
    }

    @Test
    public void logInChecksItsFieldsBeforeAsking() {
        LoginActivity login = loginFrom(open(MainActivity.class));
        // Each bad input is refused by its own toast before any request is sent, so no wait is
        // needed; the last case uses a ten-digit number, one digit short.
        logIn(login, "", PASSWORD);
        assertEquals("请输入账号", toast());
        logIn(login, VIP_PHONE, "");
        assertEquals("请输入密码", toast());
        logIn(login, "1380000000", PASSWORD);
        assertEquals("请输入合法的手机号", toast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aWrongOrSpentCodeLogsNobodyIn() {
        click(loginFrom(open(MainActivity.class)), R.id.register);
        VercodeLoginActivity code = next(VercodeLoginActivity.class);
        type(code, R.id.account, PLAIN_PHONE);
        click(code, R.id.getVercode);
        waitFor("the code", () -> server.verificationCode(PLAIN_PHONE) != null);
        String sent = server.verificationCode(PLAIN_PHONE);
        // Picks a code sure to differ from the one sent: if the server sent 000000 the test types
        // 111111, and 000000 otherwise.
        type(code, R.id.vercode, sent.equals("000000") ? "111111" : "000000");
        click(code, R.id.go_login);
        waitFor("the refusal", () -> "验证码错误".equals(toast()));
        assertFalse(UserManager.getInstance().isLogin());
        type(code, R.id.vercode, sent);
        click(code, R.id.go_login);
        waitFor("the log-in", code::isFinishing);
        // a code is good for one log-in only
        UserManager.getInstance().logout();
        VercodeLoginActivity again = open(VercodeLoginActivity.class);
        type(again, R.id.account, PLAIN_PHONE);
        type(again, R.id.vercode, sent);
        click(again, R.id.go_login);
        // The screen must also still be open, so a matching toast alone does not pass.
        waitFor("the refusal", () -> "验证码错误".equals(toast()) && !again.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void passwordFormsRefuseTwoDifferentEntries() {
        // Stores the phone in preferences without logging in, then opens both password forms
        // directly.
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.PHONE, PLAIN_PHONE);
        FirstLoginActivity first = open(FirstLoginActivity.class);
        type(first, R.id.new_password, "abc123");
        type(first, R.id.confirm_password, "abc124");
        click(first, R.id.go_login);
        assertEquals("两个密码不一致，请重新填写", toast());
        FindPasswordActivity pwd = open(FindPasswordActivity.class);
        // An arbitrary code; the mismatch is refused at once by a toast, with no wait for a server
        // reply.
        type(pwd, R.id.et_phone_code, "123456");
        type(pwd, R.id.et_new_pwd, "abc123");
        type(pwd, R.id.et_re_pwd, "abc124");
        click(pwd, R.id.btn_sure);
        assertEquals("两次输入的密码不一致，请重新输入", toast());
        assertFalse(pwd.isFinishing());
    }

    @Test
    public void settingsAskForLogInWhenLoggedOut() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_mine);
        click(view(mine(main)), R.id.setting);
        SettingActivity setting = next(SettingActivity.class);
        // Logged out, the log-out button is hidden and both password rows lead to the log-in
        // screen instead.
        assertEquals(android.view.View.GONE, setting.findViewById(R.id.btn_logout).getVisibility());
        click(setting, R.id.setPassword);
        next(LoginActivity.class);
        click(setting, R.id.setPayPassword);
        next(LoginActivity.class);
    }

    @Test
    public void profileNeedsANickname() throws Exception {
        click(view(mine(mineTab(PLAIN_PHONE))), R.id.info);
        EditInfoActivity edit = next(EditInfoActivity.class);
        waitFor("the profile", () -> "背包客阿花".equals(text(edit, R.id.tv_name)));
        // Two spaces count as a blank nickname. The save is refused, the screen stays open and the
        // server keeps the old name.
        type(edit, R.id.tv_name, "  ");
        click(edit, R.id.topbar_right_text_button);
        assertEquals("昵称不能为空", toast());
        assertFalse(edit.isFinishing());
        assertEquals("背包客阿花", api("api/psbs/user/query/basic/info/update?userId=1002")
                .getAsJsonObject("data").get("nickName").getAsString());
    }

    /**
     * Builds an 8×8 single-colour PNG on the spot, so the test needs no image file on disk
     * beforehand.
     */
    private static byte[] tavernPng() {
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3388cc);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
