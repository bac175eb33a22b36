/*
 * Drives the map search through three levels of markers: district, street and estate. The markers
 * live on the layer that the MapView holds as its first child. marker() finds one by the level and
 * id in its extra info, and each click is followed by settle() so the next level's markers are on
 * the layer before they are looked up. One test checks the estate panel for sale and for rent, and
 * the two-step back. The other checks that tapping an estate without a network shows a toast and
 * no panel.
 */
package com.daldavia.secondary.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.ui.rental.RentalDetailsActivity;
import com.daldavia.secondary.ui.secondary.SecondaryDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * District markers drill down to streets and estates; an estate lists its homes for sale or
 * rent under its header, and a row opens the listing.
 */
@RunWith(RobolectricTestRunner.class)
public class MapFindRoomActivityTest {
    /** The marker of this level and id on the map stand-in (its markers are tagged ImageViews). */
    static View marker(MapView map, int level, String id) {
        // Each marker view is a child of the map's first child, tagged with its Marker. The "flag"
        // extra holds the level and "roomId" the id.
        ViewGroup layer = (ViewGroup) map.getChildAt(0);
        for (int i = 0; i < layer.getChildCount(); i++) {
            Object tag = layer.getChildAt(i).getTag();
            if (tag instanceof Marker && ((Marker) tag).getExtraInfo().getInt("flag") == level
                    && id.equals(((Marker) tag).getExtraInfo().getString("roomId"))) return layer.getChildAt(i);
        }
        // Throwing here names the missing level and id, rather than failing later on a null view.
        throw new AssertionError("no marker " + level + "/" + id);
    }

    /** Clicks 中山区, 青泥洼桥街道 and the estate 青泥洼桥花园. */
    private static void openEstate(MapView map) {
        // Each level's markers are added only once the previous click has settled, so the click
        // order and the settle calls both matter.
        marker(map, 1, "1001").performClick();
        TestApp.settle();
        marker(map, 2, "100102").performClick();
        TestApp.settle();
        marker(map, 3, "2").performClick();
        TestApp.settle();
    }

    @Test
    public void estateListsItsHomesForSaleAndRent() {
        MapFindRoomActivity screen = Robolectric.buildActivity(MapFindRoomActivity.class).setup().get();
        TestApp.settle();
        MapView map = screen.findViewById(R.id.map_view);
        // Four district markers are on the layer before any click.
        assertEquals(4, ((ViewGroup) map.getChildAt(0)).getChildCount());
        openEstate(map);
        View panel = screen.findViewById(R.id.map_find_rl);
        ListView list = screen.findViewById(R.id.map_find_lv);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("青泥洼桥花园", ((TextView) list.findViewById(R.id.map_village_name)).getText().toString());
        assertEquals("在售房源：2套", ((TextView) list.findViewById(R.id.map_xq_zs_tv)).getText().toString());
        // The header row is counted, so 3 rows here means 2 homes, and position 1 is the first
        // home.
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(SecondaryDetailsActivity.class.getName(), next.getComponent().getClassName());

        // The rental tab starts over from the districts and lists the estate's rentals.
        screen.findViewById(R.id.map_title_rental).performClick();
        TestApp.settle();
        // Switching to rentals hides the panel and starts again from the districts, so the same
        // three clicks are needed again.
        assertEquals(View.GONE, panel.getVisibility());
        openEstate(map);
        // Two rows: the header and one rental, whose id "2" is carried to the rental details.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(RentalDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("rentalId"));

        // Back first closes the panel, then leaves.
        screen.onBackPressed();
        // The first back press only hides the panel.
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void estateTapWithoutNetworkSaysSo() {
        MapFindRoomActivity screen = Robolectric.buildActivity(MapFindRoomActivity.class).setup().get();
        TestApp.settle();
        MapView map = screen.findViewById(R.id.map_view);
        marker(map, 1, "1001").performClick();
        TestApp.settle();
        marker(map, 2, "100102").performClick();
        TestApp.settle();
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the estate tap runs without a network; the district and street levels have already
        // loaded.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        marker(map, 3, "2").performClick();
        TestApp.settle();
        assertEquals("没有网络", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.map_find_rl).getVisibility());
    }
}
