/*
 * Follows one rental listing through MyRentalActivity's published and off-shelf tabs. The listing
 * is published through the final rental step with a prefilled draft. It is then repriced, edited
 * through RentalInformationActivity and RentalOneActivity, taken off, relisted, taken off again
 * and deleted. Helpers find the listing by its unique title in whichever list is asked, so each
 * check sees the row as currently bound. confirm() opens a row action's dialog, optionally types
 * into it and taps 确定. Steps run in order, each moving the same listing between the two lists.
 */
package com.daldavia.secondary.ui.personal;

import static com.daldavia.secondary.ui.rental.RentalOneActivityTest.cell;
import static com.daldavia.secondary.ui.rental.RentalOneActivityTest.click;
import static com.daldavia.secondary.ui.rental.RentalOneActivityTest.find;
import static com.daldavia.secondary.ui.rental.RentalOneActivityTest.pick;
import static com.daldavia.secondary.ui.rental.RentalOneActivityTest.text;
import static com.daldavia.secondary.ui.rental.RentalOneActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My rentals from Me → 我的租房 (MyRentalActivity, no extras): reprice, edit, off and on the shelf, delete. */
@RunWith(RobolectricTestRunner.class)
public class MyRentalActivityTest {
    /**
     * Set once the list screen is built; the row helpers read it, so they only work after that.
     */
    private MyRentalActivity mine;
    /**
     * nanoTime makes the title unique per run, so rows other tests leave on the shared backend
     * cannot match.
     */
    private final String title = "红旗新城 出租测试 " + System.nanoTime();

    /** The position of the row with the title in the tab's list; -1 when absent. */
    private int at(int list) {
        // Scans every adapter position, binding each row through cell so the title view reflects
        // that item; contentEquals compares the CharSequence without a toString.
        ListView lv = mine.findViewById(list);
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            if (title.contentEquals(((TextView) cell(lv, i).findViewById(R.id.item_czf_title)).getText())) return i;
        return -1;
    }

    /** That row, bound as the list shows it; null when absent. */
    private View row(int list) {
        // Returns null when absent, which lets the test assert that the listing left a tab.
        return at(list) < 0 ? null : cell(mine.findViewById(list), at(list));
    }

    private String rowText(int list, int id) {
        return ((TextView) row(list).findViewById(id)).getText().toString();
    }

    /** Taps the row's button, types into the dialog it opens (if input is given), confirms; returns the dialog's prompt. */
    private String confirm(int list, int button, String input) {
        // The row must exist here, or this throws.
        row(list).findViewById(button).performClick();
        TestApp.settle();
        Dialog d = ShadowDialog.getLatestDialog();
        // Types into the first EditText found anywhere in the dialog's view tree.
        if (input != null) ((EditText) find(d.getWindow().getDecorView(), v -> v instanceof EditText)).setText(input);
        // The prompt view is captured before confirming, and the reference stays readable after
        // the dialog closes; dialogs without a hint view yield null.
        TextView prompt = d.findViewById(R.id.dialog_hint_tv);
        pick("确定");
        TestApp.settle();
        return prompt == null ? null : prompt.getText().toString();
    }

