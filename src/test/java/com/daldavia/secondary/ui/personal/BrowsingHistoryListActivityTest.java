/*
 * Checks the browsing history. A logged-in member first opens a second-hand and a rental details
 * page, which record the visits, then reaches 浏览记录 from the Me tab. rows() renders every adapter
 * position to read what each row shows. byDay() rebuilds the expected layout from the backend's
 * records, and shape() reduces the shown rows to the same dates-and-dots form so the two can be
 * compared. A second test cuts the network on the rental tab and checks that the retry view brings
 * the list back.
 */
package com.daldavia.secondary.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.ui.MainActivity;
import com.daldavia.secondary.ui.rental.RentalDetailsActivity;
import com.daldavia.secondary.ui.secondary.SecondaryDetailsActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import backend.ApiServer;

/**
 * The listings a logged-in user opens are recorded by their details pages and listed under
 * 浏览记录, second-hand and rental apart, each under a header for its day.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowsingHistoryListActivityTest {
    /** Me → 浏览记录. */
    private static BrowsingHistoryListActivity openFromMe() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // settle() runs the main screen's pending requests before the tab is clicked.
        TestApp.settle();
        main.findViewById(R.id.main_tab_me).performClick();
        main.findViewById(R.id.me_lljl_ll).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        BrowsingHistoryListActivity history = Robolectric.buildActivity(BrowsingHistoryListActivity.class, next).setup().get();
        TestApp.settle();
        return history;
    }

    /** The rows of a history list as shown: a day header's date or a listing's title. */
    @SuppressWarnings("unchecked")
    private static List<String> rows(RecyclerView list) {
        // Rows are created and bound straight through the adapter, so every position is read, not
        // just those laid out on screen.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // A header row holds the date view and a listing row holds one of the two name views;
            // whichever the bound view has is read.
            for (int id : new int[]{R.id.item_history_list_title_tv, R.id.item_sec_history_name, R.id.item_rental_history_name})
                if (holder.itemView.findViewById(id) != null) rows.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return rows;
    }

    /**
     * The first page of the member's records the backend keeps (flag 1 second-hand, 2 rental),
     * newest first, as the list should show them: each day's date once, then "·" for each listing.
     */
    private static List<String> byDay(String flag) {
        List<String> dates = new ArrayList<>(), rows = new ArrayList<>();
        // Only records of member 1 that carry the wanted flag are kept.
        for (JsonElement e : JsonParser.parseString(ApiServer.records("records")).getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("member_id").getAsInt() == 1 && r.get("flag").getAsString().equals(flag)) dates.add(r.get("create_date").getAsString());
        }
        // Reverse string order puts the newest first, because create_date starts with a
        // fixed-width yyyy-MM-dd date.
        dates.sort(Comparator.reverseOrder());
        // Only the newest 10 are kept. A date header is added the first time its day, the first 10
        // characters, appears. For example, two visits on day B and one on an earlier day A give
        // [B, ·, ·, A, ·].
        for (String date : dates.subList(0, Math.min(10, dates.size()))) {
            if (!rows.contains(date.substring(0, 10))) rows.add(date.substring(0, 10));
            rows.add("·");
        }
        return rows;
    }

    private static List<String> shape(List<String> rows) {
        List<String> shape = new ArrayList<>();
        // Any row that is not exactly a yyyy-MM-dd date is a listing title and becomes "·",
        // matching byDay()'s form.
        for (String row : rows) shape.add(row.matches("\\d{4}-\\d{2}-\\d{2}") ? row : "·");
        return shape;
    }

    @Test
    public void viewedListingsAreListedUnderTheirDay() {
        TestApp.logIn();
        // Building the details pages records the visits, and settle() lets those requests land
        // before the history is read.
        Robolectric.buildActivity(SecondaryDetailsActivity.class, new Intent().putExtra("roomId", "4")).setup();
        Robolectric.buildActivity(RentalDetailsActivity.class, new Intent().putExtra("rentalId", "2")).setup();
        TestApp.settle();
        // Today's date in the same yyyy-MM-dd form that the day headers use.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        BrowsingHistoryListActivity history = openFromMe();
        assertEquals("浏览记录", ((TextView) history.findViewById(R.id.my_base_title_name)).getText().toString());
        RecyclerView sec = history.findViewById(R.id.sec_history_lv);
        List<String> rows = rows(sec);
        // The listing just viewed comes first, under today; earlier views follow under their days.
        assertEquals(List.of(today, "青泥洼桥花园 一室 小户型"), rows.subList(0, 2));
        assertEquals(byDay("1"), shape(rows));
        // Fewer dots than rows minus one means at least two date headers.
        assertTrue(Collections.frequency(shape(rows), "·") < rows.size() - 1); // more than one day
        // Child 1 is the first listing under today's header.
        sec.getChildAt(1).performClick();
        Intent details = Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(SecondaryDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("4", details.getStringExtra("roomId"));

        history.findViewById(R.id.browsing_history_title_rental).performClick();
        TestApp.settle();
        // The rental tab moves the pager to page 1 and shows the rental underline.
        assertEquals(1, ((ViewPager) history.findViewById(R.id.browsing_history_vp)).getCurrentItem());
        assertEquals(View.VISIBLE, history.findViewById(R.id.browsing_history_title_line2).getVisibility());
        RecyclerView rental = history.findViewById(R.id.rental_history_lv);
        rows = rows(rental);
        assertEquals(List.of(today, "青泥洼桥花园 合租主卧"), rows.subList(0, 2));
        assertEquals(byDay("2"), shape(rows));
        rental.getChildAt(1).performClick();
        details = Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(RentalDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("rentalId"));
    }

    @Test
    public void withoutNetworkTheListOffersARetry() {
        TestApp.logIn();
        BrowsingHistoryListActivity history = openFromMe();
        ConnectivityManager cm = (ConnectivityManager) history.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored for the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        history.findViewById(R.id.browsing_history_title_rental).performClick();
        TestApp.settle();
        // Without a network the rental list is hidden and the retry view is shown instead.
        assertEquals(View.GONE, history.findViewById(R.id.rental_history_refresh_layout).getVisibility());
        assertEquals(View.VISIBLE, history.findViewById(R.id.no_network_ll).getVisibility());

        Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        // Once the network is back, tapping the retry view reloads the list.
        history.findViewById(R.id.no_network_ll).performClick();
        TestApp.settle();
        assertEquals(View.VISIBLE, history.findViewById(R.id.rental_history_refresh_layout).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.no_network_ll).getVisibility());
        assertTrue(history.<RecyclerView>findViewById(R.id.rental_history_lv).getAdapter().getItemCount() > 0);
    }
}
