/*
 * Exercises the rental list screen: reaching it from the home tile, each filter-bar dropdown (way,
 * rent, sort, area and nearby), keyword search through the search screen's result and an
 * estate-scoped list. Every test starts after the splash screen has stored the filter dictionary,
 * and each user action is followed by a settle so the reloaded list is on screen before ids reads
 * it. ids keeps only the seeded ids 1 to 5, which keeps the expected lists fixed whatever other
 * listings exist.
 */
package com.daldavia.secondary.ui.rental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.bean.res.RentalListRes;
import com.daldavia.secondary.bean.res.SearchKeyRes;
import com.daldavia.secondary.ui.MainActivity;
import com.daldavia.secondary.ui.launcher.LauncherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** The rental list from the home tile, its filter bar, search and opening a listing. */
@RunWith(RobolectricTestRunner.class)
public class RentalListActivityTest {
    /**
     * The list screen opened last; ids, pick and text all read from it.
     */
    private RentalListActivity act;

    /** The splash stores the filter dictionary the dropdowns are built from. */
    @Before
    public void dictionary() {
        // Without the stored dictionary the dropdowns would have no entries to pick.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        TestApp.settle();
    }

    private RentalListActivity open(Intent intent) {
        act = Robolectric.buildActivity(RentalListActivity.class, intent).setup().get();
        TestApp.settle();
        return act;
    }

