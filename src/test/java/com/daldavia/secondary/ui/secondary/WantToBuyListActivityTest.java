/*
 * Starts the want-to-buy list, release form and details screens directly with Robolectric. Rows
 * are read by rebuilding adapter views, and dialogs are answered through their text and button
 * ids. One test reads a seeded request and its details page and calls the requester. Another
 * publishes, edits and deletes a request, passing result 1102 back to the list by hand each time
 * so it reloads. The third walks the form's validation toasts in the order the form checks them.
 * Each click helper settles the main looper, so backend replies land before the next assertion.
 */
package com.daldavia.secondary.ui.secondary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.ui.login.AccountLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.ApiServer;

/**
 * The want-to-buy list and publishing a want. Nothing in the running program opens the want-to-buy list (only the unused
 * HomeFragment does, without extras), so the tests start there.
 */
@RunWith(RobolectricTestRunner.class)
public class WantToBuyListActivityTest {
    private static <T extends Activity> T start(Class<T> c, Intent intent) {
        T act = Robolectric.buildActivity(c, intent).setup().get();
        TestApp.settle();
        return act;
    }

    /**
     * Accepts an Activity or a View, because fields are read from screens, list rows and dialog
     * decor views alike.
     */
    private static String text(Object parent, int id) {
        View v = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** The list row titled so (its position in its tag), or null. */
    private static View row(Activity list, String title) {
        ListView lv = list.findViewById(R.id.want_list_lv);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // A null convertView builds a fresh view, so each lookup shows the adapter's current
            // data rather than an older row.
            View row = lv.getAdapter().getView(i, null, lv);
            // The position is stored so a caller can pass it to `performItemClick`.
            row.setTag(i);
            if (title.equals(text(row, R.id.item_want_name))) return row;
        }
        return null;
    }

    private static int tags(View row) {
        // Each tag of a row is one child of the flag container, so the child count is the number
        // of tags shown.
        return ((ViewGroup) row.findViewById(R.id.item_want_flag_parent)).getChildCount();
    }

    private static void click(Activity act, int id) {
        act.findViewById(id).performClick();
        TestApp.settle();
    }

    private static void type(Activity act, int id, String value) {
        ((EditText) act.findViewById(id)).setText(value);
    }

