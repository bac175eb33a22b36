/*
 * Checks the second-hand list screen and the all-listings screen against known listings. The first
 * test filters by price and opens a result. It then reopens the list to apply two search results
 * in turn, an estate and then a keyword, showing that the keyword replaces the estate filter. The
 * second test renders each row's view type as a digit, so the order of listings, the empty notice,
 * the recommended header and the consultant can be matched as one string.
 */
package com.daldavia.secondary.ui.secondary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.bean.res.SearchKeyRes;
import com.daldavia.secondary.bean.res.SecondaryListRes;
import com.daldavia.secondary.ui.launcher.LauncherActivity;
import com.daldavia.secondary.ui.login.AccountLoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Browse, filter and open second-hand listings. Fewer than ten matches (or none) are followed
 * by the recommended feed under its header; an estate's list leads with its consultant.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondaryActivityTest {
    private static SecondaryListRes.QueryBean row(ListView lv, int i) {
        // The cast assumes every row past the headers carries a listing bean, including feed rows.
        return (SecondaryListRes.QueryBean) lv.getAdapter().getItem(i + 2); // after banner and filter headers
    }

    @Test
    public void browseFilterByPriceAndOpenAListing() {
        Robolectric.buildActivity(LauncherActivity.class).setup(); // syncs the filter dictionary
        TestApp.settle();
        SecondaryActivity a = Robolectric.buildActivity(SecondaryActivity.class).setup().get();
        TestApp.settle();
        ListView lv = a.findViewById(R.id.secondary_lv);
        assertEquals("星海湾壹号 海景三室 精装修", row(lv, 0).getRoomTitle());
        // The tenth listing, row 9, is still an ordinary listing (type 0), so a full page of ten
        // gets no feed.
        assertEquals(0, row(lv, 9).getItemType()); // a full page: no feed

        // Scrolling by the filter header's top brings it to the top edge, where the pinned copy
        // appears.
        lv.scrollListBy(lv.getChildAt(1).getTop()); // the filter bar pins
        assertEquals(View.VISIBLE, a.findViewById(R.id.secondary_top_view).getVisibility());
        a.findViewById(R.id.secondary_jg_ll).performClick();
        ((GridView) a.findViewById(R.id.select_zj_gv)).performItemClick(null, 4, 4); // 300万以上
        a.findViewById(R.id.select_cz_zj_qr).performClick();
        TestApp.settle();
        assertEquals("300万以上", ((TextView) a.findViewById(R.id.secondary_jg_tv)).getText().toString());
        assertEquals("6", row(lv, 1).getId());
        // Adapter position 4 is row 2 after the two header rows, where the recommended title shows
        // because the filter matched fewer than ten.
        assertEquals(View.VISIBLE, lv.getAdapter().getView(4, null, lv).findViewById(R.id.item_collection_tj_title).getVisibility());
        assertEquals("1", row(lv, 3).getId()); // the feed ignores the filter

        // Item positions include the two headers, so position 3 is row 1, the listing with id 6.
        lv.performItemClick(null, 3, 3);
        assertEquals("6", Shadows.shadowOf(a).getNextStartedActivity().getStringExtra("roomId"));

        // A picked estate, then a typed keyword: the keyword searches beyond that estate.
        a = Robolectric.buildActivity(SecondaryActivity.class).setup().get();
        TestApp.settle();
        lv = a.findViewById(R.id.secondary_lv);
        // The search box starts the search screen; its result returns with request code 123 and
        // either an estate bean or a plain keyword.
        a.findViewById(R.id.secondary_et).performClick();
        Intent search = Shadows.shadowOf(a).getNextStartedActivity();
        SearchKeyRes.QueryBean estate = HTTPUtils.getGson().fromJson("{\"name\":\"西安路时代广场\",\"c_qu\":1003,\"c_jie\":100302,\"village_id\":3}", SearchKeyRes.QueryBean.class);
        Shadows.shadowOf(a).receiveResult(search, 123, new Intent().putExtra("bean", estate));
        TestApp.settle();
        // Picking estate 3 narrows the list, led by listing 5.
        assertEquals("5", row(lv, 0).getId());
        Shadows.shadowOf(a).receiveResult(search, 123, new Intent().putExtra("keyword", "学区"));
        TestApp.settle();
        assertEquals("9", row(lv, 0).getId());
    }

    private static AllRoomListActivity all(Intent intent) {
        AllRoomListActivity a = Robolectric.buildActivity(AllRoomListActivity.class, intent).setup().get();
        TestApp.settle();
        return a;
    }

    /** Row kinds: 1 listing, 2 nothing found, 3 recommended header, 4 consultant. */
    private static String rows(AllRoomListActivity a) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(R.id.all_rv)).getAdapter();
        StringBuilder sb = new StringBuilder();
        // One digit per adapter position, from its view type.
        for (int i = 0; i < adapter.getItemCount(); i++) sb.append(adapter.getItemViewType(i));
        return sb.toString();
    }

    @Test
    public void shortPagesOfTheFullListAreFollowedByTheFeed() {
        AllRoomListActivity a = all(new Intent().putExtra("flag", "0"));
        // flag 0 shows the whole list; its first page is ten listings and nothing else.
        assertEquals("1111111111", rows(a));
        // Calls the load-more callback directly instead of simulating a swipe.
        a.onLoadMore((SmartRefreshLayout) a.findViewById(R.id.all_refresh_layout));
        TestApp.settle();
        // Other tests publish and withdraw listings, so only the shape is fixed: the rest of the list, then the feed.
        assertTrue(rows(a), rows(a).matches("1{10,}31111"));
        a.findViewById(R.id.all_et).performClick(); // a search that finds nothing
        Shadows.shadowOf(a).receiveResult(Shadows.shadowOf(a).getNextStartedActivity(), 123, new Intent().putExtra("keyword", "无此小区"));
        TestApp.settle();
        // The nothing-found row, the header, then four feed listings.
        assertEquals("231111", rows(a));

        a = all(new Intent().putExtra("village_id", "3"));
        // Estate 3 gives the consultant row, two listings, then the header and four feed listings,
        // since two is short of a page.
        assertEquals("411" + "3" + "1111", rows(a));
        RecyclerView rv = a.findViewById(R.id.all_rv);
        // No login is made in this test, and the consultant's message button leads to
        // AccountLoginActivity.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sec_agent_im_iv).performClick();
        assertEquals(AccountLoginActivity.class.getName(), Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_collection_parent).performClick();
        // Position 1 is the first listing after the consultant row, id 5.
        assertEquals("5", Shadows.shadowOf(a).getNextStartedActivity().getStringExtra("roomId"));
    }
}
