// Stand-in for TUIKit ConversationLayout: a scrolling conversation list with pin and delete.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ConversationLayout extends ScrollView {
    private final ConversationListLayout conversationList;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        conversationList = new ConversationListLayout(context);
        addView(conversationList);
    }

    /**
     * Fills the list with the signed-in user's conversations.
     */
    public void initDefault() {
        reload();
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    /**
     * Toggles the pin.
     */
    public void setConversationTop(int position, ConversationInfo info) {
        ConversationManagerKit.getInstance().setConversationTop(info.getId(), !info.isTop());
        reload();
    }

    /**
     * Always deletes a C2C conversation here, whereas TUIKit picks the group or C2C type from the
     * conversation itself.
     */
    public void deleteConversation(int position, ConversationInfo info) {
        TIMManager.getInstance().deleteConversation(TIMConversationType.C2C, info.getId());
        reload();
    }

    private void reload() {
        conversationList.getAdapter().setDataProvider(ConversationManagerKit.getInstance().provider());
    }
}
