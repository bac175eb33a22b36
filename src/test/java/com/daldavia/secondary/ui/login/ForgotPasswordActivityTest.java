/*
 * Covers the forgot-password screen in two tests. One resets the password of a member who signed
 * up by SMS only, then logs in with the new password through the password screen. The other walks
 * the screen's refusal toasts and the send-code countdown. tap() fills all three fields, clicks
 * one button, lets the backend answer and returns the newest toast, so each check reads the
 * message that click produced.
 */
package com.daldavia.secondary.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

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

import java.time.Duration;

import backend.ApiServer;

/**
 * 忘记密码 on the login screen sets a new password by SMS code, which then logs in; the code
 * button counts down 60 s; bad input, and an unknown phone are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {
    private static String tap(ForgotPasswordActivity screen, int id, String phone, String code, String password) {
        // Toasts are reset first, so a click that shows no toast cannot return a message left over
        // from an earlier tap.
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.forgot_phone_et)).setText(phone);
        ((EditText) screen.findViewById(R.id.forgot_psd_code_et)).setText(code);
        ((EditText) screen.findViewById(R.id.forgot_psd_psd_et)).setText(password);
        screen.findViewById(id).performClick();
        TestApp.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void resetThenLogInWithTheNewPassword() {
        // A member who signed up by SMS code has no password yet.
        String phone = "13700000007";
        // logInByCode registers this phone and logs it in. The token is then emptied so the reset
        // runs while logged out.
        PhoneLoginActivityTest.logInByCode(phone);
        SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TOKEN", "");

        AccountLoginActivity account = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        account.findViewById(R.id.login_password).performClick();
        // The screen is built from the intent that the login screen's forgot-password link
        // started.
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class,
                Shadows.shadowOf(account).getNextStartedActivity()).setup().get();
        tap(screen, R.id.forgot_send_code, phone, "", "");
        // The send-code tap must come first so that lastSmsCode holds a code for this phone to
        // submit.
        assertEquals("密码重置成功", tap(screen, R.id.forgot_psd_commit, phone, ApiServer.lastSmsCode(phone), "newpass88"));
        assertTrue(screen.isFinishing());
        // A successful reset finishes the screen but does not log in. The login happens below with
        // the new password.
        assertFalse(MyTools.isLogin());

        AccountLoginActivityTest.logIn(account, phone, "newpass88");
        assertTrue(MyTools.isLogin());
    }

    @Test
    public void countdownAndRefusals() {
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        TextView send = screen.findViewById(R.id.forgot_send_code);
        assertEquals("获取验证码", send.getText().toString());
        assertEquals("请输入手机号", tap(screen, R.id.forgot_send_code, "", "", ""));
        // A 10-digit number is refused as a phone even though the code and password are well
        // formed.
        assertEquals("请输入正确手机号", tap(screen, R.id.forgot_psd_commit, "1380013800", "123456", "123456"));
        assertEquals("请输入验证码", tap(screen, R.id.forgot_psd_commit, TestApp.PHONE, "", "123456"));
        // Five digits are refused as a code and five characters as a password, so six is the lower
        // bound for both.
        assertEquals("请输入正确的验证码", tap(screen, R.id.forgot_psd_commit, TestApp.PHONE, "12345", "123456"));
        assertEquals("请输入密码", tap(screen, R.id.forgot_psd_commit, TestApp.PHONE, "123456", ""));
        assertEquals("请输入6至20位密码", tap(screen, R.id.forgot_psd_commit, TestApp.PHONE, "123456", "12345"));
        // All the input is well formed here, so the toast is the backend's refusal of an unknown
        // number.
        assertEquals("该手机号未注册", tap(screen, R.id.forgot_psd_commit, "13700000097", "123456", "123456"));

        String phone = "13700000097";
        assertEquals("验证码已发送", tap(screen, R.id.forgot_send_code, phone, "", ""));
        assertEquals("60s重新获取", send.getText().toString());
        assertFalse(send.isClickable());
        // Advancing the main looper by 60 s runs the countdown to its end. That restores the label
        // and makes the button clickable again, while the screen stays open.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", send.getText().toString());
        assertTrue(send.isClickable());
        assertFalse(screen.isFinishing());
    }
}
