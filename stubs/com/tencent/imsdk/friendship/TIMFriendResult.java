// Stand-in for Tencent IM v4 TIMFriendResult: outcome of addFriend, which here always succeeds.
package com.tencent.imsdk.friendship;

public class TIMFriendResult {
}
