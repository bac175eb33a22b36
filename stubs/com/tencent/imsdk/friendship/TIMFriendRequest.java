// Stand-in for Tencent IM v4 TIMFriendRequest: whom to add; wording and source are not kept.
package com.tencent.imsdk.friendship;

public class TIMFriendRequest {
    private final String identifier;

    public TIMFriendRequest(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setAddWording(String addWording) {
    }

    public void setAddSource(String addSource) {
    }
}
