package com.daldavia.secondary.ui.secondary;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.ui.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * J26: find an estate by name or by the price of its listings, then open it; a search that finds
 * nothing shows the no-data view.
 */
@RunWith(RobolectricTestRunner.class)
public class FindVillageActivityTest {
    private static String name(ListView lv, int i) {
        return ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.item_find_village_title)).getText().toString();
    }

    @Test
    public void findAnEstateByNameOrPriceAndOpenIt() {
        Robolectric.buildActivity(LauncherActivity.class).setup(); // syncs the filter dictionary
        TestApp.settle();
        FindVillageActivity a = Robolectric.buildActivity(FindVillageActivity.class).setup().get();
        TestApp.settle();
        ListView lv = a.findViewById(R.id.village_lv);
        assertEquals(6, lv.getAdapter().getCount()); // the estates of the city

        EditText box = a.findViewById(R.id.village_et);
        box.setText("没有这个小区");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_data_ll).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.village_refresh_layout).getVisibility());

        a.findViewById(R.id.village_title_delete).performClick();
        a.findViewById(R.id.village_jg_ll).performClick();
        ((GridView) a.findViewById(R.id.select_zj_gv)).performItemClick(null, 4, 4); // 300万以上
        a.findViewById(R.id.select_cz_zj_qr).performClick();
        TestApp.settle();
        assertEquals("300万以上", ((TextView) a.findViewById(R.id.village_jg_tv)).getText().toString());
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("西安路时代广场", name(lv, 1));

        box.setText("星海");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.settle();
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("星海湾壹号", name(lv, 0));
        lv.performItemClick(null, 0, 0);
        assertEquals(1, Shadows.shadowOf(a).getNextStartedActivity().getIntExtra("villageID", 0));
    }
}
