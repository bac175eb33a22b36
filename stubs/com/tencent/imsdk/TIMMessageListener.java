// Stand-in for Tencent IM v4 TIMMessageListener: told of messages that reach the signed-in user.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    /**
     * Returning true stops the message from reaching the listeners added after this one.
     */
    boolean onNewMessages(List<TIMMessage> msgs);
}
