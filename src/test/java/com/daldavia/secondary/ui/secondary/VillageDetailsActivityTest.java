package com.daldavia.secondary.ui.secondary;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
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

/**
 * J27: an estate's figures (with placeholders for what it lacks), photos and listings, and the
 * way on to its sale and rental lists.
 */
@RunWith(RobolectricTestRunner.class)
public class VillageDetailsActivityTest {
    private static String text(VillageDetailsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent next(VillageDetailsActivity a, Class<?> type) {
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void showsTheEstateAndLeadsToItsListings() {
        VillageDetailsActivity a = Robolectric.buildActivity(VillageDetailsActivity.class,
                new Intent().putExtra("villageID", 1)).setup().get();
        TestApp.settle();
        assertEquals("星海湾壹号", text(a, R.id.village_details_title_tv));
        assertEquals("2012年", text(a, R.id.village_details_nd_value));
        assertEquals("2套", text(a, R.id.village_details_zs));
        assertEquals("1套", text(a, R.id.village_details_zz));
        assertEquals("暂无信息", text(a, R.id.village_details_gnfy_value)); // no unit without a value
        ListView rooms = a.findViewById(R.id.village_details_more_lv);
        assertEquals(2, rooms.getAdapter().getCount());

        rooms.performItemClick(null, 0, 0);
        assertEquals("1", next(a, SecondaryDetailsActivity.class).getStringExtra("roomId"));
        a.findViewById(R.id.village_details_more_tv).performClick();
        assertEquals("1", next(a, AllRoomListActivity.class).getStringExtra("village_id"));
        a.findViewById(R.id.village_details_zz).performClick();
        assertEquals("1", next(a, RentalListActivity.class).getStringExtra("village_id"));
    }

    @Test
    public void anUnknownEstateSaysSo() {
        Robolectric.buildActivity(VillageDetailsActivity.class, new Intent().putExtra("villageID", 99)).setup();
        TestApp.settle();
        assertEquals("小区不存在", ShadowToast.getTextOfLatestToast());
    }
}
