/*
 * Runs the splash screen through a first and a later launch with Robolectric, advancing the main
 * looper to get past its delays. The first test accepts the privacy dialog and checks the stored
 * dictionary and the policy page the dialog loads. It then waits for the guide, pages to its last
 * page and follows its button to the main screen. A second splash in the same test then goes
 * straight to the main screen. The other test declines and checks that nothing is started even
 * after waiting.
 */
package com.daldavia.secondary.ui.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * The splash asks for privacy consent, syncs the filter dictionary, then goes to the guide on
 * the first run and to the main screen later; declining closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /** Lets the splash run its course (its delay, then the permission step, which AndPermission runs in the background). */
    private Intent splashUntilNext(LauncherActivity splash) {
        // Advances the main looper 200 ms at a time, settling between steps, for at most 50 rounds
        // (10 s of looper time), and returns the first started intent or null.
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            TestApp.settle();
            next = Shadows.shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    private static String page(String url) throws Exception {
        // Fetches the page with the JDK's URL stream and decodes it as UTF-8, and
        // try-with-resources closes the stream.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void firstRunGoesThroughConsentAndGuideToMain() throws Exception {
        LauncherActivity splash = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TestApp.settle();
        // Setup and settle alone already store the dictionary response in preferences, before
        // consent is given.
        assertTrue(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.SYS_DB", "").contains("\"result\":1"));
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertEquals("不同意", ((TextView) privacy.findViewById(R.id.dialog_hint_cancel)).getText().toString());
        assertEquals("同意", ((TextView) privacy.findViewById(R.id.dialog_hint_confirm)).getText().toString());
        // The privacy page and the default share link are pages of the API host (the stand-in).
        String policy = Shadows.shadowOf((WebView) privacy.findViewById(R.id.dialog_wb)).getLastLoadedUrl();
        // The policy URL is the one the dialog's WebView last loaded, and its fetched body holds
        // the policy heading.
        assertEquals(MyUrl.BASE_URL + "WebView/rule_details?id=9", policy);
        assertTrue(page(policy).contains("<h3>隐私政策</h3>"));
        // The default share link is fetched as well and must contain a known line of text.
        assertTrue(page(MyConstant.SHARE_DEFAULT_URL).contains("买卖双方直接对话"));
        // Consent lets the splash run its remaining steps, after which the guide is started and
        // the splash finishes.
        privacy.findViewById(R.id.dialog_hint_confirm).performClick();
        Intent next = splashUntilNext(splash);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_vp);
        // The button shows on the last page only.
        assertEquals(View.GONE, guide.findViewById(R.id.guide_btn).getVisibility());
        // setCurrentItem without smooth scrolling switches page at once, so visibility can be read
        // right after, and the middle page still hides the button.
        pager.setCurrentItem(1, false);
        assertEquals(View.GONE, guide.findViewById(R.id.guide_btn).getVisibility());
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.guide_btn).getVisibility());
        guide.findViewById(R.id.guide_btn).performClick();
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // A later start needs no consent and no guide.
        LauncherActivity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // What the first run stored in preferences carries over within this test, so the second
        // splash goes to the main screen.
        assertEquals(MainActivity.class.getName(), splashUntilNext(again).getComponent().getClassName());
    }

    @Test
    public void decliningConsentClosesTheSplash() {
        LauncherActivity splash = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Declining closes the splash at once.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_hint_cancel).performClick();
        assertTrue(splash.isFinishing());
        // Three seconds of looper time pass and nothing is started, so the delayed steps do not
        // run after declining.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
    }
}
