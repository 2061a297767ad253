/*
 * Drives the app's start through Robolectric: the launch screen on a first run and on a later run,
 * the intro pager leading to the main screen, and the main screen's pos extra choosing a tab. Each
 * test opens a screen with open, waits on a condition with waitFor, and takes the activity or
 * intent started next with next or nextIntent. The later-run test first writes the launched flag
 * to the yi_zhan preferences, so the launch screen shows its advert.
 */
package com.za.tavern.tavern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.za.tavern.tavern.user.activity.LaunchActivity;
import com.za.tavern.tavern.user.activity.MainActivity;
import com.za.tavern.tavern.user.activity.UserSplashActivity;
import com.za.tavern.tavern.user.activity.WebViewActivity;
import com.za.tavern.tavern.user.mainfragment.ShoppingFragment;
import com.za.tavern.tavern.utils.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start — launch advert, first-run pages, the main screen and its tabs. */
public class StartTest extends AppTestBase {

    @Test
    public void firstRunShowsTheIntroPagesThenTheMainScreen() {
        LaunchActivity launch = open(LaunchActivity.class);
        // On a first run the launch screen finishes by itself, and the intro pages are the
        // activity it started.
        waitFor("the intro pages", () -> launch.isFinishing());
        UserSplashActivity splash = next(UserSplashActivity.class);
        ViewPager pages = splash.findViewById(R.id.splash_vp);
        assertEquals(4, pages.getAdapter().getCount());
        // Jumps to the last of the four pages (index 3) before pressing its next button.
        pages.setCurrentItem(3);
        click(pages, R.id.tv_next);
        MainActivity main = next(MainActivity.class);
        assertTrue(splash.isFinishing());
        assertNotNull(main.getSupportFragmentManager().getFragments());
    }

    @Test
    public void laterRunShowsTheAdvertWhoseTapOpensItsPage() {
        // commit writes synchronously, so the flag is stored before the launch screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("yi_zhan", Context.MODE_PRIVATE)
                .edit().putBoolean(Constants.LUANCH, true).commit();
        LaunchActivity launch = open(LaunchActivity.class);
        ImageView advert = launch.findViewById(R.id.iv_adversiting);
        waitFor("the advert", advert::isClickable);
        advert.performClick();
        Intent page = nextIntent();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith(server.baseUrl()));
        // Hands the advert page's result back with result code 100 and no data; the launch screen
        // then goes on to the main screen.
        shadowOf(launch).receiveResult(page, 100, null);
        next(MainActivity.class);
    }

    @Test
    public void posSelectsTheShopTab() {
        MainActivity main = open(MainActivity.class, new Intent().putExtra("pos", 2));
        // Passes only once a ShoppingFragment is in the fragment manager with its user-visible
        // hint set, that is, shown as the current tab for pos 2.
        waitFor("the shop tab", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ShoppingFragment && f.getUserVisibleHint()));
    }
}
