// Stand-in for TUIKit ConversationManagerKit: the signed-in user's conversation list from the in-memory IM; pins kept in memory.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConversationManagerKit {
    private static final ConversationManagerKit instance = new ConversationManagerKit();
    /** "user/peer" of each pinned conversation */
    private final Set<String> tops = new HashSet<>();

    public static ConversationManagerKit getInstance() {
        return instance;
    }

    /**
     * Answers later on the main thread with an IConversationProvider.
     */
    public void loadConversation(IUIKitCallBack callBack) {
        IConversationProvider provider = provider();
        new Handler(Looper.getMainLooper()).post(() -> callBack.onSuccess(provider));
    }

    public boolean isTopConversation(String id) {
        return tops.contains(key(id));
    }

    /**
     * Pins live only in this process and are lost on restart, unlike TUIKit, which saves its pin
     * list per signed-in user in SharedPreferences.
     */
    public void setConversationTop(String id, boolean top) {
        if (top) {
            tops.add(key(id));
        } else {
            tops.remove(key(id));
        }
    }

    /**
     * Pinned first, then latest message first. The title is the friend remark, else the nickname, else the id.
     */
    IConversationProvider provider() {
        List<ConversationInfo> list = new ArrayList<>();
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) {
            String id = c.getPeer();
            TIMFriend friend = TIMFriendshipManager.getInstance().queryFriend(id);
            String title = TIMFriendshipManager.getInstance().queryUserProfile(id).getNickName();
            if (friend != null && !TextUtils.isEmpty(friend.getRemark())) {
                title = friend.getRemark();
            } else if (TextUtils.isEmpty(title)) {
                title = id;
            }
            TIMMessage last = c.getLastMsg();
            list.add(new ConversationInfo(id, title, isTopConversation(id), (int) c.getUnreadMessageNum(),
                    last.isCustom() ? "[自定义消息]" : last.getData(), last.timestamp()));
        }
        list.sort((a, b) -> Boolean.compare(b.isTop(), a.isTop()));
        return () -> list;
    }

    private static String key(String id) {
        return TIMManager.getInstance().getLoginUser() + "/" + id;
    }
}
