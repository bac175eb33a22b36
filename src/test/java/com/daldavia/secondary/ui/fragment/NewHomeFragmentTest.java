/*
 * Exercises the home tab of MainActivity. home() builds and settles the screen; feed() fetches the
 * recycler of whichever feed is showing; child() returns the feed fragment the home page hosts;
 * banner() returns the pager inside the banner view; advert() returns the pop-up advert while it
 * is shown; next() names the screen a click started. All the feeds use the same recycler id inside
 * new_home_body_fl, so feed() is called again after each switch instead of reusing an old
 * reference. A test that writes a preference under the SP prefix before calling home() sees how
 * the screen reacts to it on start.
 */
package com.daldavia.secondary.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.ui.MainActivity;
import com.daldavia.secondary.ui.fragment.home.HomeNewFragment;
import com.daldavia.secondary.ui.fragment.home.HomeSecFragment;
import com.daldavia.secondary.widget.dialog.HintImageDialog;
import com.daldavia.secondary.widget.dialog.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The home tab of the main screen: banner, shortcuts, the three feeds and the pop-up advert. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentTest {
    /**
     * Prefix of the preference keys that hold the swap icon flag and the city id.
     */
    private static final String SP = "com.daldavia.secondary.constant.";

    static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.settle();
        return main;
    }

    static RecyclerView feed(MainActivity main) {
        return main.findViewById(R.id.new_home_body_fl).findViewById(R.id.home_sec_fragment_rv);
    }

    static String next(MainActivity main) {
        // The short class name is relative to the app's package, hence the leading dot in the
        // expected names.
        return Shadows.shadowOf(main).getNextStartedActivity().getComponent().getShortClassName();
    }

    /** The feed the home page hosts. */
    private static Fragment child(MainActivity main) {
        // Takes the activity's first fragment as the home page and that page's first child as the
        // feed; switching feeds replaces this child, which is how the last test tells the
        // new-house feed from the second-hand one.
        return main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
    }

    private static ViewPager banner(MainActivity main) {
        return (ViewPager) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0);
    }

    private static HintImageDialog advert() {
        // Only a dialog that is still showing counts, so after the advert is closed this returns
        // null rather than the dismissed dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof HintImageDialog && d.isShowing()) return (HintImageDialog) d;
        return null;
    }

    @Test
    public void homeShowsBannerFeedsAndAdvert() {
        MainActivity main = home();
        assertEquals(3, banner(main).getAdapter().getCount());
        assertEquals("大连市", ((TextView) main.findViewById(R.id.home_title_city_name)).getText().toString());

        // The pop-up advert comes first; closing it hands over to the main screen's version check.
        advert().findViewById(R.id.hint_iv_d).performClick();
        TestApp.settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateDialog);

        // Recommended second-hand feed, ten a page.
        RecyclerView rv = feed(main);
        assertEquals(10, rv.getAdapter().getItemCount());
        ((HomeSecFragment) child(main)).onLoadMore(main.findViewById(R.id.home_sec_fragment_refresh_layout));
        TestApp.settle();
        // One onLoadMore call fetches the next page, so the count goes past the first ten.
        assertTrue(rv.getAdapter().getItemCount() > 10);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(".ui.secondary.SecondaryDetailsActivity", next(main));

        main.findViewById(R.id.home_top_new_house).performClick();
        TestApp.settle();
        assertTrue(feed(main).getAdapter().getItemCount() > 0);
        feed(main).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(".ui.houses.NewHouseDetailsActivity", next(main));

        main.findViewById(R.id.home_top_rental).performClick();
        TestApp.settle();
        assertTrue(feed(main).getAdapter().getItemCount() > 0);
        feed(main).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(".ui.rental.RentalDetailsActivity", next(main));
        // "More" follows the feed shown.
        main.findViewById(R.id.home_top_more_ll).performClick();
        assertEquals(".ui.rental.RentalListActivity", next(main));

        // Shortcuts.
        main.findViewById(R.id.home_top_new_ll).performClick();
        assertEquals(".ui.houses.NewHouseMainActivity", next(main));
        main.findViewById(R.id.home_title_search).performClick();
        assertTrue(Shadows.shadowOf(main).getNextStartedActivity().getBooleanExtra("isFromHome", false));
        main.findViewById(R.id.home_top_yjqy).performClick();
        // This shortcut starts no screen; it moves the main pager to its third page, index 2.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.main_vp)).getCurrentItem());
    }

    @Test
    public void bannerAndAdvertOpenTheListingTheirTypeNames() {
        MainActivity main = home();
        // Seeded banner: type 2 (second-hand, id 1), then type 1 (new house); pop-up: type 1, id 2.
        banner(main).getChildAt(0).performClick();
        Intent i = Shadows.shadowOf(main).getNextStartedActivity();
        // Banner page 0 is the second-hand entry with id 1, so it opens a listing by roomId.
        assertEquals("1", i.getStringExtra("roomId"));
        advert().findViewById(R.id.dialog_image_view_pager).performClick();
        i = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(".ui.houses.NewHouseDetailsActivity", i.getComponent().getShortClassName());
        assertEquals("2", i.getStringExtra("houseId"));
        // Clicking the advert's image also dismisses it.
        assertNull(advert());
    }

    @Test
    public void swapIconAndOfflineCache() {
        // The icon set follows the server's swap_icon (seeded 0: the standard set at 25dp).
        SharedPreferencesUtil.setPrefInt(SP + "SWAP_ICON", 1);
        MainActivity main = home();
        // The preset 1 has been overwritten on start with the server's value; reading it with a
        // default of 1 means a missing key would also fail.
        assertEquals(0, SharedPreferencesUtil.getPreInt(SP + "SWAP_ICON", 1));
        assertEquals(main.getResources().getDimensionPixelOffset(R.dimen.dp_25), main.findViewById(R.id.home_top_sec_ic1).getLayoutParams().width);

        // Offline, a pull to refresh shows the cached first page and empties the banner; rentals show the no-network view.
        ((HomeSecFragment) child(main)).onLoadMore(main.findViewById(R.id.home_sec_fragment_refresh_layout));
        TestApp.settle();
        // With no active network info, anything that asks the ConnectivityManager sees the device
        // as offline.
        Shadows.shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((NewHomeFragment) main.getSupportFragmentManager().getFragments().get(0)).onRefresh(main.findViewById(R.id.new_home_refreshLayout));
        // Before going offline the feed held more than ten items after the extra page; after the
        // refresh it holds exactly ten, the cached first page.
        assertEquals(10, feed(main).getAdapter().getItemCount());
        assertEquals(0, banner(main).getAdapter().getCount());
        main.findViewById(R.id.home_top_rental).performClick();
        TestApp.settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.new_home_body_fl).findViewById(R.id.no_network_ll).getVisibility());
    }

    @Test
    public void cityWithoutListingsFallsBackToNewHouses() {
        SharedPreferencesUtil.setPrefString(SP + "CITY_ID", "12");
        MainActivity main = home();
        // With CITY_ID "12" the home page hosts HomeNewFragment instead of the second-hand feed.
        assertTrue(child(main) instanceof HomeNewFragment);
    }
}
