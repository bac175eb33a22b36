package com.daldavia.secondary.ui.secondary;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.bean.res.SecondaryListRes;
import com.daldavia.secondary.ui.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * J16: the buy-a-house screen lists listings, filters them by price and, when fewer than ten match,
 * follows them with the recommended feed under its header.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondaryActivityTest {
    private static SecondaryListRes.QueryBean row(ListView lv, int i) {
        return (SecondaryListRes.QueryBean) lv.getAdapter().getItem(i + 2);
    }

    @Test
    public void browseFilterByPriceAndOpenAListing() {
        Robolectric.buildActivity(LauncherActivity.class).setup(); // syncs the filter dictionary
        TestApp.settle();
        SecondaryActivity a = Robolectric.buildActivity(SecondaryActivity.class).setup().get();
        TestApp.settle();
        ListView lv = a.findViewById(R.id.secondary_lv);
        assertEquals("星海湾壹号 海景三室 精装修", row(lv, 0).getRoomTitle());
        assertEquals(0, row(lv, 9).getItemType()); // a full page of ten, no recommended feed

        a.findViewById(R.id.secondary_jg_ll).performClick();
        GridView prices = a.findViewById(R.id.select_zj_gv);
        prices.performItemClick(null, 4, 4); // 300万以上
        a.findViewById(R.id.select_cz_zj_qr).performClick();
        TestApp.settle();
        assertEquals("300万以上", ((TextView) a.findViewById(R.id.secondary_jg_tv)).getText().toString());
        assertEquals("1", row(lv, 0).getId());
        assertEquals("6", row(lv, 1).getId());
        assertEquals(2, row(lv, 2).getItemType());
        View header = lv.getAdapter().getView(4, null, lv);
        assertEquals(View.VISIBLE, header.findViewById(R.id.item_collection_tj_title).getVisibility());
        assertEquals("1", row(lv, 3).getId()); // the recommended feed ignores the filter

        lv.performItemClick(null, 3, 3);
        Intent details = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(SecondaryDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("6", details.getStringExtra("roomId"));
    }
}
