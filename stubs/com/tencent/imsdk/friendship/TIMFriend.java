// Stand-in for Tencent IM v4 TIMFriend: a friend of the signed-in user and the remark given to them.
package com.tencent.imsdk.friendship;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;

public class TIMFriend {
    private final String identifier;
    private final String remark;

    public TIMFriend(String identifier, String remark) {
        this.identifier = identifier;
        this.remark = remark;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getRemark() {
        return remark;
    }

    public TIMUserProfile getTimUserProfile() {
        return TIMFriendshipManager.getInstance().queryUserProfile(identifier);
    }
}
