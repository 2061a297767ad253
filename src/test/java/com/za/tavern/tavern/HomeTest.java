/*
 * Drives the main screen against the server from setup to check the home tab's header and feed,
 * what its entries open, the update offer and download, and the push registration sent on a
 * logged-in start. home, list and feed reach the HomeFragment, its recycler and its adapter. logIn
 * replays the pause and resume that a return from the login screen causes, after which the tests
 * wait for the header's counts. Opened screens are checked through the intents they were started
 * with, and serverUser reads the server's own user record by reflection.
 */
package com.za.tavern.tavern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.MainActivity;
import com.za.tavern.tavern.user.activity.OrderShopDetailActivity;
import com.za.tavern.tavern.user.activity.OrderYzActivity;
import com.za.tavern.tavern.user.activity.SearchListActivity;
import com.za.tavern.tavern.user.activity.MyFansEmptyActivity;
import com.za.tavern.tavern.user.activity.MyFriendsEmptyActivity;
import com.za.tavern.tavern.user.activity.MyFriendsListActivity;
import com.za.tavern.tavern.user.activity.StarsDetailActivity;
import com.za.tavern.tavern.user.activity.YzDetailActivity;
import com.za.tavern.tavern.user.activity.YzManageDetailActivity;
import com.za.tavern.tavern.user.adapter.HomeAdapter;
import com.za.tavern.tavern.user.mainfragment.HomeFragment;
import com.za.tavern.tavern.widget.AppUpdateProgressDialog;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.bingoogolapple.bgabanner.BGABanner;
import tavernserver.TavernServer;

/** The home tab, the version check and the push registration. */
public class HomeTest extends AppTestBase {

