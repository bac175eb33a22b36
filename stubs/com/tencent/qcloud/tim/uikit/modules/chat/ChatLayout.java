// Stand-in for TUIKit ChatLayout: a C2C chat (title bar, message list, text input with send button) over the in-memory IM.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final EditText input;
    private final Button send;
    private ChatInfo chatInfo;
    /** Redraws when the peer's messages arrive; leaves them to later listeners too. */
    private final TIMMessageListener listener = msgs -> {
        for (TIMMessage m : msgs) {
            if (m.getSender().equals(chatInfo.getId())) {
                refresh();
                break;
            }
        }
        return false;
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar);
        messageLayout = new MessageLayout(context);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        send = new Button(context);
        send.setText("发送");
        bar.addView(send);
        addView(bar);
    }

    /**
     * The send button sends the typed text.
     */
    public void initDefault() {
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty()) {
                sendMessage(MessageInfoUtil.buildTextMessage(text), false);
                input.setText("");
            }
        });
    }

    /**
     * Shows the conversation, titled with the chat name, and starts listening for the peer's messages.
     */
    public void setChatInfo(ChatInfo info) {
        chatInfo = info;
        titleBar.setTitle(info.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        TIMManager.getInstance().addMessageListener(listener);
        loadChatMessages(null);
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    /**
     * Shows all stored messages, then broadcasts MESSAGE_LOAD with the house cards among them:
     * "type" lists their typeHouse values, "newIds"/"secIds"/"rentalIds" the houseIds of types
     * 1/2/3, each followed by a comma.
     */
    public void loadChatMessages(MessageInfo lastMessage) {
        StringBuilder types = new StringBuilder();
        Map<String, String> ids = new HashMap<>();
        for (TIMMessage m : refresh()) {
            if (m.isCustom()) {
                try {
                    JSONObject card = new JSONObject(m.getData());
                    String type = card.optString("typeHouse");
                    types.append(type).append(',');
                    ids.merge(type, card.optString("houseId") + ",", String::concat);
                } catch (JSONException ignored) {
                }
            }
        }
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("com.tencent.qcloud.tim.uikit.modules.chat.MESSAGE_LOAD")
                .putExtra("type", types.toString())
                .putExtra("newIds", ids.get("1"))
                .putExtra("secIds", ids.get("2"))
                .putExtra("rentalIds", ids.get("3")));
    }

    /**
     * Sends as the signed-in user; the list is redrawn once the message is stored.
     */
    public void sendMessage(MessageInfo info, boolean retry) {
        conversation().sendMessage(info.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastLongMessage("发送失败: " + code + "=" + desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                refresh();
            }
        });
    }

    public void exitChat() {
        TIMManager.getInstance().removeMessageListener(listener);
    }

    private TIMConversation conversation() {
        return TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
    }

    /**
     * Shows the stored messages and marks them read.
     */
    private List<TIMMessage> refresh() {
        TIMConversation c = conversation();
        c.setReadMessage();
        messageLayout.setMessages(c.getMessages());
        return c.getMessages();
    }
}
