package com.daldavia.secondary.ui.secondary;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.ui.constant.SearchActivity;
import com.daldavia.secondary.ui.login.AccountLoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The full listing list (J16, J27): a page shorter than ten, or none at all, is followed by the
 * recommended feed under its header; an estate's list starts with its consultant, who needs a login.
 */
@RunWith(RobolectricTestRunner.class)
public class AllRoomListActivityTest {
    private static AllRoomListActivity open(Intent intent) {
        AllRoomListActivity a = Robolectric.buildActivity(AllRoomListActivity.class, intent).setup().get();
        TestApp.settle();
        return a;
    }

    private static String types(Activity a) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(R.id.all_rv)).getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) sb.append(adapter.getItemViewType(i));
        return sb.toString(); // 1 listing, 2 nothing found, 3 recommended header, 4 consultant
    }

    @Test
    public void shortPagesAreFollowedByTheRecommendedFeed() {
        AllRoomListActivity all = open(new Intent().putExtra("flag", "0"));
        assertEquals("1111111111", types(all));
        all.onLoadMore((SmartRefreshLayout) all.findViewById(R.id.all_refresh_layout));
        TestApp.settle();
        assertEquals("11111111111" + "3" + "1111", types(all));

        // A search that finds nothing shows the "nothing found" row, then the feed.
        all.findViewById(R.id.all_et).performClick();
        Intent search = Shadows.shadowOf(all).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        Shadows.shadowOf(all).receiveResult(search, 123, new Intent().putExtra("keyword", "没有这个小区"));
        TestApp.settle();
        assertEquals("231111", types(all));
    }

    @Test
    public void anEstatesListStartsWithItsConsultantWhoNeedsALogin() {
        AllRoomListActivity all = open(new Intent().putExtra("village_id", "3"));
        assertEquals("411" + "3" + "1111", types(all));
        RecyclerView rv = all.findViewById(R.id.all_rv);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sec_agent_im_iv).performClick();
        assertEquals(AccountLoginActivity.class.getName(), Shadows.shadowOf(all).getNextStartedActivity().getComponent().getClassName());
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_collection_parent).performClick();
        assertEquals("5", Shadows.shadowOf(all).getNextStartedActivity().getStringExtra("roomId"));
    }
}
