/*
 * Starting from the package's launch intent, build() creates each screen in turn, and the loop
 * follows each finishing screen to the intent it started, until MainActivity appears or five steps
 * have passed. The main looper is then idled repeatedly so that late replies can fill the screen.
 * Finally the decor view is measured and laid out at a fixed 1080x1920, print() walks that tree
 * for its visible texts, and the same tree is drawn into a bitmap and written as a PNG.
 */
package com.za.tavern.tavern;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start on Robolectric (the README's start command; not part of the test run): launches the
 * manifest's launcher activity against the server replacement, walks on to the main screen, prints
 * what it shows and saves a picture of it to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = build(launch);
        System.out.println("started " + screen.getClass().getSimpleName());
        // After five steps the loop stops, and whatever screen is current at that point is printed
        // and saved.
        for (int step = 0; step < 5 && !screen.getClass().getSimpleName().equals("MainActivity"); step++) {
            final Activity current = screen;
            ViewPager pages = current.findViewById(R.id.splash_vp);
            if (pages != null) {
                // the intro pages: swipe to the last, whose button leads on
                pages.setCurrentItem(pages.getAdapter().getCount() - 1);
                shadowOf(Looper.getMainLooper()).idle();
                current.findViewById(R.id.tv_next).performClick();
            }
            // A screen is assumed to start the next one and then finish; nextIntent() is read only
            // after it has finished.
            waitFor("the next screen", current::isFinishing);
            Intent next = nextIntent();
            screen = build(next);
            System.out.println("then " + screen.getClass().getSimpleName());
        }
        // 50 rounds of idling with 40 ms sleeps give background replies about 2 seconds to arrive.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
        View root = screen.getWindow().getDecorView();
        // A fixed EXACTLY size gives print() and draw() the same coordinates to work from.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("The screen shows:");
        print(root, 0, 0);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // For PNG, which is lossless, the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getAbsolutePath());
    }

    /**
     * Resolves the intent's target class by name, failing if it is not an Activity, then runs it
     * through create, start and resume and makes its window visible.
     */
    private static Activity build(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().visible().get();
    }

    /** Prints the texts of the views that lie on the 1080x1920 screen (x, y: the parent's origin). */
    private static void print(View v, int x, int y) {
        // Absolute position is the parent's origin plus this view's own offset; children then
        // receive that position minus this view's scroll.
        int left = x + v.getLeft();
        int top = y + v.getTop();
        // A view that is not VISIBLE or lies wholly off the 1080x1920 screen is skipped along with
        // its subtree; for example, a child at absolute left 1100 prints nothing.
        if (v.getVisibility() != View.VISIBLE || left >= 1080 || top >= 1920
                || left + v.getWidth() <= 0 || top + v.getHeight() <= 0) {
            return;
        }
        // Empty texts are left out so that only readable lines are printed.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), left - v.getScrollX(), top - v.getScrollY());
            }
        }
    }
}
