// Stand-in for TUIKit ConversationInfo: one row of the conversation list (the stand-in IM has C2C conversations only).
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

public class ConversationInfo {
    private final String id;
    private final String title;
    private final boolean top;
    private final int unRead;
    private final String lastText;
    private final long lastMessageTime;

    public ConversationInfo(String id, String title, boolean top, int unRead, String lastText, long lastMessageTime) {
        this.id = id;
        this.title = title;
        this.top = top;
        this.unRead = unRead;
        this.lastText = lastText;
        this.lastMessageTime = lastMessageTime;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Fixed false in this stub, whereas the TUIKit class returns whether the conversation is a
     * group chat.
     */
    public boolean isGroup() {
        return false;
    }

    public boolean isTop() {
        return top;
    }

    public int getUnRead() {
        return unRead;
    }

    public String getLastText() {
        return lastText;
    }

    /**
     * In seconds.
     */
    public long getLastMessageTime() {
        return lastMessageTime;
    }
}