    /** Seeded rental ids on screen, in order (the member's own 6 and listings other tests publish are left out). */
    private List<String> ids() {
        ListView lv = act.findViewById(R.id.rental_list_lv);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            String id = ((RentalListRes.QueryBean) lv.getAdapter().getItem(i)).getId();
            // Ids are compared as numbers, so for adapter items with ids 1, 6 and 2 the result is
            // [1, 2]; an id that is not numeric throws here.
            if (Integer.parseInt(id) <= 5) ids.add(id);
        }
        return ids;
    }

    private void pick(int id, int position) {
        AdapterView<?> list = act.findViewById(id);
        // Taps the cell at position with the view its adapter binds and an id of 0, then settles
        // so the list reloads for the new filter.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        TestApp.settle();
    }

    private String text(int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void browseFilterByWayAndOpen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.settle();
        main.findViewById(R.id.home_top_zf_parent).performClick();
        // The list is built from the intent the home tile started, so it gets whatever extras the
        // home screen sets.
        open(Shadows.shadowOf(main).getNextStartedActivity());
        // City 10's listings (7 is in another city).
        assertEquals(List.of("1", "2", "3", "4", "5"), ids());
        ListView lv = act.findViewById(R.id.rental_list_lv);
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("星海湾壹号 整租两室 拎包入住", ((TextView) row.findViewById(R.id.item_collection_name)).getText().toString());
        assertEquals("4500元/月", ((TextView) row.findViewById(R.id.item_collection_total_price)).getText().toString());

        // 方式: 合租, one room.
        act.findViewById(R.id.rental_list_fs_ll).performClick();
        assertEquals(View.VISIBLE, act.findViewById(R.id.rental_list_fl).getVisibility());
        // While the way dropdown is open its arrow shows the selected triangle.
        assertEquals(R.mipmap.ic_triangle_selected, Shadows.shadowOf(((ImageView) act.findViewById(R.id.rental_list_fs_iv)).getDrawable()).getCreatedFromResId());
        ListView groups = act.findViewById(R.id.rental_fx_dropdown);
        // Group row 1 of the dropdown is bound fresh, and the button in the first cell of its grid
        // selects the option; nothing applies until the confirm button is tapped.
        GridView shared = groups.getAdapter().getView(1, null, groups).findViewById(R.id.item_sec_more_gv);
        shared.getAdapter().getView(0, null, shared).findViewById(R.id.select_cz_qj1).performClick();
        act.findViewById(R.id.rental_fx_qr).performClick();
        TestApp.settle();
        assertEquals("合租", text(R.id.rental_list_fs_tv));
        assertEquals(View.GONE, act.findViewById(R.id.rental_list_fl).getVisibility());
        // Of the five seeded listings only 2 and 5 match.
        assertEquals(List.of("2", "5"), ids());

        // In the filtered list position 1 holds listing 5, so the started intent carries "5".
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 0);
        Intent next = Shadows.shadowOf(act).getNextStartedActivity();
        assertEquals(RentalDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("rentalId"));
    }

    @Test
    public void rentSortAreaNearbySearchAndEstate() {
        open(new Intent());
        // 租金 1500-2500元, then reset.
        act.findViewById(R.id.rental_list_zj_ll).performClick();
        pick(R.id.select_zj_gv, 1);
        act.findViewById(R.id.select_cz_zj_qr).performClick();
        TestApp.settle();
        assertEquals("1500-2500元", text(R.id.rental_list_zj_tv));
        // Cell 1 of the rent grid is the 1500-2500 range, which only listing 3 falls in.
        assertEquals(List.of("3"), ids());
        act.findViewById(R.id.rental_list_zj_ll).performClick();
        // The reset button clears the rent filter, so the sort below orders all five listings
        // again.
        act.findViewById(R.id.select_cz_zj_bx).performClick();
        TestApp.settle();

        // Sort by rent, low to high.
        act.findViewById(R.id.rental_list_px_ll).performClick();
        pick(R.id.sorting_lv, 1);
        // Sort option 1 orders by rent upwards, so listing 1 at 4500 comes last.
        assertEquals(List.of("5", "2", "3", "4", "1"), ids());

        // 区域: 沙河口区 / 星海湾街道.
        act.findViewById(R.id.rental_list_qu_ll).performClick();
        // Column 3 of the city list, then item 1 of the area list; only listing 1 lies in that
        // subdistrict.
        pick(R.id.view_select_qy_city, 3);
        pick(R.id.view_select_qy_area, 1);
        assertEquals("星海湾街道", text(R.id.rental_list_qu_tv));
        assertEquals(List.of("1"), ids());

        // 附近 1km of the located position, which is kept for the next start.
        act.findViewById(R.id.rental_list_qu_ll).performClick();
        // Choosing nearby replaces the district filter: 5 and 2 were not in the district result,
        // yet now they are the matches.
        pick(R.id.view_select_qy_province, 2);
        pick(R.id.view_select_qy_city, 1);
        assertEquals("1km", text(R.id.rental_list_qu_tv));
        assertEquals(List.of("5", "2"), ids());
        // The located latitude is written to preferences under this key, to be read again on the
        // next start.
        assertTrue(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.DW_USER_LA", "").startsWith("38.9"));

        // A search keyword from the search screen; the delete button clears it.
        act.findViewById(R.id.rental_key_tv).performClick();
        Intent search = Shadows.shadowOf(act).getNextStartedActivity();
        // The search screen is asked for searchType 2.
        assertEquals(2, search.getIntExtra("searchType", 0));
        // Feeds back the search screen's answer under request code 123 with a "keyword" extra; the
        // keyword narrows the 1 km result of 5 and 2 down to 5.
        Shadows.shadowOf(act).receiveResult(search, 123, new Intent().putExtra("keyword", "合租次卧"));
        TestApp.settle();
        assertEquals("合租次卧", text(R.id.rental_key_tv));
        assertEquals(List.of("5"), ids());
        act.findViewById(R.id.rental_title_delete).performClick();
        TestApp.settle();
        assertEquals(View.GONE, act.findViewById(R.id.rental_title_delete).getVisibility());
        // Deleting the keyword drops only the keyword; the 1 km filter still holds, giving 5 and 2
        // again.
        assertEquals(List.of("5", "2"), ids());

        // A filter that matches nothing shows the no-data view.
        act.findViewById(R.id.rental_list_qu_ll).performClick();
        // This province, city and area combination matches none of the seeded listings.
        pick(R.id.view_select_qy_province, 0);
        pick(R.id.view_select_qy_city, 1);
        pick(R.id.view_select_qy_area, 1);
        // With no matches the refresh layout is hidden and the no-data view is shown instead.
        assertEquals(View.GONE, act.findViewById(R.id.rental_list_srl).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.no_data_ll).getVisibility());

        // From an estate's page: that estate's rentals only.
        open(new Intent().putExtra("village_id", "3"));
        assertEquals(List.of("3"), ids());
    }

    @Test
    public void aKeywordAfterAPickedDistrictSearchesTheWholeCity() {
        open(new Intent());
        act.findViewById(R.id.rental_key_tv).performClick();
        Intent search = Shadows.shadowOf(act).getNextStartedActivity();
        // A district suggestion built from JSON with c_qu 1003, in the form the search screen
        // returns one under the "bean" extra.
        SearchKeyRes.QueryBean district = HTTPUtils.getGson().fromJson("{\"name\":\"沙河口区\",\"c_qu\":1003}", SearchKeyRes.QueryBean.class);
        Shadows.shadowOf(act).receiveResult(search, 123, new Intent().putExtra("bean", district));
        TestApp.settle();
        // Choosing the district gives listings 1 and 3.
        assertEquals(List.of("1", "3"), ids());
        Shadows.shadowOf(act).receiveResult(search, 123, new Intent().putExtra("keyword", "合租次卧"));
        TestApp.settle();
        // Listing 5 is outside that district, so the keyword search drops the district filter
        // rather than narrowing within it.
        assertEquals(List.of("5"), ids());
    }
}
