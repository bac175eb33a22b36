/*
 * Tests the SMS-code login screen, reached through the password screen's phone-login link.
 * logInByCode walks the whole success path. The forgot-password test also uses it to create a
 * member who has no password. The refusal test checks each validation toast, and checks that a
 * wrong code neither logs in nor closes the screen.
 */
package com.daldavia.secondary.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.daldavia.mylibrary.utils.MyTools;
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
 * 手机登录 on the password screen opens the SMS screen, which sends a code, counts down and
 * logs in once the agreement is ticked; bad input and a wrong code are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {
    private static String tap(PhoneLoginActivity screen, int id, String phone, String code) {
        // Toasts are reset before each click so the returned text belongs to this click alone.
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.login_phone_et)).setText(phone);
        ((EditText) screen.findViewById(R.id.login_code_et)).setText(code);
        screen.findViewById(id).performClick();
        TestApp.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the SMS screen from the password screen and logs in with the code sent to phone. */
    static PhoneLoginActivity logInByCode(String phone) {
        AccountLoginActivity account = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        account.findViewById(R.id.login_phone).performClick();
        // Following this link closes the password screen.
        assertTrue(account.isFinishing());
        Intent next = Shadows.shadowOf(account).getNextStartedActivity();
        PhoneLoginActivity screen = Robolectric.buildActivity(PhoneLoginActivity.class, next).setup().get();
        assertEquals("验证码已发送", tap(screen, R.id.login_send_code, phone, ""));
        // Right after sending, the button shows the first second of its 60 s countdown.
        assertEquals("60s", ((TextView) screen.findViewById(R.id.login_send_code)).getText().toString());
        // The login button is disabled until the agreement is ticked, even with a code already
        // sent.
        assertFalse(screen.findViewById(R.id.login_login_btn).isEnabled());
        ((CheckBox) screen.findViewById(R.id.login_cb)).setChecked(true);
        assertTrue(screen.findViewById(R.id.login_login_btn).isEnabled());
        // The code comes from the backend's record for this phone. The toast is not checked here;
        // callers check the login state instead.
        tap(screen, R.id.login_login_btn, phone, ApiServer.lastSmsCode(phone));
        return screen;
    }

    @Test
    public void smsCodeLogin() {
        PhoneLoginActivity screen = logInByCode("13700000004");
        assertTrue(MyTools.isLogin());
        assertEquals("13700000004", AccountLoginActivityTest.pref("USER_TEL"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void badInputAndWrongCodeAreRefused() {
        PhoneLoginActivity screen = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        assertEquals("请输入手机号", tap(screen, R.id.login_send_code, "", ""));
        assertEquals("请输入正确手机号", tap(screen, R.id.login_login_btn, "1380013800", "123456"));
        assertEquals("请输入验证码", tap(screen, R.id.login_login_btn, TestApp.PHONE, ""));
        assertEquals("请输入正确的验证码", tap(screen, R.id.login_login_btn, TestApp.PHONE, "12345"));
        // A well-formed code that the backend did not send to this number gets the backend's
        // wrong-code message.
        assertEquals("验证码错误", tap(screen, R.id.login_login_btn, "13700000094", "123456"));
        assertFalse(MyTools.isLogin());
        assertFalse(screen.isFinishing());
    }
}
