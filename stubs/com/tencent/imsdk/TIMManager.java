// Stand-in for Tencent IM v4 TIMManager: sign-in, plus the in-memory IM "server" shared by the whole JVM (conversations, delivery to listeners).
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();
    /** owner -> peer -> conversation */
    private final Map<String, Map<String, TIMConversation>> conversations = new HashMap<>();
    private final Set<TIMMessageListener> listeners = new CopyOnWriteArraySet<>();
    private String loginUser;

    public static TIMManager getInstance() {
        return instance;
    }

    /**
     * Signs in as identifier; the signature is not checked.
     */
    public void login(String identifier, String userSig, TIMCallBack callBack) {
        loginUser = identifier;
        post(callBack::onSuccess);
    }

    public void logout(TIMCallBack callBack) {
        loginUser = null;
        post(callBack::onSuccess);
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * The signed-in user's conversation with peer, created empty on first use.
     */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return conversation(loginUser, peer);
    }

    /**
     * The signed-in user's conversations that hold messages, latest message first.
     */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation c : conversations.getOrDefault(loginUser, Collections.emptyMap()).values()) {
            if (c.getLastMsg() != null) {
                list.add(0, c);
            }
        }
        return list;
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        Map<String, TIMConversation> mine = conversations.get(loginUser);
        return mine != null && mine.remove(peer) != null;
    }

    /**
     * Stores a message in the conversations of both users and, when it is for the signed-in user,
     * hands it to the listeners on the main thread. Also the way another party (e.g. a test)
     * messages the user.
     */
    public void deliver(String from, String to, TIMMessage msg) {
        msg.sender = from;
        msg.time = System.currentTimeMillis() / 1000;
        latest(from, to).getMessages().add(msg);
        if (from.equals(to)) {
            return;
        }
        TIMConversation other = latest(to, from);
        other.getMessages().add(msg);
        other.unread++;
        if (to.equals(loginUser)) {
            List<TIMMessage> msgs = Collections.singletonList(msg);
            post(() -> {
                for (TIMMessageListener l : listeners) {
                    if (l.onNewMessages(msgs)) {
                        break;
                    }
                }
            });
        }
    }

    private TIMConversation conversation(String owner, String peer) {
        return conversations.computeIfAbsent(owner, k -> new LinkedHashMap<>())
                .computeIfAbsent(peer, k -> new TIMConversation(owner, peer));
    }

    /**
     * The conversation, moved to the end of its owner's map (the map runs oldest to latest message).
     */
    private TIMConversation latest(String owner, String peer) {
        TIMConversation c = conversation(owner, peer);
        Map<String, TIMConversation> mine = conversations.get(owner);
        mine.remove(peer);
        mine.put(peer, c);
        return c;
    }

    /**
     * Callbacks arrive later on the main thread, as with the real SDK.
     */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
