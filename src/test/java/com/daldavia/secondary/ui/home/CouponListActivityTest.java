/*
 * Checks the coupon list against the server (ApiServer). After login it lists every coupon,
 * narrows to one type by tab and claims one, then checks that the claim is stored server-side. It
 * also opens a coupon's page and the rules page. A second test only checks that the two decoration
 * list screens build.
 */
package com.daldavia.secondary.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.ui.constant.AgreementActivity;
import com.daldavia.secondary.ui.decorate.DecorateListActivity;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.ApiServer;

/**
 * Coupons (list, type tabs, claim, open, rules) and the decoration screens.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponListActivityTest {

    @Test
    public void couponsFilterByTypeAndAreClaimed() {
        // The member is logged in before the screen is built, and with no type tab chosen the list
        // holds all four coupons.
        TestApp.logIn();
        CouponListActivity a = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        TestApp.settle();
        ListView lv = a.findViewById(R.id.coupon_list_lv);
        assertEquals(4, lv.getAdapter().getCount());

        // The first tab sends type 2: the discount shown as a fold count, as it is.
        a.findViewById(R.id.coupon_list_type1).performClick();
        TestApp.settle();
        assertEquals(2, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        // Both rows of this type hold fold values, in order 9.5 then 8, and the first row's text
        // line names the fee it discounts.
        assertEquals("9.5折", ((TextView) row.findViewById(R.id.item_coupon_list_money)).getText().toString());
        assertEquals("8折", ((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.item_coupon_list_money)).getText().toString());
        assertEquals("签约服务费95折", ((TextView) row.findViewById(R.id.item_coupon_list_tv1)).getText().toString());

        row.findViewById(R.id.item_coupon_list_btn).performClick();
        TestApp.settle();
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // The server's coupon record at index 1, the one just claimed, now lists a single taker
        // with id 1.
        assertEquals("[1]", JsonParser.parseString(ApiServer.records("coupons")).getAsJsonArray().get(1).getAsJsonObject().get("takers").toString());
        // A claimed coupon can't be claimed again.
        assertFalse(lv.getAdapter().getView(0, null, lv).findViewById(R.id.item_coupon_list_btn).hasOnClickListeners());

        // Clicking a row opens the coupon's page in AgreementActivity, identified by the page path
        // at the end of the url extra.
        lv.performItemClick(row, 0, 0);
        Intent page = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/oss/page/coupon2.html"));

        // The title bar's right text starts the rules screen, which is built from that intent and
        // checked for its title.
        a.findViewById(R.id.title_right_tv).performClick();
        Intent rules = Shadows.shadowOf(a).getNextStartedActivity();
        CouponRegulationActivity r = Robolectric.buildActivity(CouponRegulationActivity.class, rules).setup().get();
        assertEquals("券规则", ((TextView) r.findViewById(R.id.my_base_title_name)).getText().toString());
    }

    @Test
    public void decorationScreensOpen() {
        // Both decoration screens are only built and checked for a title or a shown window, and no
        // list data is asserted.
        DecorationListActivity d = Robolectric.buildActivity(DecorationListActivity.class).setup().get();
        assertEquals("装修列表", ((TextView) d.findViewById(R.id.my_base_title_name)).getText().toString());
        assertTrue(Robolectric.buildActivity(DecorateListActivity.class).setup().get().getWindow().getDecorView().isShown());
    }
}
