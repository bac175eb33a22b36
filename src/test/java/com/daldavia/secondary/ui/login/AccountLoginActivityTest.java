/*
 * Exercises password login against the server, reached both from the Me tab of the main screen and
 * from a directly built screen. The logIn helper fills both fields, taps the button and returns
 * the toast, and pref reads stored session values under a fixed key prefix. The success test
 * pauses the main screen while logging in and resumes it to see the Me tab show the member. The
 * failure test walks the input checks in order and ends still logged out.
 */
package com.daldavia.secondary.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * From the Me tab's 去登录, password login keeps the session (token, phone, IM login), closes,
 * and the Me tab then shows the member; bad input and bad credentials are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginActivityTest {
    /** Types phone and password, taps 登录 and returns the toast it gave. */
    static String logIn(AccountLoginActivity screen, String phone, String password) {
        // Clears earlier toasts so the returned text comes from this attempt only.
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.account_login_phone_et)).setText(phone);
        ((EditText) screen.findViewById(R.id.account_login_code_et)).setText(password);
        screen.findViewById(R.id.account_login_login_btn).performClick();
        TestApp.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    static String pref(String key) {
        // Session values are read under this key prefix, and a missing key reads as the empty
        // string.
        return SharedPreferencesUtil.getPrefString("com.daldavia.burningrate." + key, "");
    }

    @Test
    public void passwordLoginFromTheMeTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.settle();
        main.get().findViewById(R.id.main_tab_me).performClick();
        main.get().findViewById(R.id.me_fragment_to_login).performClick();
        Intent next = Shadows.shadowOf(main.get()).getNextStartedActivity();
        // The main screen is paused before login so that resume() afterwards takes it back through
        // the normal return path, where the Me tab is checked.
        main.pause();
        AccountLoginActivity screen = Robolectric.buildActivity(AccountLoginActivity.class, next).setup().get();
        logIn(screen, TestApp.PHONE, TestApp.PASSWORD);
        assertTrue(MyTools.isLogin());
        // The phone is stored both as the user's number and as the IM id.
        assertEquals(TestApp.PHONE, pref("USER_TEL"));
        assertEquals(TestApp.PHONE, pref("USER_IM_ID"));
        assertTrue(screen.isFinishing());

        main.resume();
        TestApp.settle();
        // After resume and settle, the Me tab shows the member's name.
        assertEquals("张先生", ((TextView) main.get().findViewById(R.id.me_fragment_phone_tv)).getText().toString());
    }

    @Test
    public void badInputAndCredentialsAreRefused() {
        AccountLoginActivity screen = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        // Each call hits one check in turn: empty phone, then a 10-digit phone, then an empty
        // password. Next come 5 and 21 characters, on either side of the 6 to 20 range. Last are a
        // well-formed wrong password and an unregistered number, both answered by the server.
        assertEquals("请输入手机号", logIn(screen, "", TestApp.PASSWORD));
        assertEquals("请输入正确手机号", logIn(screen, "1380013800", TestApp.PASSWORD));
        assertEquals("请输入密码", logIn(screen, TestApp.PHONE, ""));
        assertEquals("请输入6至20位密码", logIn(screen, TestApp.PHONE, "12345"));
        assertEquals("请输入6至20位密码", logIn(screen, TestApp.PHONE, "123456789012345678901"));
        assertEquals("密码错误", logIn(screen, TestApp.PHONE, "1234567"));
        assertEquals("该手机号未注册", logIn(screen, "13700000093", TestApp.PASSWORD));
        // No attempt logs in, and the screen stays open for another try.
        assertFalse(MyTools.isLogin());
        assertFalse(screen.isFinishing());
    }
}
