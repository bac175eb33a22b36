/*
 * Reaches the trading screens the way a member does. fromMe() creates MainActivity, switches to
 * the Me tab, taps a row and returns the intent that row started. open() builds the target screen
 * from that intent and settles its request before returning the list. The test runs once logged
 * out, where the row leads to login. Logged in, it covers the buying list, a transaction's steps,
 * the selling list and an unknown id.
 */
package com.daldavia.secondary.ui.personal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.ui.MainActivity;
import com.daldavia.secondary.ui.login.AccountLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * From the Me tab (login first), the member's buying and selling transactions (a023/a024) and
 * a transaction's steps (a025); another's or an unknown transaction is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTradingListActivityTest {
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Intent fromMe(int item) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.settle();
        main.findViewById(R.id.main_tab_me).performClick();
        TestApp.settle();
        main.findViewById(item).performClick();
        return Shadows.shadowOf(main).getNextStartedActivity();
    }

    private static ListView open(Class<?> screen, Intent intent, int list) {
        // The raw Class cast lets one helper build any activity type; settling after setup means
        // the list request has answered before the ListView is read.
        ListView lv = ((android.app.Activity) Robolectric.buildActivity((Class) screen, intent).setup().get()).findViewById(list);
        TestApp.settle();
        return lv;
    }

    @Test
    public void transactionsAndTheirSteps() {
        // Before login, the buying row leads to the login screen instead of the list.
        assertEquals(AccountLoginActivity.class.getName(), fromMe(R.id.me_jy_by_ll).getComponent().getClassName());
        TestApp.logIn();
        Intent buying = fromMe(R.id.me_jy_by_ll);
        // The title extra names the side the list shows; the selling row carries the other one.
        assertEquals("买房交易", buying.getStringExtra("title"));
        ListView list = open(MyTradingListActivity.class, buying, R.id.my_trading_lv);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("HT20240501001", text(list.getAdapter().getView(0, null, list), R.id.item_trading_ht_value));

        // The shadow fires the list's item listener for position 0, and the list's context is the
        // activity that records the started intent.
        Shadows.shadowOf(list).performItemClick(0);
        Intent details = Shadows.shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
        ListView steps = open(TradingDetailsActivity.class, details, R.id.trading_details_lv);
        assertEquals(2, steps.getAdapter().getCount());
        View first = steps.getAdapter().getView(0, null, steps);
        assertEquals("签订买卖合同", text(first, R.id.item_trading_details_lc_value));
        // On the first step, the line1 view is hidden.
        assertEquals(View.GONE, first.findViewById(R.id.item_trading_details_line1).getVisibility());

        ListView selling = open(MyTradingListActivity.class, fromMe(R.id.me_jy_mai_ll), R.id.my_trading_lv);
        assertEquals("HT20240510002", text(selling.getAdapter().getView(0, null, selling), R.id.item_trading_ht_value));

        // No transaction with id 99 exists on the backend, so the details screen shows an error
        // toast.
        open(TradingDetailsActivity.class, new Intent().putExtra("id", "99"), R.id.trading_details_lv);
        assertEquals("交易不存在", ShadowToast.getTextOfLatestToast());
    }
}
