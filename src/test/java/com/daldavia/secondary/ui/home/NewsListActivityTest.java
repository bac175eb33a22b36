/*
 * Runs the news list against the server in two ways. One reaches it from the home tile, using the
 * intent the home screen starts. The other builds it directly for a city id stored in preferences.
 * The first path checks row count, row text and the page a row opens. The second checks that the
 * empty state and the offline state each replace the list with their own view.
 */
package com.daldavia.secondary.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.ui.MainActivity;
import com.daldavia.secondary.ui.constant.AgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The home page's news tile lists the city's market news, newest first; a row opens its page.
 * A city without news shows the no-data view, no network the no-network view.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {
    @Test
    public void homeNewsTileListsTheCitysNews() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.settle();
        // The tile starts the news screen, and the started intent is handed unchanged to the built
        // screen so that it sees the same extras.
        main.findViewById(R.id.home_top_zxq_ll).performClick();
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        NewsListActivity screen = Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();
        TestApp.settle();
        ListView list = screen.findViewById(R.id.news_list_lv);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("大连5月二手房成交量环比上涨", ((TextView) row.findViewById(R.id.item_news_title)).getText().toString());
        // The time field holds a label prefix followed by the publish date, joined into one
        // string.
        assertEquals("发表时间：2024-05-20", ((TextView) row.findViewById(R.id.item_news_time)).getText().toString());
        // A row click starts AgreementActivity with the news title as an extra and a url ending in
        // that item's page.
        list.performItemClick(row, 0, 0);
        Intent page = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("大连5月二手房成交量环比上涨", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("/oss/page/news1.html"));
    }

    @Test
    public void noNewsOrNoNetworkShowsItsView() {
        // Storing this city id before the screen starts makes its load return no news, so the
        // no-data view shows and the refresh list is hidden.
        SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.CITY_ID", "12");
        NewsListActivity screen = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        TestApp.settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_data_ll).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.news_list_refresh).getVisibility());

        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is cleared on the ConnectivityManager shadow before a second screen
        // is built, so that screen starts offline and shows the no-network view.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        NewsListActivity offline = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.no_network_ll).getVisibility());
    }
}