    /**
     * The first HomeFragment among the main screen's fragments; get() throws if there is none.
     */
    private static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
    }

    private static RecyclerView list(HomeFragment home) {
        return home.getView().findViewById(R.id.recycler_view);
    }

    private static HomeAdapter feed(HomeFragment home) {
        return (HomeAdapter) list(home).getAdapter();
    }

    /** Logs in on the login screen and comes back to the given screen, as a user does. */
    private static void logIn(LoginActivity login, String phone, android.app.Activity back) {
        type(login, R.id.account, phone);
        type(login, R.id.password, PASSWORD);
        click(login, R.id.go_login);
        waitFor("the log-in", login::isFinishing);
        // Pausing and resuming the screen behind is what a real return from login does to it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(back);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(back);
    }

    @Test
    public void homeTabShowsBannerFeedAndCountsAndLeadsOn() {
        MainActivity main = open(MainActivity.class);
        HomeFragment home = home(main);
        View header = home.getView();
        BGABanner banner = header.findViewById(R.id.banner_home);
        // The feed and the four seeded banners arrive in separate replies, so both are awaited;
        // while logged out the noLogin block shows.
        waitFor("the feed and banner", () -> feed(home).getData().size() > 0 && banner.getItemCount() == 4);
        assertEquals(View.VISIBLE, header.findViewById(R.id.noLogin).getVisibility());
        ViewFlipper notices = header.findViewById(R.id.home_notification);
        assertEquals("你的粉丝正在赶来的路上,快去迎接吧!", ((TextView) notices.getCurrentView()).getText().toString());

        click(header, R.id.noLogin);
        logIn(next(LoginActivity.class), VIP_PHONE, main);
        // The VIP seed data gives 2 friends and 1 fan; the friend count is polled because it
        // arrives asynchronously after the login.
        waitFor("the counts", () -> "2".equals(text(header, R.id.friendQuantity)));
        assertEquals("1", text(header, R.id.fansQuantity));
        assertEquals(View.VISIBLE, header.findViewById(R.id.isLogin).getVisibility());

        // Setting the current item first ties the tap to the first banner, which opens
        // YzDetailActivity with id 2001.
        banner.setCurrentItem(0);
        banner.getItemImageView(0).performClick();
        assertEquals("2001", next(YzDetailActivity.class).getIntent().getStringExtra("id"));
        // Adapter position 0 is taken by the header, so position 1 is the first card: the
        // travelsId at data index 0 must be the travelId extra of the StarsDetailActivity it
        // opens.
        list(home).scrollToPosition(1);
        waitFor("the first card", () -> list(home).findViewHolderForAdapterPosition(1) != null);
        list(home).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent note = nextIntent();
        assertEquals(StarsDetailActivity.class.getName(), note.getComponent().getClassName());
        assertEquals(feed(home).getData().get(0).getTravelsId() + "", note.getStringExtra("travelId"));
        click(header, R.id.go_search);
        next(SearchListActivity.class);
        click(header, R.id.go_yz);
        next(OrderYzActivity.class);

        // go_shop and ll_more switch tabs in place instead of starting screens: the pager moves to
        // page 2, then page 1.
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        click(header, R.id.go_shop);
        assertEquals(2, pager.getCurrentItem());
        click(header, R.id.ll_more);
        assertEquals(1, pager.getCurrentItem());
    }

    /** Robolectric binds no service by itself: hand the downloader's binder over as the system would. */
    private static void connectDownloadService() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Both downloader service classes get a binder, so whichever one the downloader binds to
        // is connected.
        for (Class<? extends android.app.Service> c : java.util.Arrays.asList(FileDownloadService.SharedMainProcessService.class,
                FileDownloadService.SeparateProcessService.class)) {
            android.app.Service service = org.robolectric.Robolectric.setupService(c);
            shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, c),
                    service.onBind(new android.content.Intent(app, c)));
        }
    }

    @Test
    public void newVersionIsOfferedAndItsDownloadStarts() throws InterruptedException {
        server.publishVersion(2, "2.0");
        // Storage access is granted beforehand, so the update dialog appears without a permission
        // request, unlike the case in updateIsOfferedOnlyForANewerVersionAndWithStorageAccess.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        connectDownloadService();
        open(MainActivity.class);
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AppUpdateProgressDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping update-now starts the download: the button text changes and the later button
        // hides.
        dialog.findViewById(R.id.update_tv_now).performClick();
        assertEquals("新版本正在更新,请稍等", ((TextView) dialog.findViewById(R.id.update_tv_now)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.update_tv_after).getVisibility());
        File apk = new File(FileDownloadUtils.getDefaultSaveRootPath(), "yizhan/update.apk");
        // At most 200 rounds of 100 ms looper time (20 s of clock) plus 50 ms of real sleep,
        // ending early once the dialog closes.
        for (int i = 0; i < 200 && dialog.isShowing(); i++) {
            // the downloader hands its news over with delayed messages: let the clock run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // downloaded whole, but the served file is no APK signed like this app: refused, deleted, never installed
        assertEquals(100, ((NumberProgressBar) dialog.findViewById(R.id.number_progress)).getProgress());
        assertFalse(dialog.isShowing());
        assertFalse(apk.exists());
        assertNull(nextIntent());
    }

    @Test
    public void loggedInStartSendsThePushRegistration() throws Exception {
        MainActivity main = open(MainActivity.class);
        click(home(main).getView(), R.id.noLogin);
        logIn(next(LoginActivity.class), VIP_PHONE, main);
        // Logging in alone sends no registration; the record lacks registrationId until the app
        // starts again.
        assertFalse(serverUser("1001").has("registrationId"));
        // the next start of the app, now logged in, registers the device (the push stand-in has no id: "")
        open(MainActivity.class);
        waitFor("the registration", () -> serverUser("1001").has("registrationId"));
        assertEquals("", serverUser("1001").get("registrationId").getAsString());
    }

    @Test
    public void friendAndFanEntriesOpenTheListOnlyWhenThereAreSome() {
        MainActivity main = open(MainActivity.class);
        View header = home(main).getView();
        // Logged out, the friends entry opens the empty-list screen.
        click(header, R.id.my_friends);
        next(MyFriendsEmptyActivity.class);
        click(header, R.id.noLogin);
        logIn(next(LoginActivity.class), PLAIN_PHONE, main);
        // The plain account has 1 friend and 0 fans, so friends opens the list and fans the empty
        // screen.
        waitFor("the counts", () -> "1".equals(text(header, R.id.friendQuantity)));
        assertEquals("0", text(header, R.id.fansQuantity));
        click(header, R.id.my_friends);
        next(MyFriendsListActivity.class);
        click(header, R.id.my_fans);
        next(MyFansEmptyActivity.class);
    }

    @Test
    public void updateIsOfferedOnlyForANewerVersionAndWithStorageAccess() {
        // With no version published, neither a dialog nor a permission request has appeared even
        // after the feed loads.
        MainActivity same = open(MainActivity.class);
        waitFor("the feed", () -> feed(home(same)).getData().size() > 0);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(same).getLastRequestedPermission());

        server.publishVersion(2, "2.0");
        MainActivity newer = open(MainActivity.class);
        // Once version 2 is published and storage access is not granted, the app asks for the
        // permission and shows no dialog yet.
        waitFor("the permission request", () -> shadowOf(newer).getLastRequestedPermission() != null);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void eachBannerKindOpensItsOwnPage() {
        BGABanner banner = open(MainActivity.class).findViewById(R.id.banner_home);
        waitFor("the banner", () -> banner.getItemCount() == 4);
        // Each row: the screen banner i opens, the extra it must carry and that extra's value.
        String[][] expected = {{YzDetailActivity.class.getName(), "id", "2001"},
                {OrderShopDetailActivity.class.getName(), "goodsId", "1320002"},
                {StarsDetailActivity.class.getName(), "travelId", "7001"},
                {YzManageDetailActivity.class.getName(), "id", "100009"}};
        for (int i = 0; i < expected.length; i++) {
            // the banner takes no second tap within a second
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            banner.setCurrentItem(i);
            banner.getItemImageView(i).performClick();
            // Each tap consumes one started intent, so a round only sees what its own tap started.
            Intent page = nextIntent();
            assertEquals(expected[i][0], page.getComponent().getClassName());
            assertEquals(expected[i][2], page.getStringExtra(expected[i][1]));
        }
    }

    /** The server's record of a user (what the app's calls changed there). */
    @SuppressWarnings("unchecked")
    private JsonObject serverUser(String id) {
        try {
            // Reaches the server's private db field and its tables map by reflection; the users
            // list is walked while holding the data object's monitor.
            Field db = TavernServer.class.getDeclaredField("db");
            db.setAccessible(true);
            Object data = db.get(server);
            Field tables = data.getClass().getDeclaredField("tables");
            tables.setAccessible(true);
            synchronized (data) {
                for (JsonObject u : ((Map<String, List<JsonObject>>) tables.get(data)).get("users")) {
                    if (id.equals(u.get("id").getAsString())) {
                        // deepCopy hands back a separate copy, so the caller cannot change the
                        // server's data through it.
                        return u.deepCopy();
                    }
                }
            }
            // Null when no user has this id.
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
