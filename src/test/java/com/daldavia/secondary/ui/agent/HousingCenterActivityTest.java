/*
 * Logs in as the seeded agent through the login screen, opens the housing centre, taps one of its
 * tiles and starts the list screen from the intent that tile queued. The list is then read through
 * row views built by its adapter. A price change goes through the price dialog, an edit through
 * the form started for a result, and taking a listing off the shelf through a confirm dialog; each
 * backend round trip is followed by TestApp.settle(). The first test changes listing 12 on the
 * backend, and restore() sets its price and status back in a finally block. The second test also
 * logs in as the seeded member, whose maintained list is empty.
 */
package com.daldavia.secondary.ui.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.ui.login.AccountLoginActivity;
import com.daldavia.secondary.ui.secondary.SecondaryDetailsActivity;
import com.daldavia.secondary.ui.secondary.SecondaryInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The agent's centre (nothing in the program starts it; it runs from its own start) and the
 * lists of listings the agent created and maintains: change a price, edit, take off the shelf.
 */
@RunWith(RobolectricTestRunner.class)
public class HousingCenterActivityTest {
    /**
     * setup() takes the activity through create, start and resume; settle() then lets its first
     * requests be answered before the caller reads its views.
     */
    private static <T extends Activity> T start(Class<T> c, Intent intent) {
        T act = Robolectric.buildActivity(c, intent).setup().get();
        TestApp.settle();
        return act;
    }

