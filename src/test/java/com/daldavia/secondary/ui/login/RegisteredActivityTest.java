/*
 * Registers a new phone through the register screen, then proves the password works by ending the
 * session and logging in with it. register() requests a code, reads it back from the backend after
 * settle() and submits it with the password, returning the toast. This lets one screen try a taken
 * number first and a fresh one after.
 */
package com.daldavia.secondary.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.ApiServer;

/**
 * 注册 on the login screen registers a new phone with an SMS code and a password, logs in and
 * closes both screens; the password then works for a password login. A registered phone is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisteredActivityTest {
    private static String register(RegisteredActivity screen, String phone, String password) {
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.registered_phone_et)).setText(phone);
        screen.findViewById(R.id.registered_send_code).performClick();
        // The code is read only after settle(), once the send-code request has reached the
        // backend.
        TestApp.settle();
        ((EditText) screen.findViewById(R.id.registered_code_et)).setText(ApiServer.lastSmsCode(phone));
        ((EditText) screen.findViewById(R.id.registered_psd_et)).setText(password);
        screen.findViewById(R.id.registered_commit).performClick();
        TestApp.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registerThenLogInWithThePassword() {
        AccountLoginActivity account = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        account.findViewById(R.id.account_login_registered).performClick();
        RegisteredActivity screen = Robolectric.buildActivity(RegisteredActivity.class,
                Shadows.shadowOf(account).getNextStartedActivity()).setup().get();
        // Submit stays disabled until the agreement is ticked, so the box is set once before both
        // attempts.
        assertFalse(screen.findViewById(R.id.registered_commit).isEnabled());
        ((CheckBox) screen.findViewById(R.id.registered_cb)).setChecked(true);
        // TestApp.PHONE belongs to an existing member, so the backend refuses it and the same
        // screen takes the second attempt.
        assertEquals("该手机号已注册", register(screen, TestApp.PHONE, "abc12345"));
        assertEquals("注册成功", register(screen, "13700000006", "abc12345"));
        assertTrue(MyTools.isLogin());
        assertTrue(screen.isFinishing());
        // A successful registration closes the login screen too.
        assertTrue(account.isFinishing());

        // Emptying the token ends the session, so the password login below starts logged out.
        SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TOKEN", "");
        AccountLoginActivity again = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        AccountLoginActivityTest.logIn(again, "13700000006", "abc12345");
        assertTrue(MyTools.isLogin());
    }
}
