// Stand-in for Tencent IM v4 TIMConversation: one user's C2C conversation with a peer, held in memory by TIMManager.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final String owner;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();
    int unread;

    TIMConversation(String owner, String peer) {
        this.owner = owner;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    /**
     * The stored messages, oldest first; removing one deletes it from this side only.
     */
    public List<TIMMessage> getMessages() {
        return messages;
    }

    public TIMMessage getLastMsg() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public long getUnreadMessageNum() {
        return unread;
    }

    public void setReadMessage() {
        unread = 0;
    }

    /**
     * Sends as the owner, who must be the signed-in user.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        if (owner == null || !owner.equals(TIMManager.getInstance().getLoginUser())) {
            TIMManager.post(() -> callBack.onError(6014, "Sdk_Not_Login"));
            return;
        }
        TIMManager.getInstance().deliver(owner, peer, msg);
        TIMManager.post(() -> callBack.onSuccess(msg));
    }
}