    /**
     * Checks the latest dialog's text before pressing its button, then settles so the next dialog
     * or result is in place.
     */
    private static void confirm(String expected, int textId, int buttonId) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(expected, text(d.getWindow().getDecorView(), textId));
        d.findViewById(buttonId).performClick();
        TestApp.settle();
    }

    @Test
    public void browseAndCallRequester() {
        Activity list = start(WantToBuyListActivity.class, new Intent());
        View row = row(list, "求购星海湾三室");
        assertEquals("2024-05-18", text(row, R.id.item_want_time));
        assertEquals("预算300万，南向优先。", text(row, R.id.item_want_content));
        // The seeded request shows two tags.
        assertEquals(2, tags(row));
        ((ListView) list.findViewById(R.id.want_list_lv)).performItemClick(row, (int) row.getTag(), 0);
        // The details screen is built from the Intent the item click queued on the list.
        Activity details = start(WantToBuyDetailsActivity.class, Shadows.shadowOf(list).getNextStartedActivity());
        assertEquals("李先生", text(details, R.id.want_details_user_name));
        // The child at index 1 of the details flex box must read 学区房.
        assertEquals("学区房", ((TextView) ((ViewGroup) details.findViewById(R.id.want_details_content_flex_box)).getChildAt(1)).getText());

        // Logged out, calling asks for a login; logged in, a privacy number is offered and dialled.
        click(details, R.id.want_details_user_phone_btn);
        // Logged out, the call button starts the login screen instead of a dialog.
        assertEquals(AccountLoginActivity.class.getName(), Shadows.shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        TestApp.logIn();
        click(details, R.id.want_details_user_phone_btn);
        // The dialog text is split by line: the first line is the number offered and the third a
        // notice; confirming dials the first line.
        String[] hint = text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_hint_tv).split("\n");
        assertTrue(hint[0].matches("1700000\\d{4}"));
        assertEquals("请说明是在优居上看到的", hint[2]);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_hint_confirm).performClick();
        // The started Intent carries a tel: URI built from exactly that first line.
        assertEquals("tel:" + hint[0], Shadows.shadowOf(details).getNextStartedActivity().getDataString());
    }

    /** Fills the form; the phone's SMS code is sent through the form's own button. */
    private static void fill(Activity rel, String title) {
        type(rel, R.id.want_title_et, title);
        type(rel, R.id.want_content_et, "预算150万");
        type(rel, R.id.want_name_et, "王女士");
        type(rel, R.id.want_phone_et, "13712345601");
        // Sending stores a code for the phone in the backend, where `lastSmsCode` reads it back.
        click(rel, R.id.want_send_code);
        // A code is spent once it is checked, so each call to `fill` sends a fresh one.
        type(rel, R.id.want_code_et, ApiServer.lastSmsCode("13712345601"));
        click(rel, R.id.want_release_btn);
        confirm("发布成功", R.id.dialog_result_tv, R.id.dialog_result_btn);
        // On success the form sets result 1102, the same code the list used to start it.
        assertEquals(1102, Shadows.shadowOf(rel).getResultCode());
    }

    @Test
    public void publishEditAndDelete() {
        TestApp.logIn();
        Activity list = start(WantToBuyListActivity.class, new Intent());
        list.findViewById(R.id.want_list_release_btn).performClick();
        ShadowActivity.IntentForResult req = Shadows.shadowOf(list).getNextStartedActivityForResult();
        // Logged in, the release button starts the form for result with request code 1102.
        assertEquals(1102, req.requestCode);
        Activity rel = start(ReleaseWantActivity.class, req.intent);
        assertEquals("发布求购", text(rel, R.id.release_want_title_name));
        ViewGroup chips = rel.findViewById(R.id.want_tag_flexbox);
        // Four chips are ticked, the most the form allows.
        for (int i : new int[]{0, 1, 2, 4}) chips.getChildAt(i).performClick();
        fill(rel, "求购软件园两室");
        // The list reloads: the new request shows three of its four tags.
        Shadows.shadowOf(list).receiveResult(req.intent, 1102, null);
        TestApp.settle();
        assertEquals(3, tags(row(list, "求购软件园两室")));

        // Opened again, the form edits the member's request, its tags ticked.
        rel = start(ReleaseWantActivity.class, req.intent);
        // The same Intent now opens in edit mode, because the member already has a request.
        assertEquals("修改求购", text(rel, R.id.release_want_title_name));
        assertEquals("立即修改", text(rel, R.id.want_release_btn));
        assertEquals("王女士", text(rel, R.id.want_name_et));
        ((ViewGroup) rel.findViewById(R.id.want_tag_flexbox)).getChildAt(3).performClick();
        // With four tags already ticked, a fifth is refused with a toast, and the selection stays
        // at four.
        assertEquals("最多可以选择4个标签", ShadowToast.getTextOfLatestToast());
        fill(rel, "求购软件园三室");
        Shadows.shadowOf(list).receiveResult(req.intent, 1102, null);
        TestApp.settle();
        // Editing replaced the title instead of adding a second request.
        assertTrue(row(list, "求购软件园两室") == null && row(list, "求购软件园三室") != null);

        rel = start(ReleaseWantActivity.class, req.intent);
        click(rel, R.id.release_want_title_delete);
        // Deleting asks first, then shows a result dialog; both are answered in turn.
        confirm("您确认要删除求购信息么？", R.id.dialog_hint_tv, R.id.dialog_hint_confirm);
        confirm("删除成功", R.id.dialog_result_tv, R.id.dialog_result_btn);
        // Deletion also sets result 1102, so the list reloads the same way as after publishing.
        assertEquals(1102, Shadows.shadowOf(rel).getResultCode());
        Shadows.shadowOf(list).receiveResult(req.intent, 1102, null);
        TestApp.settle();
        assertNull(row(list, "求购软件园三室"));
    }

    /** The form's checks in the order it makes them, the code sender's, a wrong code; a logged-out publish asks for a login. */
    @Test
    public void releaseRules() {
        Activity list = start(WantToBuyListActivity.class, new Intent());
        list.findViewById(R.id.want_list_release_btn).performClick();
        // Logged out, the release button opens the login screen rather than the form.
        assertEquals(AccountLoginActivity.class.getName(), Shadows.shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        TestApp.logIn();
        Activity rel = start(ReleaseWantActivity.class, new Intent());
        // Each step gives a field id (0 for none, the flex box for ticking its first chip), a
        // value and the toast expected next. Each step fixes the previous failure and taps
        // release, so the toasts follow the form's check order. For example, the 7-digit 1371234
        // fails the phone format, the 11-digit number then asks for a code, and the 5-digit 12345
        // asks for six digits.
        Object[][] steps = {{0, "", "请填写标题"}, {R.id.want_title_et, "t", "请填写详细需求"}, {R.id.want_content_et, "d", "请选择标签"},
                {R.id.want_tag_flexbox, "", "请填写联系人"}, {R.id.want_name_et, "n", "请填写联系电话"},
                {R.id.want_phone_et, "1371234", "请输入正确手机号"}, {R.id.want_phone_et, "13712345602", "请填验证码"},
                {R.id.want_code_et, "12345", "请填6位验证码"}};
        for (Object[] s : steps) {
            // The tag step ticks the first chip instead of typing into a field.
            if ((int) s[0] == R.id.want_tag_flexbox) ((ViewGroup) rel.findViewById(R.id.want_tag_flexbox)).getChildAt(0).performClick();
            else if ((int) s[0] != 0) type(rel, (int) s[0], (String) s[1]);
            click(rel, R.id.want_release_btn);
            assertEquals(s[2], ShadowToast.getTextOfLatestToast());
        }
        // The send-code button checks the phone on its own: first for emptiness, then for its
        // format.
        type(rel, R.id.want_phone_et, "");
        click(rel, R.id.want_send_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(rel, R.id.want_phone_et, "1371234");
        click(rel, R.id.want_send_code);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

        // A code never sent fails; the form stays open.
        type(rel, R.id.want_phone_et, "13712345603");
        type(rel, R.id.want_code_et, "000000");
        click(rel, R.id.want_release_btn);
        // The code 000000 was never sent to this phone, so the backend rejects it and the form
        // shows a failure dialog.
        confirm("发布失败", R.id.dialog_result_tv, R.id.dialog_result_btn);
        // After a failed publish the form stays open, so the member can correct the code.
        assertFalse(rel.isFinishing());
    }
}
