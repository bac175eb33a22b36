/*
 * Opens listing details, chats and profiles directly with Robolectric and follows each tap through
 * the intents the application records, reading dialogs, toasts and popups from Robolectric's
 * shadows. Requests and incoming messages are waited on with TestApp.settle(); messages from the
 * other side are injected with TIMManager.deliver, and conversations are read back from
 * TIMManager. Rules that depend on the hour are checked by moving the default time zone with
 * clockAt, which restoreClock puts back after every test. Where a login is needed, tests log in as
 * the seeded member with TestApp.logIn; some first tap without a login to see the login screen
 * started.
 */
package com.daldavia.secondary.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.ui.constant.ChatReportActivity;
import com.daldavia.secondary.ui.login.AccountLoginActivity;
import com.daldavia.secondary.ui.secondary.SecondaryDetailsActivity;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Calls and chat from a listing: the privacy call, chat about the listing, and from the chat
 * the contact's profile (pin, remark), the report and customer service.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private static final String AGENT = "13600136002"; // 李明, agent of listing 6
    /**
     * Captured when the class loads, before any test moves the zone, so restoreClock can put the
     * real zone back.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    @After
    public void restoreClock() {
        TimeZone.setDefault(ZONE);
    }

    /** Sets the local clock DateTools reads to hour:30 through the default time zone (restoreClock undoes it). */
    public static void clockAt(int hour) {
        // Minutes since midnight UTC, in the range 0 to 1439.
        int utc = (int) (System.currentTimeMillis() / 60000 % 1440);
        // The offset in minutes is the target minute (hour*60+30) minus the UTC minute, wrapped
        // into -720..719 so it stays within twelve hours. At 10:00 UTC (600) with hour 12:
        // 750-600+720 = 870, mod 1440 = 870, minus 720 = 150, so the zone is UTC+2:30 and local
        // time is 12:30. At 01:00 UTC (60) with hour 23: 1410-60+720 = 2070, which gives 630 and
        // then -90, so local time is 23:30 of the day before.
        TimeZone.setDefault(new SimpleTimeZone((Math.floorMod(hour * 60 + 30 - utc + 720, 1440) - 720) * 60000, "test"));
    }

    /** The visible texts under v, each followed by "|". */
    public static String texts(View v) {
        // A view that is invisible or gone drops its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return "";
        // A TextView, including a button or an edit field, ends the walk; the "|" after each text
        // lets a check like "|李明|" match a whole label and not part of one.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        // The walk is depth-first in child order, so the string follows the layout; a chat panel
        // whose visible back button reads "返回" and whose title reads "王总" begins "返回|王总|".
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The first view under v of this class, or showing this text. */
    static View find(View v, Object key) {
        // A Class key matches any view of that type; any other key matches a TextView whose text
        // equals it exactly. Visibility is not checked, and the first match in depth-first order
        // wins.
        if (key instanceof Class ? ((Class<?>) key).isInstance(v) : v instanceof TextView && key.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View t = find(((ViewGroup) v).getChildAt(i), key);
            if (t != null) return t;
        }
        return null;
    }

    public static Intent next(Class<?> type) {
        // Takes, and removes, the next intent from the application's record of started activities,
        // so each started screen is checked once.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    public static String hint() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_hint_tv)).getText().toString();
    }

    /** Confirms the latest dialog; returns the number dialled, or null. */
    public static String confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_hint_confirm).performClick();
        Intent dial = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only a dial intent may come from the confirm button; null means the click started
        // nothing, as when the customer-service dialog only informs.
        if (dial != null) assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial == null ? null : dial.getDataString();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        TestApp.settle();
        return a;
    }

    private static ChatActivity chatWith(String peer) {
        // The chat is started from the application context, which Robolectric records; next()
        // takes that intent and open() builds the chat from it.
        ChatActivity.startC2CChat(RuntimeEnvironment.getApplication(), peer, "");
        return open(ChatActivity.class, next(ChatActivity.class));
    }

    /** Picks an item of the chat's "更多" menu. */
    private static void menu(ChatActivity chat, int item) {
        ((ChatLayout) chat.findViewById(R.id.chat_panel)).getTitleBar().getRightTitle().performClick();
        // The 更多 button shows a popup window, and the item is looked up in the application's
        // latest popup.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        TestApp.settle();
    }

    /** Opens a listing and taps one of its buttons. */
    private static void listing(String roomId, int button) {
        open(SecondaryDetailsActivity.class, new Intent().putExtra("roomId", roomId)).findViewById(button).performClick();
        TestApp.settle();
    }

    private static int cards(TIMConversation c) {
        int n = 0;
        // Counts custom messages; in these tests those are the listing cards, so typed text does
        // not change the count.
        for (TIMMessage m : c.getMessages()) n += m.isCustom() ? 1 : 0;
        return n;
    }

    @Test
    public void listingCallGoesThroughAVirtualNumberWithinTheRules() {
        // Tapped without a login, the call button starts the login screen instead of calling.
        listing("1", R.id.secondary_call_phone);
        next(AccountLoginActivity.class);
        TestApp.logIn();
        clockAt(12);
        listing("1", R.id.secondary_call_phone);
        String hint = hint();
        // The hint is the 11-digit number starting 1700000, followed by the usage note; confirm()
        // must dial exactly those first 11 characters.
        assertTrue(hint, hint.matches("1700000\\d{4}\n隐私号码拨打，5分钟内有效 \n请说明是在安居上看到的"));
        assertEquals("tel:" + hint.substring(0, 11), confirm());

        clockAt(23);
        listing("1", R.id.secondary_call_phone);
        // At 23:30 the privacy call for listing 1 is refused with the hours notice.
        assertEquals("请在7:00-22:00内拨打隐私电话", hint());
        listing("6", R.id.secondary_call_phone); // an entrusted listing's agent: at any hour
        assertTrue(hint().startsWith("1700000"));
        SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.CITY_NAME", "沈阳市"); // outside 大连: direct
        listing("1", R.id.secondary_call_phone);
        // Outside 大连 the number is dialled at once, without a dialog, so the dial intent is read
        // directly.
        assertEquals("tel:13700137001", Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void chatAboutAListingSendsItsCardOnceAndMessagesBothWays() {
        TestApp.logIn();
        listing("6", R.id.secondary_lft);
        Intent start = next(ChatActivity.class);
        ChatActivity chat = open(ChatActivity.class, start);
        View panel = chat.findViewById(R.id.chat_panel);
        String shown = texts(panel);
        // The panel's texts show the agent's name, the listing's title and its 委托 tag, each as a
        // whole label.
        assertTrue(shown, shown.contains("|李明|") && shown.contains("|西安路时代广场 四室 大平层|") && shown.contains("|委托|"));

        ((EditText) find(panel, EditText.class)).setText("还在卖吗？");
        // The send button is found by its label.
        find(panel, "发送").performClick();
        TestApp.settle();
        TIMConversation c = TIMManager.getInstance().getConversation(TIMConversationType.C2C, AGENT);
        assertEquals("还在卖吗？", c.getLastMsg().getData());
        // deliver injects a message from the agent to the member; settle() lets the chat show it.
        TIMManager.getInstance().deliver(AGENT, TestApp.PHONE, new TIMMessage(false, "在的，欢迎看房"));
        TestApp.settle();
        assertTrue(texts(panel).contains("在的，欢迎看房"));

        int cards = cards(c); // the same listing's chat opened again sends no second card
        // The chat is reopened from the same intent; the card count read before must not change.
        open(ChatActivity.class, start);
        assertEquals(cards, cards(c));

        // The card opens the listing; so does 查看详情, from the pair a123 recorded.
        ((View) panel.findViewById(R.id.item_im_house_parent).getParent()).performClick();
        // Clicking the card's container opens listing 6.
        assertEquals("6", next(SecondaryDetailsActivity.class).getStringExtra("roomId"));
        menu(chat, R.id.item_to_details);
        next(SecondaryDetailsActivity.class);
    }

    @Test
    public void chatNeedsALoginAndAPartnerOtherThanOneself() {
        // Without a login, the chat button leads to the login screen.
        listing("6", R.id.secondary_lft);
        next(AccountLoginActivity.class);
        TestApp.logIn();
        listing("10", R.id.secondary_lft); // the member's own listing
        assertEquals("该房源是您自己的!", ShadowToast.getTextOfLatestToast());
        listing("4", R.id.secondary_lft); // no owner account, no agent
        assertEquals("对方不在线，请拨打隐私电话", ShadowToast.getTextOfLatestToast());
        // Neither refused tap started a screen: the login intent was already taken by next(), so
        // nothing is left.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void menuCallsThePartnerPrivatelyAndCustomerServiceInWorkingHours() {
        TestApp.logIn();
        ChatActivity chat = chatWith(AGENT);
        menu(chat, R.id.item_call_phone);
        String hint = hint();
        // Only the number prefix and the ending of the note are checked; this note ends
        // differently from the listing call's hint.
        assertTrue(hint, hint.startsWith("1700000") && hint.endsWith("请说明是在青禾上看到的"));
        assertEquals("tel:" + hint.substring(0, 11), confirm());

        // At 12:30 customer service is within working hours, so the dialog shows the number and a
        // dial button.
        clockAt(12);
        menu(chat, R.id.item_call_server);
        assertEquals("400-000-0000", hint());
        assertEquals("拨打", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_hint_confirm)).getText().toString());
        assertEquals("tel:400-000-0000", confirm());

        // At 23:30 the dialog only informs: cancel is gone, confirming dials nothing and closes
        // the dialog.
        clockAt(23);
        menu(chat, R.id.item_call_server);
        assertEquals("请在工作时间内(8:30-21:00)拨打客服电话", hint());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.dialog_hint_cancel).getVisibility());
        assertNull(confirm());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the profile's remark row and saves the remark on the screen it opens. */
    private static SetNoteActivity remark(FriendProfileActivity p, String remark, Intent[] request) {
        p.findViewById(R.id.friend_profile_name_parent).performClick();
        // The remark screen's intent goes out through request[0] because the method already
        // returns the remark screen; the caller needs it to hand the result back with
        // receiveResult.
        request[0] = Shadows.shadowOf(p).getNextStartedActivity();
        // Built without open(), so there is no settle before typing; the save button's request is
        // settled afterwards.
        SetNoteActivity n = Robolectric.buildActivity(SetNoteActivity.class, request[0]).setup().get();
        ((EditText) n.findViewById(R.id.set_note_et)).setText(remark);
        n.findViewById(R.id.sec_note_btn).performClick();
        TestApp.settle();
        return n;
    }

    @Test
    public void contactProfilePinsAndRemarksTheContact() {
        String peer = "13622220001";
        TestApp.logIn();
        ChatActivity chat = chatWith(peer);
        // An incoming message is needed so that the peer's avatar, labelled peer + ": ", is on
        // screen to tap.
        TIMManager.getInstance().deliver(peer, TestApp.PHONE, new TIMMessage(false, "你好"));
        TestApp.settle();
        find(chat.findViewById(R.id.chat_panel), peer + ": ").performClick(); // the sender's avatar
        Intent profile = next(FriendProfileActivity.class);
        FriendProfileActivity p = open(FriendProfileActivity.class, profile);
        assertEquals(peer, ((TextView) p.findViewById(R.id.friend_profile_name1)).getText().toString());
        // The pin button toggles: the first tap pins the conversation and the second unpins it.
        p.findViewById(R.id.friend_profile_zd).performClick();
        assertTrue(ConversationManagerKit.getInstance().isTopConversation(peer));
        p.findViewById(R.id.friend_profile_zd).performClick();
        assertFalse(ConversationManagerKit.getInstance().isTopConversation(peer));

        Intent[] request = new Intent[1];
        // An empty remark is refused with a toast.
        remark(p, "", request);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        SetNoteActivity n = remark(p, "王总", request);
        assertEquals("修改备注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1024, Shadows.shadowOf(n).getResultCode());
        // The remark screen's result code and result intent are handed to the profile as if that
        // screen had returned, so the profile shows the new remark.
        Shadows.shadowOf(p).receiveResult(request[0], 1024, Shadows.shadowOf(n).getResultIntent());
        assertEquals("王总", ((TextView) p.findViewById(R.id.friend_profile_name2)).getText().toString());

        // The chat takes the remark as its title; the profile opened again offers it for editing.
        assertTrue(texts(chatWith(peer).findViewById(R.id.chat_panel)).startsWith("返回|王总|"));
        // Saving the same remark again is refused with a different toast from the one for an empty
        // remark.
        remark(open(FriendProfileActivity.class, profile), "王总", request);
        assertEquals("请输入新的昵称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportingThePartnerNeedsADescription() {
        // No login in this test: the report screen is reached from a chat opened without one.
        menu(chatWith("13633330001"), R.id.item_jb);
        ChatReportActivity report = open(ChatReportActivity.class, next(ChatReportActivity.class));
        report.findViewById(R.id.view_foot_btn).performClick();
        assertEquals("请填写举报内容", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.report_heard_tp_et)).setText("发布虚假房源");
        report.findViewById(R.id.view_foot_btn).performClick();
        // Right after a valid submit the screen is still open; moving the main looper three
        // seconds on brings the success toast and finishes the screen.
        assertFalse(report.isFinishing());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
    }
}
