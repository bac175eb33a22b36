/*
 * Drives the sell screen with Robolectric through the shared `Sell` helpers. One test follows the
 * consultant path into the proxy form, checks its validation toasts in order and then reads the
 * entrust record the backend kept. The other seeds two agent-entered listings, logs in from the
 * sell screen, claims one and declines the other on the member's listing page. Each screen is
 * built from the Intent the previous one started, and `next()` takes that Intent off the queue, so
 * each started Intent can be read only once. Random UUID suffixes keep `stored()` and `row()` from
 * matching records left by other tests.
 */
package com.daldavia.secondary.ui.secondary;

import static com.daldavia.secondary.ui.secondary.Sell.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.ui.login.AccountLoginActivity;
import com.daldavia.secondary.ui.personal.MySecondaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

/** Entrust a home for sale from 我要卖房; claim or decline a listing entered for me. */
@RunWith(RobolectricTestRunner.class)
public class SellersWayActivityTest {
    @Test
    public void entrustAHome() throws Exception {
        // The entrust path needs a member, and the proxy form shows that member's phone.
        TestApp.logIn();
        SellersWayActivity sell = open(SellersWayActivity.class, null);
        assertEquals("委托顾问卖房", text(sell, R.id.sellers_kf));
        // The consultant row opens a confirm dialog, and its 确定 button is what starts the proxy
        // form.
        pick(sell.findViewById(R.id.sellers_kf), "确定");
        ProxyActivity proxy = open(ProxyActivity.class, next(sell));
        assertEquals(TestApp.PHONE, text(proxy, R.id.proxy_phone_tv));
        View commit = proxy.findViewById(R.id.proxy_commit);
        // `pickEstate` searches 红旗 and takes the first hit, which must be 红旗新城.
        pickEstate(proxy, R.id.proxy_select_xiaoqu, "红旗");
        assertEquals("红旗新城", text(proxy, R.id.proxy_xiaoqu_tv));
        // Another city clears the estate; the picker then searches that city.
        proxy.findViewById(R.id.proxy_select_city).performClick();
        // The city picker's answer is delivered by hand with request code 198802 and city id 11;
        // the entrust record later carries cityId 11.
        Shadows.shadowOf(proxy).receiveResult(next(proxy), 198802, new Intent().putExtra("SELECT_CITY_RESULT_KEY_ID", "11"));
        assertEquals("", text(proxy, R.id.proxy_xiaoqu_tv));
        // Commit reports only the first missing field, in the order estate, area, price, name, so
        // filling one field per tap walks the whole chain.
        assertEquals("请先选择小区", tap(commit));
        pickEstate(proxy, R.id.proxy_select_xiaoqu, "太原街");
        assertEquals("请输入产权面积", tap(commit));
        type(proxy, R.id.proxy_cqmj_et, "88");
        assertEquals("请输入期望售价", tap(commit));
        type(proxy, R.id.proxy_qwsj_et, "135");
        assertEquals("请输入称呼", tap(commit));
        // `stored()` returns the first record whose JSON contains the text, so a random name pins
        // this run's entrust.
        String name = "委托人" + UUID.randomUUID();
        type(proxy, R.id.proxy_name, name);
        assertEquals("委托成功，顾问将尽快与您联系", tap(commit));
        assertTrue(proxy.isFinishing());
        String stored = stored("entrusts", name);
        // The assertion message is the full record, so a failure prints what was kept; villageId 7
        // / 太原街公寓 is the first hit for 太原街.
        assertTrue(stored, stored.contains("\"cityId\":\"11\",\"villageId\":\"7\",\"villageName\":\"太原街公寓\",\"roomAcreage\":\"88\",\"room_price\":\"135\""));
    }

    @Test
    public void claimPromptAfterLoggingInFromSellersWay() throws Exception {
        // Both listings are added with claim=true, i.e. `create_user:2` and `room_flag` 1, so both
        // wait for the member to claim them.
        String yes = "代录认领 " + UUID.randomUUID(), no = "代录不认领 " + UUID.randomUUID();
        addRoom(yes, true);
        addRoom(no, true);
        SellersWayActivity sell = open(SellersWayActivity.class, null);
        sell.findViewById(R.id.sellers_xz).performClick(); // no login needed
        assertEquals(SecInformationActivity.class.getName(), next(sell).getComponent().getClassName());
        sell.findViewById(R.id.sellers_kf).performClick();
        // Logged out, the consultant row records where the login came from before starting the
        // login screen.
        assertEquals("SellersWayActivity", MyConstant.GO_LOGIN_FROM);
        AccountLoginActivity login = open(AccountLoginActivity.class, next(sell));
        type(login, R.id.account_login_phone_et, TestApp.PHONE);
        type(login, R.id.account_login_code_et, TestApp.PASSWORD);
        // `tap` settles the looper, so the login reply and the claim prompt that follows it are
        // both in place before the dialog is read.
        tap(login.findViewById(R.id.account_login_login_btn));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertFalse(Shadows.shadowOf(prompt).isCancelable());
        assertTrue(text(prompt.findViewById(R.id.dialog_hint_tv)).matches("您有一套.+的房子待认领"));
        // Choosing the prompt's button starts 我的二手房, and that Intent is queued on the sell screen.
        choose("点击前往认领");

        MySecondaryActivity mine = open(MySecondaryActivity.class, next(sell));
        ListView lv = mine.findViewById(R.id.release_lv);
        View row = row(lv, yes);
        // An unclaimed listing hides its edit button, and its price button acts as the claim
        // button.
        assertEquals(View.GONE, row.findViewById(R.id.item_esf_bj).getVisibility());
        assertEquals("认领成功", pick(row.findViewById(R.id.item_esf_gj), "确定"));
        // `row()` rebuilds the view from the adapter, so this lookup sees the claimed state that
        // the old row view would not.
        assertEquals("改价", text(row(lv, yes).findViewById(R.id.item_esf_gj)));

        // On an unclaimed listing the take-down button asks to decline the claim; once confirmed,
        // the listing leaves the list.
        row(lv, no).findViewById(R.id.item_esf_xj).performClick();
        assertEquals("确认取消认领该房源么？", hint());
        assertEquals("已取消认领", choose("确定"));
        assertNull(row(lv, no));
    }
}
