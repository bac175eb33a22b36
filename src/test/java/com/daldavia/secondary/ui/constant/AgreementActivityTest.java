/*
 * Opens AgreementActivity from two settings rows and from its two static starters, and checks the
 * title bar and the URL its WebView last loaded. A rules page is named by a type, so open()
 * settles before the URL is read; goThisGG gets an address and loads it unchanged. An unknown type
 * leaves the default title and shows a toast.
 */
package com.daldavia.secondary.ui.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.ui.personal.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * A rules page is looked up by its type; an advert page is opened by its address.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    private static AgreementActivity open(Intent intent) {
        AgreementActivity a = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        TestApp.settle();
        return a;
    }

    private static String url(AgreementActivity a) {
        // Reads the URL that Robolectric's WebView shadow recorded; no page is fetched.
        return Shadows.shadowOf((WebView) a.findViewById(R.id.wb)).getLastLoadedUrl();
    }

    private static String title(AgreementActivity a) {
        return ((TextView) a.findViewById(R.id.base_title_name)).getText().toString();
    }

    @Test
    public void settingsOpenThePrivacyPolicyAndAbout() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        s.findViewById(R.id.setting_yszc_ll).performClick();
        // Each settings row starts its own screen: the privacy row leads to rule2.html, the about
        // row to rule3.html.
        AgreementActivity a = open(Shadows.shadowOf(s).getNextStartedActivity());
        assertEquals("隐私政策", title(a));
        assertTrue(url(a).endsWith("/oss/page/rule2.html"));
        s.findViewById(R.id.setting_gy_ll).performClick();
        a = open(Shadows.shadowOf(s).getNextStartedActivity());
        assertEquals("关于我们", title(a));
        assertTrue(url(a).endsWith("/oss/page/rule3.html"));
    }

    @Test
    public void advertAddressLoadsDirectlyAndUnknownTypeIsReported() {
        // A plain Activity serves only as the caller whose started intents are read.
        Activity from = Robolectric.setupActivity(Activity.class);
        AgreementActivity.goThisGG(from, "", "http://127.0.0.1/ad.html");
        AgreementActivity a = open(Shadows.shadowOf(from).getNextStartedActivity());
        assertEquals("详情", title(a));
        assertEquals("http://127.0.0.1/ad.html", url(a));

        // Type "9" yields no page: the title stays 协议 and the not-found toast shows.
        AgreementActivity.goThis(from, "", "9");
        a = open(Shadows.shadowOf(from).getNextStartedActivity());
        assertEquals("协议", title(a));
        assertEquals("页面不存在", ShadowToast.getTextOfLatestToast());
    }
}