    /** Logs in through the login screen as the seeded agent. */
    private static void logIn() {
        Activity login = start(AccountLoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.account_login_phone_et)).setText("13900139000");
        ((EditText) login.findViewById(R.id.account_login_code_et)).setText("654321");
        login.findViewById(R.id.account_login_login_btn).performClick();
        TestApp.settle();
    }

    /**
     * The tile must pass select_flag ("1" for the created list, "2" for the maintained one here),
     * and the list is started from that same intent, so it gets the extra exactly as the centre
     * set it.
     */
    private static HousingListActivity open(int tile, String flag) {
        Activity centre = start(HousingCenterActivity.class, new Intent());
        centre.findViewById(tile).performClick();
        Intent next = Shadows.shadowOf(centre).getNextStartedActivity();
        assertEquals(flag, next.getStringExtra("select_flag"));
        return start(HousingListActivity.class, next);
    }

    /**
     * Asks the adapter for a new row view (null convertView) each time, so a row read before a
     * change keeps the old data; callers call row() again after each change.
     */
    private static View row(Activity act, int position) {
        ListView lv = act.findViewById(R.id.house_lv);
        return lv.getAdapter().getView(position, null, lv);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Types the price (null: none) into the price dialog and confirms. */
    private static Dialog price(View row, String price) {
        // The row's price button opens the price dialog, which is then read as Robolectric's
        // latest dialog.
        row.findViewById(R.id.item_esf_gj).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog is walked by position: the content view's first child holds the input row at
        // index 1, whose first child is the price field, and the button row at index 2, whose
        // second child is the confirm button. Reordering the dialog's layout breaks these lookups.
        ViewGroup input = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        if (price != null) ((EditText) ((ViewGroup) input.getChildAt(1)).getChildAt(0)).setText(price);
        ((ViewGroup) input.getChildAt(2)).getChildAt(1).performClick();
        TestApp.settle();
        // The dialog is returned so a caller can check whether it stayed open, as it does when the
        // price is refused.
        return d;
    }

    /** Puts the seeded listing back as it was, for the other tests of the run. */
    private static void restore() throws Exception {
        // The token that the agent's login stored under this key authorises the direct requests
        // below.
        String token = SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TOKEN", "");
        // Prices are sent as whole numbers and shown in 万: 1890000 / 10000 gives the "189.0万" that
        // row 0 is expected to show at the start of the first test.
        for (String url : new String[]{MyUrl.PERSONAL_ROOM_PRICE_EDIT + "?id=12&price=1890000", MyUrl.PERSONAL_ROOM_STATUS_EDIT + "?id=12&status=1"}) {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestProperty("Authorization", "Bearer " + token);
            // openConnection with no method set sends a GET; getResponseCode performs the request,
            // so this line both sends it and checks for 200.
            assertEquals(200, c.getResponseCode());
        }
    }

    @Test
    public void manageCreatedListings() throws Exception {
        logIn();
        HousingListActivity list = open(R.id.housing_center_my_create_bg, "1");
        ListView lv = list.findViewById(R.id.house_lv);
        // The row count before any change is compared after the edit (unchanged) and after taking
        // the listing off the shelf (one less).
        int count = lv.getAdapter().getCount();
        View row = row(list, 0);
        assertEquals("八一路小区 三室 经纪人代录", text(row, R.id.item_esf_title));
        assertEquals("3室1厅|92.0㎡", text(row, R.id.item_esf_content));
        assertEquals("189.0万", text(row, R.id.item_esf_zj));
        // restore() runs in finally, so listing 12 is put back on the backend even when an
        // assertion here fails.
        try {
            // 改价 in 万元: the listing is stored at 185万.
            price(row, "185");
            assertEquals("调价成功", ShadowToast.getTextOfLatestToast());
            // row() is called again because the row read above was built before the price change.
            assertEquals("185.0万", text(row(list, 0), R.id.item_esf_zj));

            // 编辑 opens the listing's form with the contact fields locked; saving reloads the list.
            row(list, 0).findViewById(R.id.item_esf_bj).performClick();
            // The edit screen is started for a result; this call also yields the request intent
            // that receiveResult hands back below.
            ShadowActivity.IntentForResult edit = Shadows.shadowOf(list).getNextStartedActivityForResult();
            assertEquals(SecondaryInformationActivity.class.getName(), edit.intent.getComponent().getClassName());
            // The edit intent carries roomId as an int, while the details intent in the other test
            // carries it as a String.
            assertEquals(12, edit.intent.getIntExtra("roomId", 0));
            Activity form = start(SecondaryInformationActivity.class, edit.intent);
            EditText contact = form.findViewById(R.id.sec_info_phone_et);
            assertEquals("13800138000", contact.getText().toString());
            assertFalse(contact.isEnabled());
            ((EditText) form.findViewById(R.id.sec_info_evaluation_et)).setText("业主诚心出售");
            form.findViewById(R.id.sec_info_next).performClick();
            TestApp.settle();
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
            // The form's result code is handed to the list as if the form had returned, and the
            // list reloads with the same number of rows.
            assertEquals(10020, Shadows.shadowOf(form).getResultCode());
            Shadows.shadowOf(list).receiveResult(edit.intent, 10020, null);
            TestApp.settle();
            assertEquals(count, lv.getAdapter().getCount());

            // 下架 asks first, then drops the row.
            row(list, 0).findViewById(R.id.item_esf_xj).performClick();
            Dialog ask = ShadowDialog.getLatestDialog();
            assertEquals("确认要下架该房源么？", ((TextView) ask.findViewById(R.id.dialog_hint_tv)).getText().toString());
            // Confirming sends the request; the toast and the shorter list are checked only after
            // settle().
            ask.findViewById(R.id.dialog_hint_confirm).performClick();
            TestApp.settle();
            assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
            assertEquals(count - 1, lv.getAdapter().getCount());
        } finally {
            restore();
        }
    }

    /** 我维护的 reads the maintained list; a member who maintains nothing sees the no-data view; a wrong price is refused. */
    @Test
    public void maintainedListAndRules() {
        logIn();
        // Flag "2" opens the list of listings the agent maintains.
        HousingListActivity list = open(R.id.housing_center_my_maintain_bg, "2");
        assertEquals("八一路小区 三室 经纪人代录", text(row(list, 0), R.id.item_esf_title));
        // With no price typed, confirming is refused: the dialog stays open and the error toast
        // shows.
        assertTrue(price(row(list, 0), null).isShowing());
        assertEquals("请输入正确的价格", ShadowToast.getTextOfLatestToast());
        ListView lv = list.findViewById(R.id.house_lv);
        // performItemClick goes through the list's item listener, which starts the details screen
        // with roomId as a String.
        lv.performItemClick(row(list, 0), 0, 0);
        Intent details = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(SecondaryDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("12", details.getStringExtra("roomId"));

        // Switches to the seeded member within the same test; that member maintains no listing, so
        // the list is empty and the no-data view is shown.
        TestApp.logIn();
        list = open(R.id.housing_center_my_maintain_bg, "2");
        assertEquals(0, ((ListView) list.findViewById(R.id.house_lv)).getAdapter().getCount());
        assertTrue(list.findViewById(R.id.no_data_ll).isShown());
    }
}
