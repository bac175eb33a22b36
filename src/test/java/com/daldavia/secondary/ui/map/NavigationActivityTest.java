/*
 * Opens the navigation screen the way a user does, from the second row of the signing-site list on
 * the main screen. It checks that the map shows two markers and the distance text. The navigate
 * button is then pressed twice. With no map app installed it shows a toast. After a map app's
 * package is installed, it offers a choice dialog whose option starts a route intent aimed at that
 * package.
 */
package com.daldavia.secondary.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A signing site's "导航" shows the user's position and the site on the map with the distance,
 * and hands the route to an installed map app; without one it says so.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {
    private static View withText(View view, String text) {
        // Searches the view tree depth-first for a TextView whose text matches exactly. It returns
        // the first match, or null if none matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void siteNavigationHandsTheRouteToAMapApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.settle();
        main.findViewById(R.id.main_tab_signing).performClick();
        TestApp.settle();
        ListView sites = main.findViewById(R.id.signing_list_view);
        // The row is built directly from the adapter, so its click listeners can be used without
        // the list laying it out.
        View row = sites.getAdapter().getView(1, null, sites);
        String site = ((TextView) row.findViewById(R.id.item_qy_name)).getText().toString();
        row.findViewById(R.id.item_qy_distance_ll).performClick();
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();

        NavigationActivity screen = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        TestApp.settle();
        // Two markers are expected: the user's position and the site.
        assertEquals(2, ((ViewGroup) ((MapView) screen.findViewById(R.id.navigation_map_view)).getChildAt(0)).getChildCount());
        // From the default city centre.
        assertEquals("中山签约中心", site);
        assertEquals("距您约2.1公里", ((TextView) screen.findViewById(R.id.navigation_distance_tv)).getText().toString());

        screen.findViewById(R.id.navigation_btn).performClick();
        assertEquals("未检测到地图应用，请先安装百度、高德或腾讯地图", ShadowToast.getTextOfLatestToast());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing the package on the screen's package manager is enough for the next tap to
        // find it, without rebuilding the screen.
        Shadows.shadowOf(screen.getPackageManager()).installPackage(amap);
        screen.findViewById(R.id.navigation_btn).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        withText(choice.getWindow().getDecorView(), "高德地图").performClick();
        Intent route = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        // The data string is passed as the assertion message, so a failure shows the URI that was
        // actually built.
        assertTrue(route.getDataString(), route.getDataString().startsWith("amapuri://route/plan/"));
    }
}
