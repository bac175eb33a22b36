package com.daldavia.secondary.ui.secondary;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.ui.constant.SelectEstateActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.ApiServer;

/** Steps shared by the selling tests. */
public final class Sell {
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        TestApp.settle();
        return a;
    }

    public static Intent next(Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    /** Clicks v, lets the backend answer and returns the latest toast. */
    public static String tap(View v) {
        ShadowToast.reset();
        v.performClick();
        TestApp.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    public static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** The first view under root that is an EditText (want == null) or shows exactly this text. */
    public static View find(View root, String want) {
        if (want == null ? root instanceof EditText : root instanceof TextView && want.equals(text(root))) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), want);
            if (v != null) return v;
        }
        return null;
    }

    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps what shows this text in the latest dialog and returns the toast. */
    public static String choose(String text) {
        return tap(find(dialog(), text));
    }

    /** Taps v, then what shows this text in the dialog it opens; returns the toast. */
    public static String pick(View v, String text) {
        tap(v);
        return choose(text);
    }

    public static String hint() {
        return text(dialog().findViewById(R.id.dialog_hint_tv));
    }

    /** Runs the main looper until the condition holds, for work the app does on other threads. */
    public static void until(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) TestApp.settle();
    }

    /** Opens the estate picker from the screen's row, searches the keyword and picks the first estate. */
    public static void pickEstate(Activity screen, int row, String keyword) {
        screen.findViewById(row).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        next(screen);
        SelectEstateActivity estate = Robolectric.buildActivity(SelectEstateActivity.class, pick.intent).setup().get();
        type(estate, R.id.select_estate_et, keyword);
        TestApp.settle();
        ((ListView) estate.findViewById(R.id.select_estate_ss_lv)).performItemClick(null, 0, 0);
        Shadows.shadowOf(screen).receiveResult(pick.intent, Shadows.shadowOf(estate).getResultCode(), Shadows.shadowOf(estate).getResultIntent());
    }

    /** The row of 我的二手房's list showing this title, or null. */
    public static View row(ListView lv, String title) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View v = lv.getAdapter().getView(i, null, lv);
            if (title.equals(text(v.findViewById(R.id.item_esf_title)))) return v;
        }
        return null;
    }

    /** Stores a listing of the member in the stand-in as the back office would (no screen does); claim: entered for the member by an agent. */
    public static void addRoom(String title, boolean claim) throws Exception {
        store("add", "rooms", JsonParser.parseString(String.format("{room_title:'%s',village_id:6,room_price:1200000,room_acreage:90,room_contacts:'张先生',"
                + "room_contacts_tel:'%s',%s,room_flag:'%s'}", title, TestApp.PHONE, claim ? "create_user:2" : "member_id:1", claim ? 1 : 2)));
    }

    /** The stand-in's record of this collection whose JSON holds the text, or "". */
    @SuppressWarnings("unchecked")
    public static String stored(String coll, String text) throws Exception {
        for (JsonObject o : (List<JsonObject>) store("all", coll)) if (o.toString().contains(text)) return o.toString();
        return "";
    }

    private static Object store(String name, Object... args) throws Exception {
        Method m = Class.forName("backend.Store").getDeclaredMethod(name, args.length == 1 ? new Class<?>[]{String.class} : new Class<?>[]{String.class, JsonObject.class});
        m.setAccessible(true);
        synchronized (ApiServer.class) {
            return m.invoke(null, args);
        }
    }
}
