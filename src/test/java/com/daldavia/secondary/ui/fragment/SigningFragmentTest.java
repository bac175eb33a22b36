/*
 * Walks the signing tab from the office list to the map. row() renders one office row straight
 * from the list's adapter, text() reads a TextView inside a view, and call() presses a row's phone
 * button and returns the dialog it opened. The main and sites fields are set inside the test
 * before any helper runs, because each helper reads them. The map screen is built from the intent
 * that the header's map button started, so it gets exactly what the tab passes to it.
 */
package com.daldavia.secondary.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.ui.MainActivity;
import com.daldavia.secondary.ui.constant.CommonProblemsActivity;
import com.daldavia.secondary.ui.map.SigningMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * The signing tab lists the city's offices nearest first; "电话" dials after a confirmation,
 * except for an office opening soon; the header opens the FAQ and the map of all offices.
 */
@RunWith(RobolectricTestRunner.class)
public class SigningFragmentTest {
    private MainActivity main;
    private ListView sites;

    private View row(int site) {
        // Position 0 of the adapter is the header, so office n is at n + 1 and row(-1) gives the
        // header itself; a null convert view makes getView build a fresh row on each call.
        return sites.getAdapter().getView(site + 1, null, sites);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private Dialog call(int site) {
        row(site).findViewById(R.id.item_phone_ll).performClick();
        // The latest dialog is the one the phone button has just opened.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void sitesByDistanceCallAndMap() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.settle();
        main.findViewById(R.id.main_tab_signing).performClick();
        TestApp.settle();
        sites = main.findViewById(R.id.signing_list_view);
        // A header, then the four offices of the default city from its centre, nearest first.
        assertEquals(5, sites.getAdapter().getCount());
        String[] names = {"中山签约中心", "星海签约中心", "甘井子签约中心", "旅顺签约中心"};
        for (int i = 0; i < names.length; i++) assertEquals(names[i], text(row(i), R.id.item_qy_name));
        // The distance is shown in kilometres with one decimal place.
        assertEquals("2.1km", text(row(0), R.id.item_qy_distance));

        Dialog dial = call(0);
        assertEquals("0411-88000002", text(dial.findViewById(android.R.id.content), R.id.dialog_hint_tv));
        assertEquals("拨打", text(dial.findViewById(android.R.id.content), R.id.dialog_hint_confirm));
        // Only the dialog's confirm button starts the dial intent; the number is the first
        // office's.
        dial.findViewById(R.id.dialog_hint_confirm).performClick();
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:0411-88000002", intent.getDataString());

        // Opening soon: an information only, no cancel and no call.
        Dialog soon = call(3);
        assertEquals("即将营业", text(soon.findViewById(android.R.id.content), R.id.dialog_hint_tv));
        assertEquals(View.GONE, soon.findViewById(R.id.dialog_hint_cancel).getVisibility());
        soon.findViewById(R.id.dialog_hint_confirm).performClick();
        // For the office that opens soon, confirm only closes the dialog, so no activity is
        // started.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());

        View header = row(-1);
        header.findViewById(R.id.signing_heard_problem_iv).performClick();
        assertEquals(CommonProblemsActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        header.findViewById(R.id.signing_heard_map).performClick();
        SigningMapActivity map = Robolectric.buildActivity(SigningMapActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        ViewGroup layer = (ViewGroup) ((ViewGroup) map.findViewById(R.id.signing_map_view)).getChildAt(0);
        // The map's first layer holds one marker per office, four in all.
        assertEquals(4, layer.getChildCount());
        // A marker's tap adds its name's pop-up.
        layer.getChildAt(0).performClick();
        assertEquals(5, layer.getChildCount());
    }
}
