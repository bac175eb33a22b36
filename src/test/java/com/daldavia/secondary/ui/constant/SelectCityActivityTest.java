/*
 * Robolectric tests for choosing a city, with SelectCityActivity opened from the home page or on
 * its own. Each outcome is checked through preference keys under SP and through the home page
 * after it receives the result. Location is driven by the system property location.citycode, which
 * tearDown clears so later tests see no leftover code. locate starts LocationServer as the
 * launcher would and polls until DW_CITY_ID holds the expected id. Preferences are read with "" as
 * the default, so an unset key reads as "".
 */
package com.daldavia.secondary.ui.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.server.LocationServer;
import com.daldavia.secondary.ui.MainActivity;
import com.daldavia.secondary.widget.dialog.HintDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Choosing the city from the home page, locating it, and the located-city prompt. */
@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {
    /**
     * Shared prefix of the preference keys that sp reads and the tests write.
     */
    private static final String SP = "com.daldavia.secondary.constant.";

    @After
    public void tearDown() {
        System.clearProperty("location.citycode");
    }

    private static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.settle();
        return main;
    }

    private static SelectCityActivity picker() {
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        TestApp.settle();
        return select;
    }

    /** Locates the user as the launcher does, and waits until the home page has had the answer. */
    private static void locate(String baiduCode, String expectedId) {
        System.setProperty("location.citycode", baiduCode);
        Robolectric.buildService(LocationServer.class).create().startCommand(0, 1);
        // Up to 20 settles are allowed for the located id to be stored. If it never arrives, the
        // caller's assertions fail.
        for (int i = 0; i < 20 && !expectedId.equals(sp("DW_CITY_ID")); i++) TestApp.settle();
    }

    /** Clicks the first view showing this text. */
    private static boolean click(View v, String text) {
        // Returns performClick's result, which is true when the view had a listener, and stops at
        // the first depth-first match. false means no matching view was clicked successfully.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static String sp(String key) {
        return SharedPreferencesUtil.getPrefString(SP + key, "");
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void choosingACityFromHomeSwitchesTheHomePage() {
        MainActivity main = home();
        main.findViewById(R.id.home_title_city_name).performClick();
        // The home page starts the picker for a result. Its intent is reused both to build the
        // picker and to route the result back.
        ShadowActivity.IntentForResult open = Shadows.shadowOf(main).getNextStartedActivityForResult();
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, open.intent).setup().get();
        TestApp.settle();
        assertTrue(click(select.findViewById(R.id.city_list_rv), "沈阳市"));
        assertTrue(select.isFinishing());
        // Picking 沈阳市 stores city id 11 and the CITY_L0 coordinate before the picker finishes.
        assertEquals("11", sp("CITY_ID"));
        assertEquals("123.431472", sp("CITY_L0"));

        // The picker's result is delivered to the home page by hand, and the home page then
        // reloads for the new city.
        Shadows.shadowOf(main).receiveResult(open.intent, Shadows.shadowOf(select).getResultCode(), Shadows.shadowOf(select).getResultIntent());
        TestApp.settle();
        assertEquals("沈阳市", text(main.getWindow().getDecorView(), R.id.home_title_city_name));
        // The feed and the banner are the new city's.
        RecyclerView rv = main.findViewById(R.id.new_home_body_fl).findViewById(R.id.home_sec_fragment_rv);
        assertEquals("太原街公寓 一室 商圈核心", text(rv.getChildAt(0), R.id.item_collection_name));
        // For this city the banner pager's adapter is empty.
        assertEquals(0, ((ViewPager) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void historyKeepsSixCitiesWithoutRepeats() {
        StringBuilder h = new StringBuilder("[");
        // Builds six history entries with ids 91 to 96 and names 城1 to 城6, for example
        // {"id":"91","name":"城1"}.
        for (int i = 1; i <= 6; i++) h.append(i > 1 ? "," : "").append("{\"id\":\"9").append(i).append("\",\"name\":\"城").append(i).append("\"}");
        SharedPreferencesUtil.setPrefString(SP + "CITY_HISTORY", h + "]");
        SelectCityActivity select = picker();
        View list = select.findViewById(R.id.city_list_rv);
        assertTrue(click(list, "城6"));
        // Picking 城6 from the history sets CITY_ID to its id, 96.
        assertEquals("96", sp("CITY_ID"));
        ((RecyclerView) list).scrollToPosition(((RecyclerView) list).getAdapter().getItemCount() - 1);
        TestApp.settle();
        assertTrue(click(list, "青岛市"));
        String history = sp("CITY_HISTORY");
        // Adding 青岛市 as a seventh city drops the oldest, 城1 with id 91, and appends the new one
        // last with its coordinates. The rewritten entries gain a type field.
        assertFalse(history.contains("\"91\""));
        assertTrue(history.startsWith("[{\"type\":0,\"name\":\"城2\"") && history.endsWith("\"name\":\"青岛市\",\"id\":\"12\",\"la\":\"36.067082\",\"lo\":\"120.382639\"}]"));
        // Splitting on "id" gives one more piece than there are occurrences, so 7 pieces mean 6
        // cities.
        assertEquals(6, history.split("\"id\"").length - 1);
        // A city already in the history is not added again.
        assertTrue(click(picker().findViewById(R.id.city_list_rv), "青岛市"));
        assertEquals(history, sp("CITY_HISTORY"));
    }

    @Test
    public void locatingFillsTheFirstRowOrSaysWhyNot() {
        SelectCityActivity select = picker();
        // The property is set before the locate button is tapped, because the lookup reads it
        // then. Code 58 is expected to resolve to 沈阳市.
        System.setProperty("location.citycode", "58");
        select.findViewById(R.id.item_dw_btn).performClick();
        TestApp.settle();
        assertEquals("定位成功", ShadowToast.getTextOfLatestToast());
        assertEquals("沈阳市", text(select.getWindow().getDecorView(), R.id.item_dw_name));
        // Tapping the located name selects that city like a list row: CITY_ID becomes 11 and the
        // result carries the name.
        select.findViewById(R.id.item_dw_name).performClick();
        assertEquals("11", sp("CITY_ID"));
        assertEquals("沈阳市", Shadows.shadowOf(select).getResultIntent().getStringExtra("SELECT_CITY_RESULT_KEY_NAME"));

        // With code 999 the test expects the 当前城市暂未开通 toast, and the screen stays open.
        System.setProperty("location.citycode", "999");
        select = picker();
        select.findViewById(R.id.item_dw_btn).performClick();
        TestApp.settle();
        assertEquals("当前城市暂未开通", ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());
    }

    @Test
    public void locatedCityPromptsOnlyWhenItDiffers() {
        // The stored city 10 is what the located city is compared with.
        SharedPreferencesUtil.setPrefString(SP + "CITY_ID", "10");
        MainActivity main = home();
        Dialog before = ShadowDialog.getLatestDialog();
        // Located in the stored city: no prompt.
        locate("167", "10");
        assertEquals("10", sp("DW_CITY_ID"));
        // The latest dialog is unchanged, so no prompt was shown when the location matched.
        assertEquals(before, ShadowDialog.getLatestDialog());

        locate("58", "11");
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof HintDialog);
        assertEquals("当前定位到沈阳市是否切换？", text(prompt.getWindow().getDecorView(), R.id.dialog_hint_tv));
        assertEquals("11", sp("DW_CITY_ID"));
        // The located id is stored at once, but CITY_ID changes only when the prompt is confirmed.
        assertEquals("10", sp("CITY_ID"));
        prompt.findViewById(R.id.dialog_hint_confirm).performClick();
        TestApp.settle();
        assertEquals("11", sp("CITY_ID"));
        // Confirming stores the new city's coordinate and switches the home page title to 沈阳市.
        assertEquals("123.431472", sp("CITY_L0"));
        assertEquals("沈阳市", text(main.getWindow().getDecorView(), R.id.home_title_city_name));
    }
}