    private void opens(int list) {
        ((ListView) mine.findViewById(list)).performItemClick(null, at(list), 0);
        Intent details = Shadows.shadowOf(mine).getNextStartedActivity();
        assertEquals(RentalDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen receives the listing id as a string of digits.
        assertTrue(details.getStringExtra("rentalId").matches("\\d+"));
    }

    @Test
    public void repricesEditsTakesOffRelistsAndDeletes() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        TestApp.settle();
        TestApp.logIn();
        // A listing of the member's own, sent from the last publish step with the draft the steps before leave.
        PushRentalRoomUtil.getInstance().clear();
        PushRentalRoomReq draft = PushRentalRoomUtil.getInstance().getReq();
        // Only the fields the earlier steps would have filled are set; the contact name is typed
        // on the final screen.
        draft.setVillageId("6");
        draft.setRoom_title(title);
        draft.setRoom_price("3000");
        draft.setRoom_acreage("60");
        RentalInformationActivity five = Robolectric.buildActivity(RentalInformationActivity.class).setup().get();
        type(five, R.id.rental_info_user_name_et, "李女士");
        click(five, R.id.rental_info_next);
        TestApp.settle();

        mine = Robolectric.buildActivity(MyRentalActivity.class).setup().get();
        TestApp.settle();
        // A new listing appears on the published tab awaiting review, with a 下架 action.
        assertEquals("待审核", rowText(R.id.release_lv, R.id.item_czf_state));
        assertEquals("下架", rowText(R.id.release_lv, R.id.item_czf_xj));
        opens(R.id.release_lv);

        // 改价 (yuan): an empty price stays in the dialog, 0 is refused, 3200 is taken.
        confirm(R.id.release_lv, R.id.item_czf_gj, "");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请输入正确的价格", ShadowToast.getTextOfLatestToast());
        // Reset so the next check cannot pass on the previous toast.
        ShadowToast.reset();
        confirm(R.id.release_lv, R.id.item_czf_gj, "0");
        assertEquals("请输入正确的价格", ShadowToast.getTextOfLatestToast());
        // Zero was refused, so the rent still shows the original "3000" as 3000.0元/月, printed with
        // one decimal.
        assertEquals("3000.0元/月", rowText(R.id.release_lv, R.id.item_czf_zj));
        confirm(R.id.release_lv, R.id.item_czf_gj, "3200");
        assertEquals("调价成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3200.0元/月", rowText(R.id.release_lv, R.id.item_czf_zj));

        // 编辑: the form loads the listing; the first step's shortcut changes the area; saving returns 10020.
        row(R.id.release_lv).findViewById(R.id.item_czf_bj).performClick();
        Intent edit = Shadows.shadowOf(mine).getNextStartedActivity();
        RentalInformationActivity info = Robolectric.buildActivity(RentalInformationActivity.class, edit).setup().get();
        TestApp.settle();
        assertEquals(title, text(info, R.id.rental_info_title));
        assertEquals("李女士", text(info, R.id.rental_info_user_name_et));
        // This shortcut opens step one prefilled with the current price of 3200.
        click(info, R.id.rental_info_gj);
        RentalOneActivity one = Robolectric.buildActivity(RentalOneActivity.class, Shadows.shadowOf(info).getNextStartedActivity()).setup().get();
        assertEquals("3200", text(one, R.id.rental_one_qwsj_et));
        click(one, R.id.rental_one_select_xiaoqu); // the listing's city scopes the estate search
        assertEquals("10", Shadows.shadowOf(one).getNextStartedActivity().getStringExtra("cityId"));
        type(one, R.id.rental_one_cqmj_et, "75");
        // Saving from step one closes it and returns to the summary.
        click(one, R.id.rental_one_next);
        assertTrue(one.isFinishing());
        click(info, R.id.rental_info_next);
        TestApp.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10020, Shadows.shadowOf(info).getResultCode());
        // Feeding the result code back to the list makes it reload, and the new 75 area appears as
        // 75㎡.
        Shadows.shadowOf(mine).receiveResult(edit, 10020, null);
        TestApp.settle();
        assertEquals("75㎡", rowText(R.id.release_lv, R.id.item_czf_content2));

        // 下架 moves it to the off-shelf tab, whose rows also open the rental.
        assertEquals("确认要下架该房源么？", confirm(R.id.release_lv, R.id.item_czf_xj, null));
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        // After 下架 the row is no longer on the published tab.
        assertEquals(null, row(R.id.release_lv));
        click(mine, R.id.rental_title_yxj);
        TestApp.settle();
        // On the off-shelf tab, the price button reads 彻底删除 and the edit button is hidden.
        assertEquals("彻底删除", rowText(R.id.shelves_lv, R.id.item_czf_gj));
        assertEquals(View.GONE, row(R.id.shelves_lv).findViewById(R.id.item_czf_bj).getVisibility());
        opens(R.id.shelves_lv);

        // 重新上架 (after the a068 check) brings it back; taken off again, 彻底删除 removes it.
        assertEquals("确认要上架该房源么？", confirm(R.id.shelves_lv, R.id.item_czf_xj, null));
        assertEquals("上架成功", ShadowToast.getTextOfLatestToast());
        // Relisting moves the row back to the published tab, still at 3200.
        assertEquals(null, row(R.id.shelves_lv));
        assertEquals("3200.0元/月", rowText(R.id.release_lv, R.id.item_czf_zj));
        // Taken off again, because deletion is the off-shelf tab's button.
        confirm(R.id.release_lv, R.id.item_czf_xj, null);
        assertEquals("删除后不可恢复！", confirm(R.id.shelves_lv, R.id.item_czf_gj, null));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, row(R.id.shelves_lv));
        // A fresh screen reloads from the server, so this proves the deletion persisted.
        mine = Robolectric.buildActivity(MyRentalActivity.class).setup().get();
        TestApp.settle();
        assertEquals(null, row(R.id.release_lv));
    }
}
