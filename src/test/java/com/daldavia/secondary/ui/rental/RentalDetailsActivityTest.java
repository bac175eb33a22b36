/*
 * Opens the rental details screen for seeded ids and checks what it shows and where its buttons
 * lead. open builds the screen with the "rentalId" extra, settles it and stores it in act, so text
 * and next always read the screen opened last. The tests cover listing "1" (fields, facility grid,
 * map, share board), the login gate and chat cases for "4", "6" and "1", and the unknown id "999".
 */
package com.daldavia.secondary.ui.rental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.ui.chat.ChatActivity;
import com.daldavia.secondary.ui.constant.ReportActivity;
import com.daldavia.secondary.ui.login.AccountLoginActivity;
import com.daldavia.secondary.ui.map.SurroundingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A rental's details, as the list opens them (extra "rentalId"). */
@RunWith(RobolectricTestRunner.class)
public class RentalDetailsActivityTest {
    /**
     * Replaced by every open call, so an earlier screen can no longer be read once a new one is
     * opened.
     */
    private RentalDetailsActivity act;

    private RentalDetailsActivity open(String id) {
        act = Robolectric.buildActivity(RentalDetailsActivity.class, new Intent().putExtra("rentalId", id)).setup().get();
        // Settling lets the details load finish before any test reads the views.
        TestApp.settle();
        return act;
    }

    private String text(int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private String next() {
        Intent next = Shadows.shadowOf(act).getNextStartedActivity();
        // Gives the class name for an explicit intent, the action for an implicit one such as
        // dialing, or null when nothing was started; each call consumes the queued intent, so
        // repeated calls see successive starts.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void showsListingFacilitiesMapAndShare() {
        open("1");
        assertEquals("星海湾壹号 整租两室 拎包入住", text(R.id.rental_title_tv));
        // The details show the rent with a decimal part, whereas the list row for the same listing
        // shows "4500元/月".
        assertEquals("4500.0元/月", text(R.id.rental_room_price));
        assertEquals("2室1厅", text(R.id.rental_hx_tv_top));
        assertEquals("10/32层", text(R.id.rental_cs_value));
        assertEquals("月租", text(R.id.rental_zq_value));
        assertEquals("有", text(R.id.rental_lc_value));
        assertEquals("暂未添加租客要求", text(R.id.rental_zkyq_value));

        // Facilities: the listing has 电视 (selected icon, plain name), not 洗衣机 (normal icon, struck through).
        GridView grid = act.findViewById(R.id.rental_jdxx_gv);
        // Ten facility cells; position 0 holds the TV and position 2 the washing machine.
        assertEquals(10, grid.getAdapter().getCount());
        View tv = grid.getAdapter().getView(0, null, grid), washer = grid.getAdapter().getView(2, null, grid);
        assertEquals("电视", ((TextView) tv.findViewById(R.id.item_rental_name)).getText().toString());
        // getCreatedFromResId names the mipmap the drawable was loaded from, which tells the
        // selected icon from the normal one.
        assertEquals(R.mipmap.ic_tv_selected, Shadows.shadowOf(((ImageView) tv.findViewById(R.id.item_rental_iv)).getDrawable()).getCreatedFromResId());
        // Masking the paint flags with STRIKE_THRU_TEXT_FLAG gives 0 when the text is not struck
        // through and the flag value when it is.
        assertEquals(0, ((TextView) tv.findViewById(R.id.item_rental_name)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals("洗衣机", ((TextView) washer.findViewById(R.id.item_rental_name)).getText().toString());
        assertEquals(R.mipmap.ic_xyj_normal, Shadows.shadowOf(((ImageView) washer.findViewById(R.id.item_rental_iv)).getDrawable()).getCreatedFromResId());
        assertNotEquals(0, ((TextView) washer.findViewById(R.id.item_rental_name)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);

        act.findViewById(R.id.rental_map_view_bg).performClick();
        Intent map = Shadows.shadowOf(act).getNextStartedActivity();
        assertEquals(SurroundingActivity.class.getName(), map.getComponent().getClassName());
        // Compared within 1e-6; a missing extra would fall back to the default 0 and fail.
        assertEquals(38.8812, map.getDoubleExtra("latitude", 0), 1e-6);

        // Share: the board lists the platforms; a pick shares the listing.
        act.findViewById(R.id.rental_title_share).performClick();
        // The share board is an AlertDialog; position 0 is tapped with the view its adapter binds
        // there.
        ListView board = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        board.performItemClick(board.getAdapter().getView(0, null, board), 0, 0);
        TestApp.settle();
        // The toast names the platform at position 0.
        assertEquals("SINA 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginGatesOwnListingAndChat() {
        // Logged out: call, chat and report ask for a login first.
        open("4");
        // While logged out, each of the three buttons must start the login screen; next consumes
        // each start, so every button is checked on its own.
        for (int id : new int[]{R.id.rental_call_phone, R.id.rental_lft, R.id.rental_title_report}) {
            act.findViewById(id).performClick();
            assertEquals(AccountLoginActivity.class.getName(), next());
        }
        // The screen records itself as the place the user was sent to log in from.
        assertEquals("RentalDetailsActivity", MyConstant.GO_LOGIN_FROM);

        TestApp.logIn();
        // Reopened after logging in so that the new screen reads the logged-in state.
        open("4");
        act.findViewById(R.id.rental_call_phone).performClick();
        Intent dial = Shadows.shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries listing 4's phone number as a tel: URI.
        assertEquals("tel:13900139000", dial.getDataString());
        act.findViewById(R.id.rental_title_report).performClick();
        assertEquals(ReportActivity.class.getName(), next());
        act.findViewById(R.id.rental_lft).performClick();
        // The chat screen is started only after pending work settles, so next is read afterwards.
        TestApp.settle();
        assertEquals(ChatActivity.class.getName(), next());

        // The member's own listing: no chat with oneself.
        open("6");
        act.findViewById(R.id.rental_lft).performClick();
        assertEquals("该房源是您自己的!", ShadowToast.getTextOfLatestToast());
        // No screen was started for the member's own listing.
        assertEquals(null, next());

        // A listing without a member to chat with.
        open("1");
        act.findViewById(R.id.rental_lft).performClick();
        assertEquals("对方不在线，请拨打隐私电话", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownListingShowsNoData() {
        // The id 999 is not among the seeded listings.
        open("999");
        assertEquals(View.VISIBLE, act.findViewById(R.id.no_data_ll).getVisibility());
        assertEquals("房源不存在", ShadowToast.getTextOfLatestToast());
    }
}
