/*
 * Robolectric test that opens the common-problems list, checks it has three rows and that row
 * index 1 shows the number "2", then clicks that row. The details screen is built from the intent
 * the click started, and its text view must show that problem's answer.
 */
package com.daldavia.secondary.ui.constant;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The common problems (a034) list, and a problem's answer on the details screen. */
@RunWith(RobolectricTestRunner.class)
public class CommonProblemsActivityTest {
    @Test
    public void readAProblem() {
        CommonProblemsActivity screen = Robolectric.buildActivity(CommonProblemsActivity.class).setup().get();
        TestApp.settle();
        ListView list = screen.findViewById(R.id.common_problems_lv);
        assertEquals(3, list.getAdapter().getCount());
        // getView with a null convertView inflates a new row, so the number can be read before the
        // list has laid out any rows.
        TextView number = list.getAdapter().getView(1, null, list).findViewById(R.id.item_common_problems_number);
        assertEquals("2", number.getText().toString());
        Shadows.shadowOf(list).performItemClick(1);
        // Robolectric does not launch the details screen from the click, so it is built here from
        // the intent the list screen started, along with that intent's extras.
        CommonDetailsActivity details = Robolectric.buildActivity(CommonDetailsActivity.class,
                Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("全款交易一般15个工作日内完成过户，贷款交易视银行审批进度而定。",
                ((TextView) details.findViewById(R.id.common_details_tv)).getText().toString());
    }
}
