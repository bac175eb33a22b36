/*
 * Drives a full WeChat login in one test. It installs the WeChat package so the login screen shows
 * its icon, taps that icon while the account is unbound, confirms the binding dialog and feeds the
 * started intent into the binding screen. There a phone number and the SMS code read back from the
 * backend bind the account and log in. The token is then emptied, and a fresh login screen's
 * WeChat tap must log straight in with the bound phone. TestApp.settle() follows each click that
 * reaches the backend, so its answers are applied before anything is asserted.
 */
package com.daldavia.secondary.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CheckBox;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import backend.ApiServer;

/**
 * With WeChat installed, its icon shows; an unbound WeChat login offers binding, the binding
 * screen ties it to a phone by SMS code and logs in (closing the login screen), and the next
 * WeChat login goes straight in.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingActivityTest {
    @Test
    public void weChatLoginBindsAPhoneThenLogsStraightIn() {
        // The package is installed before the login screen is built, and the icon is checked
        // straight after setup with no refresh in between.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        AccountLoginActivity account = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        // Only the WeChat package is installed in this test, and the QQ icon is expected to stay
        // hidden.
        assertEquals(View.INVISIBLE, account.findViewById(R.id.account_login_login_qq_iv).getVisibility());
        assertEquals(View.VISIBLE, account.findViewById(R.id.account_login_login_wx_iv).getVisibility());
        account.findViewById(R.id.account_login_login_wx_iv).performClick();
        TestApp.settle();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("您还未绑定账号，是否去绑定？", ((TextView) hint.findViewById(R.id.dialog_hint_tv)).getText().toString());
        hint.findViewById(R.id.dialog_hint_confirm).performClick();
        Intent next = Shadows.shadowOf(account).getNextStartedActivity();
        // The confirm button starts the binding screen with flag "2". That same intent is handed
        // to the binding screen so it gets those extras.
        assertEquals("2", next.getStringExtra("flag"));

        BindingActivity binding = Robolectric.buildActivity(BindingActivity.class, next).setup().get();
        String phone = "13700000005";
        ((EditText) binding.findViewById(R.id.binding_phone_et)).setText(phone);
        binding.findViewById(R.id.binding_send_code).performClick();
        // settle() lets the send-code request reach the backend, so lastSmsCode has a code for
        // this phone.
        TestApp.settle();
        ((EditText) binding.findViewById(R.id.binding_code_et)).setText(ApiServer.lastSmsCode(phone));
        ((CheckBox) binding.findViewById(R.id.binding_cb)).setChecked(true);
        binding.findViewById(R.id.binding_login_btn).performClick();
        TestApp.settle();
        assertTrue(MyTools.isLogin());
        assertEquals("WEIXIN用户", AccountLoginActivityTest.pref("USER_NAME"));
        // Binding finishes both the binding screen and the earlier login screen.
        assertTrue(binding.isFinishing());
        assertTrue(account.isFinishing());

        // Emptying the stored token is how these tests end a session; the backend still keeps the
        // binding made above.
        SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TOKEN", "");
        AccountLoginActivity again = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        again.findViewById(R.id.account_login_login_wx_iv).performClick();
        TestApp.settle();
        assertTrue(MyTools.isLogin());
        // No binding dialog appears this time. The tap logs in directly, and the stored phone is
        // the one bound above.
        assertEquals(phone, AccountLoginActivityTest.pref("USER_TEL"));
        assertTrue(again.isFinishing());
    }
}
