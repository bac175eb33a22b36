package com.daldavia.secondary.ui.houses;

import static com.daldavia.secondary.ui.houses.NewHouseTest.next;
import static com.daldavia.secondary.ui.houses.NewHouseTest.start;
import static com.daldavia.secondary.ui.houses.NewHouseTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.ui.login.AccountLoginActivity;
import com.daldavia.secondary.ui.map.SurroundingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import backend.ApiServer;

/** J24 bargain listings and J25 a bargain listing's details. */
@RunWith(RobolectricTestRunner.class)
public class SpecialTest {
    @Test
    public void bargainListSearchesByTheBoxAndOpensDetails() {
        SpecialListActivity list = start(SpecialListActivity.class, null);
        AdapterView<?> lv = list.findViewById(R.id.special_list_lv);
        assertEquals(2, lv.getAdapter().getCount());
        EditText box = list.findViewById(R.id.special_list_et);
        box.setText("泉水");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.settle();
        assertEquals(1, lv.getAdapter().getCount());
        lv.performItemClick(null, 0, 0);
        assertEquals("7", next(list).getStringExtra("roomId"));
        box.setText("无此房源");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.settle();
        assertEquals(0, lv.getAdapter().getCount());
        assertEquals(View.GONE, list.findViewById(R.id.special_list_refresh_layout).getVisibility());
    }

    /** Makes the local clock read the given hour by choosing the default time zone. */
    private static void clockAt(int hour) {
        int utc = ZonedDateTime.now(ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:00", ((hour - utc) % 24 + 24) % 24)));
    }

    private static String call(SpecialDetailsActivity d) {
        d.findViewById(R.id.special_call_phone).performClick();
        TestApp.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.dialog_hint_tv)).getText().toString();
    }

    @Test
    public void bargainDetailsAndThePrivacyCallWindow() {
        SpecialDetailsActivity d = start(SpecialDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SpecialDetailsActivity.class).putExtra("roomId", "4"));
        assertEquals("青泥洼桥花园 一室 小户型", text(d, R.id.special_title_tv));
        assertEquals("98.0万", text(d, R.id.special_room_price));
        d.findViewById(R.id.special_map_view_bg).performClick();
        assertEquals(SurroundingActivity.class.getName(), next(d).getComponent().getClassName());
        d.findViewById(R.id.special_call_phone).performClick();
        assertEquals(AccountLoginActivity.class.getName(), next(d).getComponent().getClassName());
        TestApp.logIn();
        d.findViewById(R.id.special_lft).performClick();
        assertEquals("对方不在线，请拨打隐私电话", ShadowToast.getTextOfLatestToast());
        TimeZone zone = TimeZone.getDefault();
        try {
            clockAt(12);
            assertTrue(call(d).startsWith("1700000"));
            assertTrue(ApiServer.records("calls").contains("\"target\":\"13700137004\",\"caller\":\"13800138000\",\"flag\":\"1\""));
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_hint_confirm).performClick();
            assertTrue(next(d).getDataString().startsWith("tel:1700000"));
            clockAt(23);
            assertEquals("请在7:00-22:00内拨打隐私电话", call(d));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
