package com.daldavia.secondary.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.ui.secondary.VillageDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The facilities of the tapped category within 1000 m of the home are marked around it; a
 * marker shows its name; nothing near says "未找到结果".
 */
@RunWith(RobolectricTestRunner.class)
public class SurroundingActivityTest {
    /** Opened from an estate's details page by a tap on its map. */
    private static SurroundingActivity open(int villageId) {
        VillageDetailsActivity village = Robolectric.buildActivity(VillageDetailsActivity.class,
                new Intent().putExtra("villageID", villageId)).setup().get();
        TestApp.settle();
        village.findViewById(R.id.village_details_map_bg).performClick();
        Intent intent = Shadows.shadowOf(village).getNextStartedActivity();
        SurroundingActivity screen = Robolectric.buildActivity(SurroundingActivity.class, intent).setup().get();
        TestApp.settle();
        return screen;
    }

    /** The names of the facility markers (the home marker has none). */
    private static List<String> names(SurroundingActivity screen) {
        ViewGroup layer = (ViewGroup) ((MapView) screen.findViewById(R.id.surrounding_map_view)).getChildAt(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < layer.getChildCount(); i++) {
            Object tag = layer.getChildAt(i).getTag();
            names.add(tag instanceof Marker ? ((Marker) tag).getExtraInfo() == null ? "home" : ((Marker) tag).getExtraInfo().getString("indexName") : "info window");
        }
        return names;
    }

    @Test
    public void categoriesMarkNearbyFacilities() {
        // 八一路小区
        SurroundingActivity screen = open(5);
        // Buses first, nearest first; 港湾桥 is 1.9 km away.
        assertEquals("[home, 人民路(公交站), 友好广场(公交站), 中山广场(公交站)]", names(screen).toString());
        screen.findViewById(R.id.surrounding_search4).performClick();
        TestApp.settle();
        assertEquals("[home, 友谊口腔医院, 市中心医院]", names(screen).toString());
        ViewGroup layer = (ViewGroup) ((MapView) screen.findViewById(R.id.surrounding_map_view)).getChildAt(0);
        layer.getChildAt(1).performClick();
        assertTrue(layer.getChildAt(3).getTag() instanceof InfoWindow);
    }

    @Test
    public void nothingNearbySaysSo() {
        // 泉水家园, out in the suburbs.
        SurroundingActivity screen = open(4);
        assertEquals("未找到结果", ShadowToast.getTextOfLatestToast());
        assertEquals("[home]", names(screen).toString());
    }
}
