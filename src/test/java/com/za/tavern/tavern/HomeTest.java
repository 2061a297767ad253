package com.za.tavern.tavern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.MainActivity;
import com.za.tavern.tavern.user.activity.StarsDetailActivity;
import com.za.tavern.tavern.user.activity.YzDetailActivity;
import com.za.tavern.tavern.user.adapter.HomeAdapter;
import com.za.tavern.tavern.user.mainfragment.HomeFragment;
import com.za.tavern.tavern.widget.AppUpdateProgressDialog;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.bingoogolapple.bgabanner.BGABanner;

/** J02–J04: the home tab, the version check and the push registration. */
public class HomeTest extends AppTestBase {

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
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(back);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(back);
    }

    @Test
    public void homeTabShowsBannerFeedAndCountsAndLeadsOn() {
        MainActivity main = open(MainActivity.class);
        HomeFragment home = home(main);
        View header = home.getView();
        BGABanner banner = header.findViewById(R.id.banner_home);
        waitFor("the feed and banner", () -> feed(home).getData().size() > 0 && banner.getItemCount() == 4);
        assertEquals(View.VISIBLE, header.findViewById(R.id.noLogin).getVisibility());

        click(header, R.id.noLogin);
        logIn(next(LoginActivity.class), VIP_PHONE, main);
        waitFor("the counts", () -> !text(header, R.id.friendQuantity).isEmpty());
        assertEquals(View.VISIBLE, header.findViewById(R.id.isLogin).getVisibility());

        banner.getItemImageView(0).performClick();
        assertEquals("2001", next(YzDetailActivity.class).getIntent().getStringExtra("id"));
        list(home).scrollToPosition(1);
        waitFor("the first card", () -> list(home).findViewHolderForAdapterPosition(1) != null);
        list(home).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(nextIntent().getComponent().getClassName().equals(StarsDetailActivity.class.getName()));

        ViewPager pager = main.findViewById(R.id.main_viewpager);
        click(header, R.id.go_shop);
        assertEquals(2, pager.getCurrentItem());
        click(header, R.id.ll_more);
        assertEquals(1, pager.getCurrentItem());
    }

    /** Robolectric binds no service by itself: hand the downloader's binder over as the system would. */
    private static void connectDownloadService() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends android.app.Service> c : java.util.Arrays.asList(FileDownloadService.SharedMainProcessService.class,
                FileDownloadService.SeparateProcessService.class)) {
            android.app.Service service = org.robolectric.Robolectric.setupService(c);
            shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, c),
                    service.onBind(new android.content.Intent(app, c)));
        }
    }

    private static String dbgId() {
        try {
            HomeFragment h = home((MainActivity) org.robolectric.shadows.ShadowDialog.getLatestDialog().getOwnerActivity());
            return "?";
        } catch (Exception e) { return e.toString(); }
    }

    @Test
    public void newVersionIsOfferedAndItsDownloadStarts() {
        server.publishVersion(2, "2.0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowLog.stream = System.out;
        com.liulishuo.filedownloader.util.FileDownloadLog.NEED_LOG = true;
        connectDownloadService();
        open(MainActivity.class);
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AppUpdateProgressDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.update_tv_now).performClick();
        assertEquals("新版本正在更新,请稍等", ((TextView) dialog.findViewById(R.id.update_tv_now)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.update_tv_after).getVisibility());
        for (int i = 0; i < 40; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try { Thread.sleep(250); } catch (InterruptedException e) { }
            System.out.println("DBG " + i + " showing=" + dialog.isShowing() + " progress=" + ((com.daimajia.numberprogressbar.NumberProgressBar) dialog.findViewById(R.id.number_progress)).getProgress()
                + " conn=" + com.liulishuo.filedownloader.FileDownloader.getImpl().isServiceConnected() + " tid=" + dbgId());
        }
    }
}
