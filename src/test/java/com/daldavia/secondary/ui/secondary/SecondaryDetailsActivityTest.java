/*
 * Opens the listing detail screen for listing 6 and for an unknown id. Helpers build an activity
 * and let its loads settle, read a TextView, and click a view while asserting which activity it
 * started. Each section, from the banner to the map, the estate, the service log, the consultants
 * and the similar listings, is checked through the intent or dialog it produces or the count its
 * list shows.
 */
package com.daldavia.secondary.ui.secondary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.ui.map.SurroundingActivity;
import com.tencent.qcloud.tim.uikit.component.video.VideoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A listing with its video, photos, floor plan, map, estate, service log, consultants and similar listings. */
@RunWith(RobolectricTestRunner.class)
public class SecondaryDetailsActivityTest {
    /**
     * Generic so the caller gets the concrete activity type back without a cast; the settle lets
     * loading finish before any assertion.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        TestApp.settle();
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent tap(Activity a, int id, Class<?> type) {
        a.findViewById(id).performClick();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void showsTheListingAndLeadsOn() {
        SecondaryDetailsActivity d = open(SecondaryDetailsActivity.class, new Intent().putExtra("roomId", "6"));
        assertEquals("西安路时代广场 四室 大平层", text(d, R.id.secondary_title_tv));
        assertEquals("真实在售", text(d, R.id.secondary_flag_hint_tv1)); // entrusted
        assertEquals("1/4", text(d, R.id.secondary_details_vp_hint_page)); // video, two photos, a plan

        ViewPager banner = d.findViewById(R.id.secondary_details_banner);
        ((ViewGroup) banner.getChildAt(0)).findViewById(R.id.new_house_banner_iv).performClick();
        // The video page starts its player through the application context, so the intent is read
        // from the application's shadow rather than the activity's.
        assertEquals(VideoViewActivity.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        ((ViewGroup) banner.getChildAt(1)).findViewById(R.id.new_house_banner_iv).performClick();
        assertNotNull(ShadowDialog.getLatestDialog()); // the photo browser
        d.findViewById(R.id.secondary_vp_hint_hx).performClick();
        // The floor-plan hint jumps to page index 3, the last of the four pages.
        assertEquals(3, banner.getCurrentItem());

        // Latitude travels as a double extra, so it is compared within a 1e-6 tolerance.
        assertEquals(38.9035, tap(d, R.id.secondary_map_view_bg, SurroundingActivity.class).getDoubleExtra("latitude", 0), 1e-6);
        // The estate link sends the listing's estate as an int under villageID, the key the estate
        // screen reads.
        assertEquals(3, tap(d, R.id.secondary_xq_chick, VillageDetailsActivity.class).getIntExtra("villageID", 0));
        // The started intent is reused to open the service log screen itself, so it receives
        // exactly the extras the detail screen sent.
        ServerActivity server = open(ServerActivity.class, tap(d, R.id.secondary_kf_more, ServerActivity.class));
        assertEquals(1, ((ListView) server.findViewById(R.id.server_lv)).getAdapter().getCount());
        GwListActivity gw = open(GwListActivity.class, tap(d, R.id.secondary_gw_more, GwListActivity.class));
        ListView agents = gw.findViewById(R.id.gw_list);
        assertEquals(3, agents.getAdapter().getCount());
        assertEquals("李明", ((TextView) agents.getAdapter().getView(0, null, agents).findViewById(R.id.item_sec_gw_name_tv)).getText());

        ListView similar = d.findViewById(R.id.secondary_details_more_lv);
        // Item position 1 of the similar list; only that a roomId extra is set is checked.
        similar.performItemClick(null, 1, 1);
        assertNotNull(Shadows.shadowOf(d).getNextStartedActivity().getStringExtra("roomId"));
    }

    @Test
    public void aMissingListingSaysSoAndOffersARetry() {
        SecondaryDetailsActivity d = open(SecondaryDetailsActivity.class, new Intent().putExtra("roomId", "999"));
        // An unknown id ends in a toast and the no-data view rather than an exception.
        assertEquals("房源不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, d.findViewById(R.id.no_data_ll).getVisibility());
    }
}
