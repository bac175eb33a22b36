/*
 * Exercises the Me-section screens against the in-process ApiServer backend: the push message
 * inbox, push switches, version check with APK download, cache clearing and the complaint form.
 * Each test drives real activities, lets TestApp.settle() finish the tracked network calls, then
 * checks the UI and the server's stored records through record(). The download and the cache wipe
 * run outside the tracked requests. For those, until() polls while also draining the main looper,
 * so posted UI updates land.
 */
package com.daldavia.secondary.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.widget.SwitchView;
import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.widget.dialog.UpdateDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import backend.ApiServer;

/**
 * The inbox, push settings, update, clear cache and complaints.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesAndSettingsTest {

    /**
     * Parses the collection's JSON array afresh on each call and returns the first object whose
     * key holds the value as a string, or null. Rows lacking the key are skipped, so a missing
     * field cannot throw. Tests rely on the null to prove a server-side deletion.
     */
    private static JsonObject record(String coll, String key, String value) {
        for (JsonElement e : JsonParser.parseString(ApiServer.records(coll)).getAsJsonArray())
            if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        return null;
    }

    /**
     * A fresh, fully created settings screen; it reads cache size, version and flags on creation,
     * so tests build a new one to see later changes.
     */
    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits (bounded) for work the app does off the tracked requests. */
    private static void until(java.util.function.BooleanSupplier done) {
        // Runs up to 300 rounds of settling requests and running queued main-looper tasks, and
        // stops as soon as the condition holds. After the limit it returns silently, so the
        // caller's own assertion reports the timeout.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            TestApp.settle();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void inboxMarksReadAndDeletesSelectedMessages() {
        TestApp.logIn();
        PushMessageActivity a = Robolectric.buildActivity(PushMessageActivity.class).setup().get();
        TestApp.settle();
        ListView lv = a.findViewById(R.id.push_message_lv);
        // At least two messages are needed, so that deleting one still leaves rows to count
        // against.
        int n = lv.getAdapter().getCount();
        assertTrue(n >= 2);
        // getView with a null convertView binds a fresh row, so the title read is exactly what the
        // adapter shows for position 0.
        String first = ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.item_push_message_title)).getText().toString();
        a.findViewById(R.id.base_title_right_tv).performClick();
        assertEquals("取消编辑", text(a, R.id.base_title_right_tv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.push_message_bottom_ll).getVisibility());
        // Nothing selected: nothing is sent.
        a.findViewById(R.id.push_message_delete).performClick();
        TestApp.settle();
        assertEquals(n, lv.getAdapter().getCount());

        // Selection is made through the row's own view, and the adapter keeps it, so the following
        // flag and delete actions act on this message.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.item_push_message_selected).performClick();
        a.findViewById(R.id.push_message_set_flag).performClick();
        TestApp.settle();
        // The message is looked up on the server by its title, and its msg_read field must now be
        // "1".
        assertEquals("1", record("messages", "msg_title", first).get("msg_read").getAsString());
        // Once read, the row's state marker is hidden.
        assertEquals(View.GONE, lv.getAdapter().getView(0, null, lv).findViewById(R.id.item_push_message_state).getVisibility());

        a.findViewById(R.id.push_message_delete).performClick();
        TestApp.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(n - 1, lv.getAdapter().getCount());
        // A null from record() means the server removed the message, not just the list row.
        assertEquals(null, record("messages", "msg_title", first));
    }

    @Test
    public void pushSwitchesAreSentAndTheMasterFollowsThem() {
        TestApp.logIn();
        SettingActivity s = settings();
        s.findViewById(R.id.setting_ts_ll).performClick();
        Intent next = Shadows.shadowOf(s).getNextStartedActivity();
        PushSettingActivity a = Robolectric.buildActivity(PushSettingActivity.class, next).setup().get();
        // One tap sends the settings to the server: the member record then holds member_push_price
        // "2" and member_push_deal "1".
        a.findViewById(R.id.push_setting_tj).performClick();
        TestApp.settle();
        JsonObject me = record("users", "id", "1");
        assertEquals("2", me.get("member_push_price").getAsString());
        assertEquals("1", me.get("member_push_deal").getAsString());
        // With the default set to true, this passes only if the app wrote false for the price
        // push.
        assertFalse(SharedPreferencesUtil.getPrefBoolean("com.daldavia.secondary.constant.PUSH_PRICE_B", true));

        // The master off turns all three off and disables them; on re-enables them.
        SwitchView cj = a.findViewById(R.id.push_setting_cj);
        // The master switch sends deal and grounding as "2" and disables the child switch.
        a.findViewById(R.id.push_setting_z).performClick();
        TestApp.settle();
        me = record("users", "id", "1");
        assertEquals("2", me.get("member_push_deal").getAsString());
        assertEquals("2", me.get("member_push_grounding").getAsString());
        assertFalse(cj.isEnabled());
        assertFalse(SharedPreferencesUtil.getPrefBoolean("com.daldavia.secondary.constant.PUSH_DEAL_B", true)); // kept as sent
        // Turning the master back on re-enables the child without waiting for any request.
        a.findViewById(R.id.push_setting_z).performClick();
        assertTrue(cj.isEnabled());
    }

    @Test
    public void newerVersionOffersTheDownloadElseLatest() throws Exception {
        SettingActivity s = settings();
        // The label is built from the installed versionName.
        assertEquals("Version 1.0", text(s, R.id.setting_version_name_tv));
        // The server advertises a higher version code than the installed one, so the update dialog
        // opens with the server's release notes.
        s.findViewById(R.id.setting_gx_ll).performClick();
        TestApp.settle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof UpdateDialog && d.isShowing());
        assertTrue(((TextView) d.findViewById(R.id.dialog_update_content_tv)).getText().toString().contains("新增地图找房"));
        // The saved flag is what later shows the red dot on the settings row.
        assertTrue(SharedPreferencesUtil.getPrefBoolean("com.daldavia.secondary.constant.HAVE_NEW_VERSION_B", false));
        d.findViewById(R.id.dialog_update_update).performClick();
        File apk = new File(MyTools.getDiskCacheDir(s) + "/AppUpdate/dingdong_2.apk");
        // The download runs outside the tracked requests, so the test polls until the file has
        // bytes.
        until(() -> apk.length() > 0);
        // The file holds exactly the bytes the backend serves for the package.
        assertEquals("house app 2.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        // The red dot shows on the next visit.
        assertEquals(View.VISIBLE, settings().findViewById(R.id.setting_gx_new_version).getVisibility());

        // Same version code as the server's: no dialog.
        Shadows.shadowOf(s.getPackageManager()).getInternalMutablePackageInfo(s.getPackageName()).versionCode = 2;
        SettingActivity again = settings();
        again.findViewById(R.id.setting_gx_ll).performClick();
        TestApp.settle();
        assertEquals("当前已是最新版本！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearCacheShowsTheSizeThenEmptiesTheFolder() throws Exception {
        // 1536 bytes are written into the disk cache directory before the screen opens, so the
        // size computed on creation includes them.
        File f = new File(MyTools.getDiskCacheDir(RuntimeEnvironment.getApplication()), "img.bin");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[1536]);
        }
        SettingActivity s = settings();
        // 1536 / 1024 = 1.5, shown with two decimals in KB.
        assertEquals("1.50KB", text(s, R.id.setting_hc_tv));
        s.findViewById(R.id.setting_hc_ll).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("是否清除缓存？", ((TextView) d.findViewById(R.id.dialog_hint_tv)).getText().toString());
        d.findViewById(R.id.dialog_hint_confirm).performClick();
        // The wipe runs after the confirm tap outside the tracked requests; an empty cache is
        // shown as 0.0MB.
        until(() -> text(s, R.id.setting_hc_tv).equals("0.0MB"));
        assertEquals("0.0MB", text(s, R.id.setting_hc_tv));
        // The file itself is gone, not only the label.
        assertFalse(f.exists());
    }

    @Test
    public void complaintNeedsTextPhoneAndCode() {
        TestApp.logIn();
        ComplaintsAndAdviceActivity a = Robolectric.buildActivity(ComplaintsAndAdviceActivity.class).setup().get();
        EditText content = a.findViewById(R.id.complaints_et), phone = a.findViewById(R.id.complaints_phone_et),
                code = a.findViewById(R.id.complaints_code_et);
        View send = a.findViewById(R.id.complaints_comment);
        send.performClick();
        // With everything empty, the content check fires first.
        assertEquals("请填写您的宝贵意见或建议后提交", ShadowToast.getTextOfLatestToast());
        content.setText("小区信息有误");
        // A four-digit number fails the phone check before the code check is reached.
        phone.setText("1380");
        send.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.complaints_send_code).performClick();
        // Sending a code applies the same phone check.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13700137000");
        a.findViewById(R.id.complaints_send_code).performClick();
        TestApp.settle();
        // The backend records the code it sends, and lastSmsCode reads it back.
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        send.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Picks a code certain to differ from the real one: 000000, or 111111 when the real code
        // happens to be 000000.
        code.setText("000000".equals(ApiServer.lastSmsCode("13700137000")) ? "111111" : "000000");
        send.performClick();
        TestApp.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code keeps the form open for another try.
        assertFalse(a.isFinishing());
        code.setText(ApiServer.lastSmsCode("13700137000"));
        send.performClick();
        TestApp.settle();
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Success finishes the screen and stores the complaint text on the server.
        assertTrue(a.isFinishing());
        assertTrue(ApiServer.records("complaints").contains("小区信息有误"));
    }
}
