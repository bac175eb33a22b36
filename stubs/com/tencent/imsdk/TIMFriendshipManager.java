// Stand-in for Tencent IM v4 TIMFriendshipManager: profiles and per-user friend lists with remarks, kept in memory for the JVM.
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();
    private final Map<String, TIMUserProfile> profiles = new HashMap<>();
    /** owner -> friend id -> remark */
    private final Map<String, Map<String, String>> friends = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    /**
     * Reads "Tag_Profile_IM_Nick" and "Tag_Profile_IM_Image".
     */
    public void modifySelfProfile(HashMap<String, Object> profile, TIMCallBack callBack) {
        String me = me(callBack::onError);
        if (me == null) {
            return;
        }
        TIMUserProfile p = profiles.computeIfAbsent(me, TIMUserProfile::new);
        if (profile.containsKey("Tag_Profile_IM_Nick")) {
            p.nickName = (String) profile.get("Tag_Profile_IM_Nick");
        }
        if (profile.containsKey("Tag_Profile_IM_Image")) {
            p.faceUrl = (String) profile.get("Tag_Profile_IM_Image");
        }
        TIMManager.post(callBack::onSuccess);
    }

    /**
     * Adds the friend without a remark; adding an existing friend keeps the remark.
     */
    public void addFriend(TIMFriendRequest request, TIMValueCallBack<TIMFriendResult> callBack) {
        String me = me(callBack::onError);
        if (me == null) {
            return;
        }
        // Adds the friend at once and only to the signed-in user's own list, unlike the real SDK,
        // which sends a request to the server that, depending on the other user's settings, may
        // wait for approval.
        friendsOf(me).putIfAbsent(request.getIdentifier(), "");
        TIMManager.post(() -> callBack.onSuccess(new TIMFriendResult()));
    }

    public void getFriendList(TIMValueCallBack<List<TIMFriend>> callBack) {
        String me = me(callBack::onError);
        if (me == null) {
            return;
        }
        List<TIMFriend> list = new ArrayList<>();
        for (Map.Entry<String, String> e : friendsOf(me).entrySet()) {
            list.add(new TIMFriend(e.getKey(), e.getValue()));
        }
        TIMManager.post(() -> callBack.onSuccess(list));
    }

    /**
     * Reads "Tag_SNS_IM_Remark"; the user must be a friend.
     */
    public void modifyFriend(String identifier, HashMap<String, Object> profile, TIMCallBack callBack) {
        String me = me(callBack::onError);
        if (me == null) {
            return;
        }
        Map<String, String> mine = friendsOf(me);
        if (!mine.containsKey(identifier)) {
            TIMManager.post(() -> callBack.onError(-1, "not a friend"));
            return;
        }
        if (profile.containsKey("Tag_SNS_IM_Remark")) {
            mine.put(identifier, (String) profile.get("Tag_SNS_IM_Remark"));
        }
        TIMManager.post(callBack::onSuccess);
    }

    /**
     * forceUpdate is ignored here, unlike the real SDK, where it decides whether profiles are
     * fetched from the server rather than the local cache.
     */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        if (me(callBack::onError) == null) {
            return;
        }
        List<TIMUserProfile> list = new ArrayList<>();
        for (String id : identifiers) {
            list.add(queryUserProfile(id));
        }
        TIMManager.post(() -> callBack.onSuccess(list));
    }

    /**
     * The user's profile; empty nickname and avatar when never set.
     */
    public TIMUserProfile queryUserProfile(String identifier) {
        TIMUserProfile p = profiles.get(identifier);
        // A user with no stored profile gets an empty one here, while the real SDK's local query
        // gives null when nothing is cached.
        return p != null ? p : new TIMUserProfile(identifier);
    }

    /**
     * The signed-in user's friend with this id, or null.
     */
    public TIMFriend queryFriend(String identifier) {
        String remark = friends.getOrDefault(TIMManager.getInstance().getLoginUser(), Collections.emptyMap()).get(identifier);
        return remark == null ? null : new TIMFriend(identifier, remark);
    }

    private Map<String, String> friendsOf(String owner) {
        return friends.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }

    /**
     * The signed-in user, or null after queueing error 6014 when nobody is signed in.
     */
    private static String me(BiConsumer<Integer, String> onError) {
        String me = TIMManager.getInstance().getLoginUser();
        if (me == null) {
            TIMManager.post(() -> onError.accept(6014, "Sdk_Not_Login"));
        }
        return me;
    }
}
