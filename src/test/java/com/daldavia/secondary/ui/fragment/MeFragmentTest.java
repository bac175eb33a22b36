/*
 * Checks the "Me" tab before and after a login. openMeTab builds MainActivity, switches to the tab
 * and returns the MeFragment's view; click presses one of its items and returns the intent it
 * started; comeBack pauses and resumes the same activity so the tab reloads the member. The main
 * field carries the controller between these calls, so openMeTab must run first. Members seeds a
 * backend member whose phone number is the login, and the tests set its fields and unread count
 * before reading them back from the screen and from the stored preferences.
 */
package com.daldavia.secondary.ui.fragment;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.ui.MainActivity;
import com.tencent.imsdk.TIMFriendshipManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import backend.Members;

/** The "Me" tab shows the member from a020 and routes its menu, gated items via the login. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    /**
     * Set by openMeTab and reused by click and comeBack; JUnit builds a new instance of this class
     * for each test, so no two tests share a controller.
     */
    private ActivityController<MainActivity> main;

    private View openMeTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.main_tab_me).performClick();
        TestApp.settle();
        // The tab's fragment is found by type among the activity's fragments; if none is a
        // MeFragment the test fails here rather than on a null view later.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments())
            if (f instanceof MeFragment) return f.getView();
        throw new AssertionError();
    }

    private Intent click(View me, int id) {
        me.findViewById(id).performClick();
        return Shadows.shadowOf(main.get()).getNextStartedActivity();
    }

    private void comeBack() {
        main.pause().resume();
        TestApp.settle();
    }

    @Test
    public void meTabShowsTheMemberAndRoutesItsMenu() {
        String tel = Members.add();
        View me = openMeTab();
        assertEquals(View.VISIBLE, me.findViewById(R.id.me_fragment_to_login).getVisibility());
        for (int id : new int[]{R.id.me_esf_ll, R.id.me_xx_ll, R.id.me_fragment_avatar_iv, R.id.me_jy_by_ll, R.id.me_lljl_ll}) {
            // Cleared before each click so the assertion below proves that this click, not an
            // earlier one, recorded MainActivity as the screen that sent the user to login.
            MyConstant.GO_LOGIN_FROM = null;
            assertTrue(click(me, id).getComponent().getClassName().endsWith("AccountLoginActivity"));
            assertEquals("MainActivity", MyConstant.GO_LOGIN_FROM);
        }
        // These three items are not gated and open their screens while logged out; the service
        // line dials MyConstant.SERVER_TEL.
        assertTrue(click(me, R.id.me_wyzf_ll).getComponent().getClassName().endsWith("RentalListActivity"));
        assertTrue(click(me, R.id.me_xtsz_ll).getComponent().getClassName().endsWith("SettingActivity"));
        assertEquals("tel:" + MyConstant.SERVER_TEL, click(me, R.id.me_kfdh_rl).getDataString());

        TestApp.logIn(tel, Members.PASSWORD);
        // The checks below only pass once the fragment has reloaded on resume, hence the pause and
        // resume after the login.
        comeBack();
        assertEquals(View.GONE, me.findViewById(R.id.me_fragment_to_login).getVisibility());
        assertEquals(Members.get(tel, "member_name"), ((TextView) me.findViewById(R.id.me_fragment_phone_tv)).getText().toString());
        // A freshly added member has no unread messages, so the badge stays hidden.
        assertEquals(View.GONE, me.findViewById(R.id.me_message_count).getVisibility());
        assertTrue(click(me, R.id.me_fragment_hint_tv).getComponent().getClassName().endsWith("PersonalInformationActivity"));
        assertEquals("卖房交易", click(me, R.id.me_jy_mai_ll).getStringExtra("title"));
    }

    @Test
    public void badgeAndStoredUserFollowTheCentre() {
        String tel = Members.add(), photo = "http://127.0.0.1/a.png";
        Members.set(tel, "member_tag", "tag", "member_photo", photo, "member_sf_num", "210202199001011234", "member_push_deal", "2");
        Members.addUnread(tel, 7);
        TestApp.logIn(tel, Members.PASSWORD);
        TextView badge = openMeTab().findViewById(R.id.me_message_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("7", badge.getText().toString());
        // The member's tag and avatar are kept under their own keys.
        assertEquals("tag", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TYPE", ""));
        assertEquals(photo, SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_PHOTO", ""));
        // Certification is read with default false and the deal push flag with default true, so
        // each assertion passes only if a value was actually stored.
        assertTrue(SharedPreferencesUtil.getPrefBoolean("com.daldavia.burningrate.USER_IS_CERTIFICATION", false));
        assertTrue(SharedPreferencesUtil.getPrefBoolean("com.daldavia.secondary.constant.PUSH_PRICE_B", false));
        assertFalse(SharedPreferencesUtil.getPrefBoolean("com.daldavia.secondary.constant.PUSH_DEAL_B", true));
        assertEquals(photo, TIMFriendshipManager.getInstance().queryUserProfile(tel).getFaceUrl());

        // 7 + 93 = 100 unread, which is above 99, so after the reload the badge text is capped at
        // "99+".
        Members.addUnread(tel, 93);
        comeBack();
        assertEquals("99+", badge.getText().toString());
    }
}
