/*
 * Covers the second-hand listing management screen using helpers from Sell. mine() logs in, adds a
 * room with the given title through addRoom and opens MySecondaryActivity. Rows are then found by
 * that title in the published or off-shelf list. The first test reprices, pages past the end,
 * moves the listing off and back on the shelf and deletes it, checking the stored room record each
 * time. The second edits the listing through SecondaryInformationActivity and ManuallyOneActivity
 * and feeds the result back to the list.
 */
package com.daldavia.secondary.ui.personal;

import static com.daldavia.secondary.ui.secondary.Sell.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.ui.fragment.secondary.SecondaryReleaseFragment;
import com.daldavia.secondary.ui.secondary.ManuallyOneActivity;
import com.daldavia.secondary.ui.secondary.SecondaryInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

/** Reprice (a number above 0), take off and put back on the shelf, delete, edit my listings. */
@RunWith(RobolectricTestRunner.class)
public class MySecondaryActivityTest {
    private static String label(View row, int id) {
        return text(row.findViewById(id));
    }

    /**
     * Each test passes a title ending in a random UUID, so rows from other tests on the shared
     * backend never match.
     */
    private static MySecondaryActivity mine(String title) throws Exception {
        TestApp.logIn();
        addRoom(title, false);
        return open(MySecondaryActivity.class, null);
    }

    @Test
    public void repriceShelveRelistAndDelete() throws Exception {
        String title = "管理测试 " + UUID.randomUUID();
        MySecondaryActivity mine = mine(title);
        ListView release = mine.findViewById(R.id.release_lv), shelves = mine.findViewById(R.id.shelves_lv);
        assertEquals("120.0万", label(row(release, title), R.id.item_esf_zj));
        // Pulling up past the member's last listing.
        SecondaryReleaseFragment tab = (SecondaryReleaseFragment) mine.getSupportFragmentManager().getFragments().get(0);
        ShadowToast.reset();
        // Calls onLoadMore directly up to five times, stopping at the first toast, because how
        // many pages there are depends on the member's listings.
        for (int i = 0; i < 5 && ShadowToast.getTextOfLatestToast() == null; i++) {
            tab.onLoadMore(mine.findViewById(R.id.release_refresh));
            TestApp.settle();
        }
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());

        row(release, title).findViewById(R.id.item_esf_gj).performClick();
        EditText et = (EditText) find(dialog(), null);
        // Confirming with no text returns the refusal toast and leaves the dialog showing.
        assertEquals("请输入正确的价格", choose("确定"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        et.setText("0");
        assertTrue(choose("确定").contains("请输入正确的价格"));
        // The price dialog is opened again for a valid value.
        row(release, title).findViewById(R.id.item_esf_gj).performClick();
        ((EditText) find(dialog(), null)).setText("150");
        assertEquals("调价成功", choose("确定"));
        assertEquals("150.0万", label(row(release, title), R.id.item_esf_zj));
        // Prices are entered in 万 and stored in yuan, so 150 × 10000 = 1500000.
        assertTrue(stored("rooms", title).contains("\"room_price\":1500000"));

        // pick taps the button, confirms the dialog and returns the resulting toast.
        assertEquals("下架成功", pick(row(release, title).findViewById(R.id.item_esf_xj), "确定"));
        assertNull(row(release, title));
        tap(mine.findViewById(R.id.secondary_title_yxj));
        View off = row(shelves, title);
        // On the off-shelf tab, the buttons that read 下架 and 改价 on the published tab become 重新上架
        // and 彻底删除.
        assertEquals("重新上架", label(off, R.id.item_esf_xj));
        assertEquals("彻底删除", label(off, R.id.item_esf_gj));
        assertEquals("上架成功", pick(off.findViewById(R.id.item_esf_xj), "确定"));
        assertNull(row(shelves, title));
        // Taken off again, since deletion is offered from the off-shelf tab.
        pick(row(release, title).findViewById(R.id.item_esf_xj), "确定");
        row(shelves, title).findViewById(R.id.item_esf_gj).performClick();
        assertEquals("删除后不可恢复！", hint());
        assertEquals("删除成功", choose("确定"));
        assertNull(row(shelves, title));
        // stored returns an empty string when no record carries the title, so the room is gone on
        // the server.
        assertEquals("", stored("rooms", title));
    }

    @Test
    public void editAListing() throws Exception {
        String title = "编辑测试 " + UUID.randomUUID();
        MySecondaryActivity mine = mine(title);
        ListView release = mine.findViewById(R.id.release_lv);
        row(release, title).findViewById(R.id.item_esf_bj).performClick();
        // The edit is started for result, so its intent can be handed back to the list later.
        ShadowActivity.IntentForResult edit = Shadows.shadowOf(mine).getNextStartedActivityForResult();
        ActivityController<SecondaryInformationActivity> ctl = Robolectric.buildActivity(SecondaryInformationActivity.class, edit.intent).setup();
        TestApp.settle();
        SecondaryInformationActivity info = ctl.get();
        assertEquals(title, text(info, R.id.sec_info_title));
        assertEquals("120.0万", text(info, R.id.sec_info_zj));
        assertEquals("张先生", text(info, R.id.sec_info_user_name_et));

        // 修改价格面积 reopens step 1 on the same listing; saving comes back to the summary.
        info.findViewById(R.id.sec_info_gj).performClick();
        ManuallyOneActivity one = open(ManuallyOneActivity.class, next(info));
        // Step one reopened for an existing listing shows 保存 and the price in 万, 120.0.
        assertEquals("保存", text(one, R.id.manually_one_next));
        assertEquals("120.0", text(one, R.id.manually_one_qwsj_et));
        type(one, R.id.manually_one_qwsj_et, "130");
        one.findViewById(R.id.manually_one_next).performClick();
        assertTrue(one.isFinishing());
        // Pausing and resuming makes the summary redraw from the edited draft, now 130.0万.
        ctl.pause().resume();
        assertEquals("130.0万", text(info, R.id.sec_info_zj));

        type(info, R.id.sec_info_user_name_et, "张先生二");
        assertEquals("修改成功", tap(info.findViewById(R.id.sec_info_next)));
        assertTrue(info.isFinishing());
        // The edit screen's own result code is passed back, so the list reacts to whatever code
        // the screen set.
        Shadows.shadowOf(mine).receiveResult(edit.intent, Shadows.shadowOf(info).getResultCode(), null);
        TestApp.settle();
        assertEquals("130.0万", label(row(release, title), R.id.item_esf_zj));
        String stored = stored("rooms", title);
        assertTrue(stored, stored.contains("\"room_contacts\":\"张先生二\"") && stored.contains("\"room_status\":1"));
    }
}
