/*
 * Drives one listing through the favourites flow from start to finish. details() opens the
 * listing's screen, heart() reads which mipmap its title-bar heart was drawn from, and row() finds
 * the listing in the favourites list by title. The test depends on its order: the first heart
 * click happens while logged out and only starts the login screen, so TestApp.logIn must come
 * before the second click. The favourites tab is opened only after the favourite has been saved,
 * because a freshly built details screen and the tab both read the state back.
 */
package com.daldavia.secondary.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.bean.res.CollectingRoomRes;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.ui.MainActivity;
import com.daldavia.secondary.ui.login.AccountLoginActivity;
import com.daldavia.secondary.ui.secondary.SecondaryDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * The heart on a listing needs a login, then favourites it; the favourites tab lists, opens
 * and (long press, confirm) removes it. A logged-in view is recorded in the history (a103).
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionFragmentTest {
    /**
     * ROOM is the id passed as the "roomId" extra and expected in the server's record list; TITLE
     * is how row() recognises that same listing among the favourites.
     */
    private static final String ROOM = "8", TITLE = "泉水家园 三室 带车位";

    private static SecondaryDetailsActivity details() {
        SecondaryDetailsActivity d = Robolectric.buildActivity(SecondaryDetailsActivity.class, new Intent().putExtra("roomId", ROOM)).setup().get();
        TestApp.settle();
        return d;
    }

    /**
     * Compares resource ids rather than bitmaps: Robolectric's drawable shadow keeps the id a
     * drawable was created from, so ic_title_collection is the plain heart and
     * ic_title_collection2 the favourited one.
     */
    private static int heart(SecondaryDetailsActivity d) {
        return Shadows.shadowOf(((ImageView) d.findViewById(R.id.secondary_title_collection)).getDrawable()).getCreatedFromResId();
    }

    /** The row of the listing in the favourites list, or -1. */
    private static int row(ListView lv) {
        // Reads the adapter rather than the child views, so a row that is scrolled off screen
        // still counts; after the removal the loop finds nothing and returns -1.
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            if (TITLE.equals(((CollectingRoomRes.QueryBean) lv.getAdapter().getItem(i)).getRoomTitle())) return i;
        return -1;
    }

    @Test
    public void favouriteAListingThenOpenAndRemoveItFromTheFavouritesTab() throws IOException {
        SecondaryDetailsActivity d = details();
        d.findViewById(R.id.secondary_title_collection).performClick();
        assertEquals(AccountLoginActivity.class.getName(), Shadows.shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        TestApp.logIn();
        d.findViewById(R.id.secondary_title_collection).performClick();
        TestApp.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.ic_title_collection2, heart(d));
        assertEquals(R.mipmap.ic_title_collection2, heart(details())); // the state comes back from the server
        // Queries the record list over plain HTTP with the stored user token sent as a bearer
        // header; viewing the listing while logged in must have produced an entry whose room_id is
        // ROOM.
        URLConnection c = new URL(MyUrl.SEC_RECORD_LIST + "?page=1").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TOKEN", ""));
        try (InputStream in = c.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("\"room_id\":\"" + ROOM + "\""));
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_collection).performClick();
        TestApp.settle();
        ListView lv = main.findViewById(R.id.collection_list_view);
        int at = row(lv);
        lv.performItemClick(null, at, at);
        assertEquals(ROOM, Shadows.shadowOf(main).getNextStartedActivity().getStringExtra("roomId"));
        // The long-press listener is called directly with a null view; it opens the confirm dialog
        // whose button is clicked on the next line.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, at, at);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_hint_confirm).performClick();
        TestApp.settle();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, row(lv));
        // A freshly built details screen shows the plain heart again, so the removal reached the
        // stored state and not just this list.
        assertEquals(R.mipmap.ic_title_collection, heart(details()));
    }
}
