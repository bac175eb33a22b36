/*
 * Feeds incoming IM messages into the messages tab and works its conversation list. row finds a
 * conversation by the peer's number at the start of the row's text. pick long-presses that row,
 * clicks one entry of the pop-up menu and returns the entry's label, so the test can tell a pin
 * from an unpin. The list field is set once the tab is shown and both helpers read it, so they
 * work only after that point. Notifications are looked up by the sender's hashCode, the id the
 * test expects for each sender.
 */
package com.daldavia.secondary.ui.fragment;

import static com.daldavia.secondary.ui.chat.ChatActivityTest.next;
import static com.daldavia.secondary.ui.chat.ChatActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.ui.MainActivity;
import com.daldavia.secondary.ui.chat.ChatActivity;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The messages tab lists the IM conversations, latest first, and opens, pins and deletes them.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    /**
     * Numbers of three senders; each message is delivered to TestApp.PHONE, the logged-in user.
     */
    private static final String A = "13611110001", B = "13611110002", C = "13611110003";
    private ViewGroup list;

    /** The row of a conversation, or -1. */
    private int row(String peer) {
        // Matching on peer + "|" stops one number from matching another number that merely starts
        // with it.
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).startsWith(peer + "|")) return i;
        return -1;
    }

    /** Long-presses a row and picks an entry of its menu; returns the entry's label. */
    private String pick(String peer, int entry) {
        list.getChildAt(row(peer)).performLongClick();
        // The menu is a popup window rather than a dialog, so it is fetched from the application's
        // shadow as the latest popup shown.
        ListView menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_menu_list);
        menu.performItemClick(null, entry, entry);
        return ((PopMenuAction) menu.getAdapter().getItem(entry)).getActionName();
    }

    @Test
    public void listsOpensPinsAndDeletesConversations() {
        TestApp.logIn();
        TIMManager.getInstance().deliver(A, TestApp.PHONE, new TIMMessage(false, "A的消息"));
        TIMManager.getInstance().deliver(B, TestApp.PHONE, new TIMMessage(false, "B的消息"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_message).performClick();
        TestApp.settle();
        list = ((ConversationLayout) main.findViewById(R.id.session_panel)).getConversationList();
        NotificationManager notes = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(Shadows.shadowOf(notes).getNotification(A.hashCode())); // one notification per sender
        assertNotNull(Shadows.shadowOf(notes).getNotification(B.hashCode()));
        assertTrue(texts(list.getChildAt(row(B))).contains("|B的消息|"));
        // B was delivered after A, so B, the newer conversation, sits above A.
        assertTrue(row(B) < row(A));

        assertEquals("置顶聊天", pick(A, 0));
        assertTrue(row(A) < row(B));
        // With A pinned, entry 0 of its menu has turned into the unpin action, and unpinning puts
        // B back on top.
        assertEquals("取消置顶", pick(A, 0));
        assertTrue(row(B) < row(A));
        // Entry 1 of the menu is the delete action.
        assertEquals("删除聊天", pick(B, 1));
        assertEquals(-1, row(B));

        // A message arriving while the tab is shown joins the list.
        TIMManager.getInstance().deliver(C, TestApp.PHONE, new TIMMessage(false, "C的消息"));
        TestApp.settle();
        // C is the newest conversation and A is no longer pinned, so C lands above A.
        assertTrue(row(C) >= 0 && row(C) < row(A));

        list.getChildAt(row(A)).performClick();
        assertEquals(A, ((ChatInfo) next(ChatActivity.class).getSerializableExtra("chatInfo")).getId());
        assertNull(Shadows.shadowOf(notes).getNotification(A.hashCode())); // opening A clears only A's
        assertNotNull(Shadows.shadowOf(notes).getNotification(C.hashCode()));
    }
}
