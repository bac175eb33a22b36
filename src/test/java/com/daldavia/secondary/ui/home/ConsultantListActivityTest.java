/*
 * Drives the transaction-consultant list and the new-house consultant list in Robolectric,
 * following each tap to the intent it starts and checking chat, details and call behaviour. It
 * borrows the screen, intent, text and dialog helpers and the clock setter from ChatActivityTest.
 * The call checks therefore depend on the hour set through that clock, which the after-hook
 * resets. Rows are built straight from the adapter, and each started intent is taken in turn with
 * next(...).
 */
package com.daldavia.secondary.ui.home;

import static com.daldavia.secondary.ui.chat.ChatActivityTest.clockAt;
import static com.daldavia.secondary.ui.chat.ChatActivityTest.confirm;
import static com.daldavia.secondary.ui.chat.ChatActivityTest.hint;
import static com.daldavia.secondary.ui.chat.ChatActivityTest.next;
import static com.daldavia.secondary.ui.chat.ChatActivityTest.open;
import static com.daldavia.secondary.ui.chat.ChatActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.ui.chat.ChatActivity;
import com.daldavia.secondary.ui.chat.ChatActivityTest;
import com.daldavia.secondary.ui.houses.NewHouseConsultantListActivity;
import com.daldavia.secondary.ui.houses.NewHouseMainActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Transaction consultants and new-house consultants: to message, read about, or call in
 * working hours only.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultantListActivityTest {
    @After
    public void restoreClock() {
        // clockAt changes the clock for the whole run, so resetting it after every test keeps an
        // hour set here from reaching later tests.
        new ChatActivityTest().restoreClock();
    }

    private static View row(ListView list, int i) {
        // Builds a new row view for position i with no recycled view, so every call binds fresh
        // data and the click listeners the adapter sets on the row's icons.
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void transactionConsultantsToMessageReadAboutOrCallInWorkingHours() {
        ListView list = open(ConsultantListActivity.class, new Intent()).findViewById(R.id.consultant_lv);
        // Two consultants are served, and the first row's joined texts begin with its name and
        // then its role.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(texts(row(list, 0)).startsWith("张晓|签约顾问|"));
        row(list, 0).findViewById(R.id.consultant_item_im_iv).performClick();
        ChatInfo chat = (ChatInfo) next(ChatActivity.class).getSerializableExtra("chatInfo");
        assertEquals("13600136001|张晓", chat.getId() + "|" + chat.getChatName());

        // Clicking position 1 with id 1 opens the second consultant's details, which are checked
        // on a screen built from the started intent.
        list.performItemClick(null, 1, 1);
        ConsultantDetailsActivity d = open(ConsultantDetailsActivity.class, next(ConsultantDetailsActivity.class));
        String shown = texts(d.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|顾问介绍|") && shown.contains("|李明|") && shown.contains("|青泥洼桥店|"));
        assertEquals(View.GONE, d.findViewById(R.id.consultant_details_star5).getVisibility()); // level 4
        // At noon, inside working hours, the details phone button shows the consultant's number as
        // the hint, and confirming yields a tel: URI for it.
        clockAt(12);
        d.findViewById(R.id.consultant_details_phone).performClick();
        assertEquals("13600136002", hint());
        assertEquals("tel:13600136002", confirm());

        // At 23:00, outside working hours, the list's call icon gives only the working-hours hint,
        // and confirm() gives null instead of a tel: URI.
        clockAt(23);
        row(list, 0).findViewById(R.id.consultant_item_call_iv).performClick();
        assertEquals("请在工作时间内(8:30-21:00)拨打客服电话", hint());
        assertNull(confirm());
    }

    @Test
    public void newHouseConsultantsFromTheNewHousePage() {
        // Reaches the new-house consultants through the ask button on the new-house home and
        // builds that screen from the intent the home started.
        open(NewHouseMainActivity.class, new Intent()).findViewById(R.id.new_house_main_ask).performClick();
        NewHouseConsultantListActivity a = open(NewHouseConsultantListActivity.class, next(NewHouseConsultantListActivity.class));
        ListView list = a.findViewById(R.id.consultant_lv);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(texts(a.getWindow().getDecorView()).startsWith("房产顾问|王芳|新房顾问|"));
        // With the clock at noon, the first row's call icon leads to a tel: URI and its chat icon
        // to a chat whose id is that same number.
        clockAt(12);
        row(list, 0).findViewById(R.id.consultant_item_call_iv).performClick();
        assertEquals("tel:13600136003", confirm());
        row(list, 0).findViewById(R.id.consultant_item_im_iv).performClick();
        assertEquals("13600136003", ((ChatInfo) next(ChatActivity.class).getSerializableExtra("chatInfo")).getId());
    }
}
