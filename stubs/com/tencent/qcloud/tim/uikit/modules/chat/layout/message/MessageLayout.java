// Stand-in for TUIKit MessageLayout: a scrolling list of a conversation's messages, one row each (sender, then text or custom view).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;

import java.util.List;

/**
 * Unlike TUIKit's MessageLayout, which is built on RecyclerView, this stub is a ScrollView that
 * throws away and rebuilds every row on each setMessages call, then scrolls to the bottom once
 * layout has run.
 */
public class MessageLayout extends ScrollView {
    private final LinearLayout list;
    private OnItemClickListener onItemClickListener;
    private IOnCustomMessageDrawListener onCustomMessageDrawListener;
    private List<TIMMessage> messages;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Without one, custom messages show as "[自定义消息]".
     */
    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        onCustomMessageDrawListener = listener;
    }

    /**
     * Shows the messages, oldest first. Listener positions start at 1 (TUIKit's list has a header
     * row at 0).
     */
    public void setMessages(List<TIMMessage> messages) {
        this.messages = messages;
        list.removeAllViews();
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < messages.size(); i++) {
            MessageInfo info = new MessageInfo(messages.get(i));
            int position = i + 1;
            LinearLayout row = new LinearLayout(getContext());
            row.setPadding(pad, pad, pad, pad);
            row.setGravity(info.isSelf() ? Gravity.END : Gravity.START);
            TextView user = new TextView(getContext());
            user.setText(info.getFromUser() + ": ");
            user.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onUserIconClick(v, position, info);
                }
            });
            row.addView(user);
            FrameLayout bubble = new FrameLayout(getContext());
            if (info.getTIMMessage().isCustom() && onCustomMessageDrawListener != null) {
                onCustomMessageDrawListener.onDraw(bubble::addView, info);
            } else {
                TextView text = new TextView(getContext());
                text.setText(info.getTIMMessage().isCustom() ? "[自定义消息]" : info.getTIMMessage().getData());
                bubble.addView(text);
            }
            bubble.setOnLongClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageLongClick(v, position, info);
                }
                return true;
            });
            row.addView(bubble);
            list.addView(row);
        }
        post(() -> fullScroll(FOCUS_DOWN));
    }

    /**
     * Offers "删除", which removes the message at index from this side of the conversation.
     */
    public void showItemPopMenu(int index, MessageInfo info, View view) {
        TextView delete = new TextView(getContext());
        delete.setText("删除");
        PopupWindow window = PopWindowUtil.popupWindow(delete, view, (int) view.getX(), (int) view.getY());
        delete.setOnClickListener(v -> {
            // Unlike TUIKit, which deletes the message itself through its chat manager, this only
            // removes the entry from the list last passed to setMessages, so the caller's list
            // changes too, and then redraws from it.
            messages.remove(index);
            setMessages(messages);
            window.dismiss();
        });
    }

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }
}
