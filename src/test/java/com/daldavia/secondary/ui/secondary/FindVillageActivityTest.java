/*
 * Drives the estate search screen and the estate detail screen under Robolectric, reading state
 * directly from views and adapters. Each test builds an activity, then calls TestApp.settle() so
 * pending loads finish before any assertion. The search helper pairs a query with that wait, and
 * tap checks which screen a click started. The search test goes from the unfiltered list through
 * an empty result to a single match and the id it passes on. The detail test checks estate 1's
 * figures, its three onward links, and the toast for an unknown id.
 */
package com.daldavia.secondary.ui.secondary;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.ui.rental.RentalListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Find an estate by name (no match shows the no-data view). Its figures and listings. */
@RunWith(RobolectricTestRunner.class)
public class FindVillageActivityTest {
    /**
     * Looks up by id under any root, so it works on an activity's decor view and on an adapter row
     * inflated on its own.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void search(EditText box, String text) {
        box.setText(text);
        // Setting the text alone does not query; the IME search action does, and the settle
        // afterwards lets the result reach the list before the caller asserts.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.settle();
    }

    @Test
    public void findAnEstateByNameAndOpenIt() {
        FindVillageActivity a = Robolectric.buildActivity(FindVillageActivity.class).setup().get();
        TestApp.settle();
        ListView lv = a.findViewById(R.id.village_lv);
        EditText box = a.findViewById(R.id.village_et);
        // With nothing typed, the list holds all six estates.
        assertEquals(6, lv.getAdapter().getCount());
        search(box, "无此小区");
        // A query with no match shows the no-data view and hides the refresh layout that wraps the
        // list.
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_data_ll).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.village_refresh_layout).getVisibility());
        search(box, "星海");
        assertEquals(1, lv.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row, so the title comes from the
        // adapter's item rather than from whatever is on screen.
        assertEquals("星海湾壹号", text(lv.getAdapter().getView(0, null, lv), R.id.item_find_village_title));
        lv.performItemClick(null, 0, 0);
        // The id goes out as an int extra; 0 is only the default here, so reading 1 shows the
        // extra was set from the clicked estate.
        assertEquals(1, Shadows.shadowOf(a).getNextStartedActivity().getIntExtra("villageID", 0));
    }

    private static VillageDetailsActivity estate(int id) {
        // The estate id arrives under villageID as an int, the same key the search list sends.
        VillageDetailsActivity a = Robolectric.buildActivity(VillageDetailsActivity.class, new Intent().putExtra("villageID", id)).setup().get();
        TestApp.settle();
        return a;
    }

    private static Intent tap(VillageDetailsActivity a, int id, Class<?> type) {
        a.findViewById(id).performClick();
        // Reading the next started activity also takes it off Robolectric's queue, so successive
        // taps each see their own intent.
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void anEstateShowsItsFiguresAndLeadsToItsListings() {
        VillageDetailsActivity a = estate(1);
        View root = a.getWindow().getDecorView();
        assertEquals("星海湾壹号", text(root, R.id.village_details_title_tv));
        assertEquals("2012年", text(root, R.id.village_details_nd_value));
        assertEquals("2套", text(root, R.id.village_details_zs));
        assertEquals("暂无信息", text(root, R.id.village_details_gnfy_value)); // no unit without a value
        ListView rooms = a.findViewById(R.id.village_details_more_lv);
        assertEquals(2, rooms.getAdapter().getCount());
        rooms.performItemClick(null, 0, 0);
        // Room ids travel as strings under roomId, unlike the int villageID.
        assertEquals("1", Shadows.shadowOf(a).getNextStartedActivity().getStringExtra("roomId"));
        assertEquals("1", tap(a, R.id.village_details_more_tv, AllRoomListActivity.class).getStringExtra("village_id"));
        assertEquals("1", tap(a, R.id.village_details_zz, RentalListActivity.class).getStringExtra("village_id"));

        // An id with no estate ends in a toast rather than an exception; the activity returned is
        // not needed.
        estate(99);
        assertEquals("小区不存在", ShadowToast.getTextOfLatestToast());
    }
}
