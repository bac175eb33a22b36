/*
 * Drives a full log-out: a new member logs in, the main screen's Me tab opens the settings screen,
 * and confirming the hint dialog must finish settings, blank the stored user fields, sign out of
 * the IM session and put the main pager back on its first page. A second settings screen, built
 * after the log-out, checks the logged-out layout.
 */
package com.daldavia.secondary.ui.personal;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.ui.MainActivity;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import backend.Members;

/** Log out from the settings of the "Me" tab: user cleared, IM signed out, main screen home. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void logOutClearsTheUserAndReturnsHome() {
        // Members.add returns the new member's phone number, which serves as the login name and as
        // the expected IM user id.
        String tel = Members.add();
        TestApp.logIn(tel, Members.PASSWORD);
        // Checks the IM login up front, so the null found later proves a sign-out rather than a
        // login that never happened.
        assertEquals(tel, TIMManager.getInstance().getLoginUser());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_me).performClick();
        TestApp.settle(); // the Me page's profile arrives before the user goes on
        main.findViewById(R.id.me_xtsz_ll).performClick();
        // Robolectric does not launch started activities itself, so settings is built from the
        // intent the main screen queued.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();

        setting.findViewById(R.id.setting_log_out).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否退出登录?", ((TextView) ask.findViewById(R.id.dialog_hint_tv)).getText().toString());
        ask.findViewById(R.id.dialog_hint_confirm).performClick();
        TestApp.settle();
        assertTrue(setting.isFinishing());
        assertFalse(MyTools.isLogin());
        for (String key : new String[]{"USER_NAME", "USER_TEL", "USER_IM_ID", "USER_IM_SIN"})
            assertEquals("", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate." + key, "?"));
        assertNull(TIMManager.getInstance().getLoginUser());
        // Page 0 of the main pager: the screen has left the Me tab it was showing.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.main_vp)).getCurrentItem());
        // Logged out, the settings offer no log-out.
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, setting.findViewById(R.id.setting_log_out).getVisibility());
    }
}
