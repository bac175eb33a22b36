/*
 * Drives the main screen after a login through the login screen: each tab is tapped in turn,
 * TestApp.settle() waits for the tab's requests to be answered and handled, and the tab's list or
 * text is then checked for content. The ViewPager is looked up once, and its current page is
 * checked after the collection tap and after goQY().
 */
package com.daldavia.secondary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * After the launcher, the main screen's tabs open, each with its content from the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void eachTabOpensWithItsData() {
        TestApp.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // settle() waits until the home feed's requests are answered and handled, so the adapter
        // count below is not read before the data arrives.
        TestApp.settle();
        ViewPager pager = main.findViewById(R.id.main_vp);

        RecyclerView feed = main.findViewById(R.id.home_sec_fragment_rv);
        assertTrue(feed.getAdapter().getItemCount() > 0);

        main.findViewById(R.id.main_tab_collection).performClick();
        TestApp.settle();
        // The collection tab is page 1 of the pager.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((ListView) main.findViewById(R.id.collection_list_view)).getAdapter().getCount() > 0);

        main.findViewById(R.id.main_tab_signing).performClick();
        TestApp.settle();
        // The list has a header above the signing offices.
        assertTrue(((ListView) main.findViewById(R.id.signing_list_view)).getAdapter().getCount() > 1);

        main.findViewById(R.id.main_tab_me).performClick();
        TestApp.settle();
        assertTrue(((TextView) main.findViewById(R.id.me_fragment_phone_tv)).getText().length() > 0);

        // The home page's one-click signing entry switches to the signing tab.
        main.findViewById(R.id.main_tab_home).performClick();
        // No settle here: goQY() must switch the pager to page 2, the signing tab, at once.
        main.goQY();
        assertEquals(2, pager.getCurrentItem());
    }
}
