// Stand-in for TUIKit ConversationListLayout: one row per conversation (title, unread count, last message, time).
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationProvider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Unlike TUIKit's list, which is built on RecyclerView, this stub is a plain vertical LinearLayout
 * that builds every row at once and does not scroll by itself.
 */
public class ConversationListLayout extends LinearLayout {
    private final Adapter adapter = new Adapter();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private int topTextSize = 16;
    private int bottomTextSize = 12;
    private int dateTextSize = 10;
    private boolean unreadDotDisabled;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setItemTopTextSize(int size) {
        topTextSize = size;
    }

    public void setItemBottomTextSize(int size) {
        bottomTextSize = size;
    }

    public void setItemDateTextSize(int size) {
        dateTextSize = size;
    }

    /**
     * Rows carry no avatar here, so there is nothing to round.
     */
    public void setItemAvatarRadius(int radius) {
    }

    public void disableItemUnreadDot(boolean disable) {
        unreadDotDisabled = disable;
    }

    private void show(List<ConversationInfo> list) {
        removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        for (int i = 0; i < list.size(); i++) {
            ConversationInfo info = list.get(i);
            int position = i;
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setBackgroundColor(info.isTop() ? 0xFFF2F2F2 : Color.TRANSPARENT);
            LinearLayout top = new LinearLayout(getContext());
            top.addView(text(info.getTitle(), topTextSize), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            if (!unreadDotDisabled && info.getUnRead() > 0) {
                TextView dot = text(String.valueOf(info.getUnRead()), dateTextSize);
                dot.setTextColor(Color.RED);
                top.addView(dot);
            }
            top.addView(text(format.format(new Date(info.getLastMessageTime() * 1000)), dateTextSize));
            row.addView(top);
            row.addView(text(info.getLastText(), bottomTextSize));
            row.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position, info);
                }
            });
            row.setOnLongClickListener(v -> {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.OnItemLongClick(v, position, info);
                }
                return true;
            });
            addView(row);
        }
    }

    private TextView text(String text, int size) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(size);
        view.setSingleLine();
        return view;
    }

    /**
     * Shows the conversations of a provider.
     */
    public class Adapter {
        public void setDataProvider(IConversationProvider provider) {
            show(provider.getDataSource());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo messageInfo);
    }
}
