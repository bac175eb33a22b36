/*
 * A single test method drives the app through Robolectric. It builds the launcher, and follow()
 * waits for each screen to start the next activity and then builds that one in turn. show() prints
 * the text that collect() gathers from visible views and renders the same view tree to a
 * fixed-size bitmap. The static count numbers the files in the order the screens are shown.
 */
package com.daldavia.secondary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.daldavia.secondary.ui.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The program's start (README): launches the app as Android would, accepts the privacy dialog,
 * pages through the guide into the main screen and visits each tab, printing every screen's visible
 * text and writing a PNG of it under target/screens/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    @Test
    public void start() throws IOException {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TestApp.settle();
        // Takes the most recent dialog, which is expected to be the privacy dialog the launcher
        // shows during setup.
        Dialog privacy = ShadowDialog.getLatestDialog();
        show("splash + privacy dialog", privacy.getWindow().getDecorView());
        privacy.findViewById(R.id.dialog_hint_confirm).performClick();
        Activity screen = follow(launcher);
        // Without guide_vp, the followed screen is used as is and the guide loop is skipped.
        if (screen.findViewById(R.id.guide_vp) != null) {
            ViewPager pager = screen.findViewById(R.id.guide_vp);
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                // false turns off the page animation, so the page is in place before settling and
                // taking the snapshot.
                pager.setCurrentItem(i, false);
                TestApp.settle();
                show("guide page " + (i + 1), screen.getWindow().getDecorView());
            }
            screen.findViewById(R.id.guide_btn).performClick();
            screen = follow(screen);
        }
        int[] tabs = {R.id.main_tab_home, R.id.main_tab_collection, R.id.main_tab_signing, R.id.main_tab_message, R.id.main_tab_me};
        for (int tab : tabs) {
            screen.findViewById(tab).performClick();
            TestApp.settle();
            // The tab's own label is joined to the screen class name, so each snapshot's name
            // tells the tabs apart.
            show(screen.getClass().getSimpleName() + " / " + ((TextView) screen.findViewById(tab)).getText(), screen.getWindow().getDecorView());
        }
    }

    /** Lets the current screen run its course and starts the activity it hands on to. */
    private Activity follow(Activity from) {
        Intent next = null;
        // Polls up to 100 times, each time advancing the main looper by 100 ms, so a hand-off
        // delayed by up to about 10 seconds is caught. If none comes, next stays null and
        // next.getComponent() throws a NullPointerException.
        for (int i = 0; i < 100 && next == null; i++) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            TestApp.settle();
            next = Shadows.shadowOf(from).getNextStartedActivity();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // Building with next gives the new activity its intent, extras included.
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            TestApp.settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Shared by all show calls to build the file prefix, so the third snapshot gets 03.
     */
    private static int count;

    private void show(String name, View root) throws IOException {
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("== " + name + "\n" + text);
        for (int pass = 0; pass < 2; pass++) {
            // Every snapshot is measured and laid out at exactly 1080 by 1920 pixels, matching the
            // bitmap below.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File dir = new File("target/screens");
        dir.mkdirs();
        // Each run of characters other than ASCII letters and digits becomes one underscore, so
        // "guide page 1", shown second, is written as 02-guide_page_1.png.
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++count, name.replaceAll("[^A-Za-z0-9]+", "_"))))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void collect(View view, StringBuilder text) {
        // A hidden view, or one with no part on screen, is skipped along with its whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
