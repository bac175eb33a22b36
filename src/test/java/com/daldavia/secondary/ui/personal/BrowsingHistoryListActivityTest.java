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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * J44: the listings a logged-in user opens are recorded by their details pages and listed under
 * 浏览记录, second-hand and rental apart, each under a header for its day.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowsingHistoryListActivityTest {
    /** Me → 浏览记录. */
    private static BrowsingHistoryListActivity openFromMe() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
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
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            for (int id : new int[]{R.id.item_history_list_title_tv, R.id.item_sec_history_name, R.id.item_rental_history_name})
                if (holder.itemView.findViewById(id) != null) rows.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return rows;
    }

    @Test
    public void viewedListingsAreListedUnderTheirDay() {
        TestApp.logIn();
        Robolectric.buildActivity(SecondaryDetailsActivity.class, new Intent().putExtra("roomId", "4")).setup();
        Robolectric.buildActivity(RentalDetailsActivity.class, new Intent().putExtra("rentalId", "2")).setup();
        TestApp.settle();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        BrowsingHistoryListActivity history = openFromMe();
        assertEquals("浏览记录", ((TextView) history.findViewById(R.id.my_base_title_name)).getText().toString());
        RecyclerView sec = history.findViewById(R.id.sec_history_lv);
        List<String> rows = rows(sec);
        // Today's views come first; the seeded views of earlier days follow under their own days.
        assertEquals(today, rows.get(0));
        assertTrue(rows.toString(), rows.indexOf("青泥洼桥花园 一室 小户型") > 0 && rows.indexOf("青泥洼桥花园 一室 小户型") < rows.indexOf("2024-06-02"));
        assertEquals(List.of("2024-06-02", "泉水家园 两室 满五唯一", "2024-06-01", "泉水家园 三室 带车位", "八一路小区 学区两室"),
                rows.subList(rows.indexOf("2024-06-02"), rows.size()));
        sec.getChildAt(1).performClick();
        Intent details = Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(SecondaryDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("4", details.getStringExtra("roomId"));

        history.findViewById(R.id.browsing_history_title_rental).performClick();
        TestApp.settle();
        assertEquals(1, ((ViewPager) history.findViewById(R.id.browsing_history_vp)).getCurrentItem());
        assertEquals(View.VISIBLE, history.findViewById(R.id.browsing_history_title_line2).getVisibility());
        RecyclerView rental = history.findViewById(R.id.rental_history_lv);
        rows = rows(rental);
        assertEquals(List.of(today, "青泥洼桥花园 合租主卧"), rows.subList(0, 2));
        assertEquals(List.of("2024-06-01", "八一路小区 合租次卧"), rows.subList(rows.size() - 2, rows.size()));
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
        NetworkInfo online = cm.getActiveNetworkInfo();
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        history.findViewById(R.id.browsing_history_title_rental).performClick();
        TestApp.settle();
        assertEquals(View.GONE, history.findViewById(R.id.rental_history_refresh_layout).getVisibility());
        assertEquals(View.VISIBLE, history.findViewById(R.id.no_network_ll).getVisibility());

        Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        history.findViewById(R.id.no_network_ll).performClick();
        TestApp.settle();
        assertEquals(View.VISIBLE, history.findViewById(R.id.rental_history_refresh_layout).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.no_network_ll).getVisibility());
        assertTrue(history.<RecyclerView>findViewById(R.id.rental_history_lv).getAdapter().getItemCount() > 0);
    }
}
