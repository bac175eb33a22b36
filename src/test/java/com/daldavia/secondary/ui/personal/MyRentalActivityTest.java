package com.daldavia.secondary.ui.personal;

import static com.daldavia.secondary.ui.rental.RentalOneActivityTest.cell;
import static com.daldavia.secondary.ui.rental.RentalOneActivityTest.click;
import static com.daldavia.secondary.ui.rental.RentalOneActivityTest.pick;
import static com.daldavia.secondary.ui.rental.RentalOneActivityTest.text;
import static com.daldavia.secondary.ui.rental.RentalOneActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.bean.req.PushRentalRoomReq;
import com.daldavia.secondary.ui.launcher.LauncherActivity;
import com.daldavia.secondary.ui.rental.RentalDetailsActivity;
import com.daldavia.secondary.ui.rental.RentalInformationActivity;
import com.daldavia.secondary.ui.rental.RentalOneActivity;
import com.daldavia.secondary.utils.PushRentalRoomUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J50: my rentals from Me → 我的租房 (MyRentalActivity, no extras): reprice, edit, off and on the shelf, delete. */
@RunWith(RobolectricTestRunner.class)
public class MyRentalActivityTest {
    private MyRentalActivity mine;

    @Before
    public void start() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        TestApp.settle();
        TestApp.logIn();
    }

    /** A listing of the member's own, sent from the last publish step with the draft the steps before leave. */
    private static void publish(String title) {
        PushRentalRoomUtil.getInstance().clear();
        PushRentalRoomReq draft = PushRentalRoomUtil.getInstance().getReq();
        draft.setVillageId("6");
        draft.setRoom_title(title);
        draft.setRoom_price("3000");
        draft.setRoom_acreage("60");
        RentalInformationActivity five = Robolectric.buildActivity(RentalInformationActivity.class).setup().get();
        type(five, R.id.rental_info_user_name_et, "李女士");
        click(five, R.id.rental_info_next);
        TestApp.settle();
    }

    private void open() {
        mine = Robolectric.buildActivity(MyRentalActivity.class).setup().get();
        TestApp.settle();
    }

    /** The position of the row with this title in the tab's list; -1 when absent. */
    private int position(int list, String title) {
        ListView lv = mine.findViewById(list);
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            if (title.contentEquals(((TextView) cell(lv, i).findViewById(R.id.item_czf_title)).getText())) return i;
        return -1;
    }

    /** That row, bound as the list shows it; null when absent. */
    private View row(int list, String title) {
        int i = position(list, title);
        return i < 0 ? null : cell(mine.findViewById(list), i);
    }

    private String rowText(int list, String title, int id) {
        return ((TextView) row(list, title).findViewById(id)).getText().toString();
    }

    /** Taps a row's button, then 确定 in the dialog it opens (after typing into its field, if any). */
    private String confirm(int list, String title, int button, String input) {
        row(list, title).findViewById(button).performClick();
        TestApp.settle();
        Dialog d = ShadowDialog.getLatestDialog();
        String hint = d.findViewById(R.id.dialog_hint_tv) == null ? null : ((TextView) d.findViewById(R.id.dialog_hint_tv)).getText().toString();
        if (input != null) edit(d.getWindow().getDecorView()).setText(input);
        pick("确定");
        TestApp.settle();
        return hint;
    }

    private static EditText edit(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = edit(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    @Test
    public void repricesEditsTakesOffRelistsAndDeletes() {
        String title = "红旗新城 出租测试 " + System.nanoTime();
        publish(title);
        open();
        assertEquals("待审核", rowText(R.id.release_lv, title, R.id.item_czf_state));
        assertEquals("3000.0元/月", rowText(R.id.release_lv, title, R.id.item_czf_zj));
        assertEquals("下架", rowText(R.id.release_lv, title, R.id.item_czf_xj));

        // 改价 (yuan).
        confirm(R.id.release_lv, title, R.id.item_czf_gj, "3200");
        assertEquals("调价成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3200.0元/月", rowText(R.id.release_lv, title, R.id.item_czf_zj));

        // 编辑: the form loads the listing; the first step's shortcut changes the area; saving returns 10020.
        row(R.id.release_lv, title).findViewById(R.id.item_czf_bj).performClick();
        Intent edit = Shadows.shadowOf(mine).getNextStartedActivity();
        RentalInformationActivity info = Robolectric.buildActivity(RentalInformationActivity.class, edit).setup().get();
        TestApp.settle();
        assertEquals(title, text(info, R.id.rental_info_title));
        assertEquals("李女士", text(info, R.id.rental_info_user_name_et));
        click(info, R.id.rental_info_gj);
        RentalOneActivity one = Robolectric.buildActivity(RentalOneActivity.class, Shadows.shadowOf(info).getNextStartedActivity()).setup().get();
        assertEquals("3200", text(one, R.id.rental_one_qwsj_et));
        type(one, R.id.rental_one_cqmj_et, "75");
        click(one, R.id.rental_one_next);
        assertTrue(one.isFinishing());
        click(info, R.id.rental_info_next);
        TestApp.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10020, Shadows.shadowOf(info).getResultCode());
        Shadows.shadowOf(mine).receiveResult(edit, 10020, null);
        TestApp.settle();
        assertEquals("75㎡", rowText(R.id.release_lv, title, R.id.item_czf_content2));

        // 下架: the listing moves to the off-shelf tab.
        assertEquals("确认要下架该房源么？", confirm(R.id.release_lv, title, R.id.item_czf_xj, null));
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, row(R.id.release_lv, title));
        click(mine, R.id.rental_title_yxj);
        TestApp.settle();
        assertEquals("重新上架", rowText(R.id.shelves_lv, title, R.id.item_czf_xj));
        assertEquals("彻底删除", rowText(R.id.shelves_lv, title, R.id.item_czf_gj));
        assertEquals(View.GONE, row(R.id.shelves_lv, title).findViewById(R.id.item_czf_bj).getVisibility());

        // 重新上架 (after the a068 check) brings it back; taken off again, 彻底删除 removes it.
        assertEquals("确认要上架该房源么？", confirm(R.id.shelves_lv, title, R.id.item_czf_xj, null));
        assertEquals("上架成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, row(R.id.shelves_lv, title));
        assertEquals("3200.0元/月", rowText(R.id.release_lv, title, R.id.item_czf_zj));
        confirm(R.id.release_lv, title, R.id.item_czf_xj, null);
        assertEquals("删除后不可恢复！", confirm(R.id.shelves_lv, title, R.id.item_czf_gj, null));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, row(R.id.shelves_lv, title));
        open();
        assertEquals(null, row(R.id.release_lv, title));
    }

    @Test
    public void repriceNeedsAPriceAndOffShelfRowsOpenTheRental() {
        String title = "红旗新城 改价测试 " + System.nanoTime();
        publish(title);
        open();
        // An empty price stays in the dialog; 0 is refused by the backend.
        assertEquals(null, confirm(R.id.release_lv, title, R.id.item_czf_gj, ""));
        assertEquals("请输入正确的价格", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowToast.reset();
        confirm(R.id.release_lv, title, R.id.item_czf_gj, "0");
        assertEquals("请输入正确的价格", ShadowToast.getTextOfLatestToast());
        assertEquals("3000.0元/月", rowText(R.id.release_lv, title, R.id.item_czf_zj));

        // A row opens the rental's details in both tabs.
        ListView release = mine.findViewById(R.id.release_lv);
        release.performItemClick(row(R.id.release_lv, title), position(R.id.release_lv, title), 0);
        assertDetails();
        confirm(R.id.release_lv, title, R.id.item_czf_xj, null);
        click(mine, R.id.rental_title_yxj);
        TestApp.settle();
        ListView shelves = mine.findViewById(R.id.shelves_lv);
        shelves.performItemClick(row(R.id.shelves_lv, title), position(R.id.shelves_lv, title), 0);
        assertDetails();
    }

    private void assertDetails() {
        Intent details = Shadows.shadowOf(mine).getNextStartedActivity();
        assertEquals(RentalDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(details.getStringExtra("rentalId").matches("\\d+"));
    }
}
